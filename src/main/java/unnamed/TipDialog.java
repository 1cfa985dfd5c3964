/*
 * Shows a tip in a dialog as soon as it is built, and schedules its own close on a main-looper
 * handler. Builder gathers the icon, texts and duration, and show() constructs the tip. A click
 * listener can only be set on the returned tip, so a tap made before setOnClickListener just
 * closes it. The tap path and the timer path both end in dismiss, which clears the timer and
 * closes the dialog at most once.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tip shown at the top of the screen: an icon, a module name and a line of text. It closes by
 * itself after its duration; a tap on it tells the click listener and closes it.
 */
public class TipDialog {
    private final Dialog dialog;
    /**
     * Bound to the main looper so the timed close runs on the UI thread. dismiss clears every
     * message pending on this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnClickListener clickListener;

    public interface OnClickListener {
        void onClick();
    }

    private TipDialog(Activity activity, int iconId, String module, String content, long duration) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        ImageView icon = new ImageView(activity);
        // An id of 0, the Builder default, leaves the image view empty, but it is still added to
        // the row.
        if (iconId != 0) {
            icon.setImageResource(iconId);
        }
        layout.addView(icon);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView moduleView = new TextView(activity);
        moduleView.setText(module);
        TextView contentView = new TextView(activity);
        contentView.setText(content);
        texts.addView(moduleView);
        texts.addView(contentView);
        layout.addView(texts);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
                dismiss();
            }
        });
        this.dialog = new Dialog(activity);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(layout);
        this.dialog.getWindow().setGravity(Gravity.TOP);
        // Shown inside the constructor, so Builder.show() displays the tip at once.
        this.dialog.show();
        // The duration defaults to 0 when setDuration is never called. The close is then posted
        // with no delay and runs on the next pass of the main loop.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, duration);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public void dismiss() {
        // Removing the pending close first means a tap leaves no timer behind. The isShowing check
        // turns a second call into a no-op.
        this.handler.removeCallbacksAndMessages(null);
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public static class Builder {
        private final Activity activity;
        private int iconId;
        private String module;
        private String content;
        private long duration;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setIcon(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setModule(String module) {
            this.module = module;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /** Shows the tip and returns it. */
        public TipDialog show() {
            // Every call builds and shows a new, separate tip.
            return new TipDialog(this.activity, this.iconId, this.module, this.content, this.duration);
        }
    }
}
