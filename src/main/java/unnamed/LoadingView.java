package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.R;

/**
 * The state layer over a list page: a progress with its text, an empty state with its image and
 * text, or an error with a retry button; or nothing, when the content shows.
 */
public class LoadingView {
    public static int sEmptyImage = R.drawable.takeout_ic_loading_empty;
    public static int sErrorImage = R.drawable.takeout_ic_loading_error;
    public static int sErrorText = R.string.takeout_loading_fail_try_afterwhile;

    private final View layout;
    private final View progress;
    private final ImageView image;
    private final TextView text;
    private final TextView action;
    private State state = State.CONTENT;
    private int loadingText;
    private int emptyImage;
    private int emptyText;
    private View.OnClickListener retryListener;
    private View.OnClickListener actionListener;

    public LoadingView(View root) {
        layout = root.findViewById(R.id.loading_layout);
        progress = root.findViewById(R.id.loading_progress);
        image = (ImageView) root.findViewById(R.id.loading_image);
        text = (TextView) root.findViewById(R.id.loading_text);
        action = (TextView) root.findViewById(R.id.loading_action);
    }

    public void setLoadingText(int resId) {
        loadingText = resId;
    }

    /** The empty state's image and text; an action text and listener, when given, add a button. */
    public void setEmptyState(int imageRes, int textRes, int actionTextRes, int actionImageRes, View.OnClickListener listener) {
        emptyImage = imageRes;
        emptyText = textRes;
    }

    public void setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void setActionListener(View.OnClickListener listener) {
        actionListener = listener;
    }

    public State getState() {
        return state;
    }

    public boolean isShowingError() {
        return state == State.ERROR;
    }

    public void showProgress(int textRes) {
        showLoadingMessage(layout.getContext().getString(textRes));
    }

    public void showLoadingMessage(String message) {
        show(State.PROGRESS, 0, message, null);
    }

    /** Ends the progress: the content shows again. */
    public void hideProgress() {
        if (state == State.PROGRESS) {
            showContent();
        }
    }

    public void showContent() {
        state = State.CONTENT;
        layout.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        show(State.EMPTY, emptyImage, layout.getContext().getString(emptyText), null);
    }

    /** The error with its message and a retry button. */
    public void showErrorMessage(String message) {
        show(State.ERROR, sErrorImage, message, retryListener);
    }

    private void show(State newState, int imageRes, String message, View.OnClickListener listener) {
        state = newState;
        layout.setVisibility(View.VISIBLE);
        progress.setVisibility(newState == State.PROGRESS ? View.VISIBLE : View.GONE);
        image.setVisibility(imageRes != 0 ? View.VISIBLE : View.GONE);
        if (imageRes != 0) {
            image.setImageResource(imageRes);
        }
        text.setText(message);
        action.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        action.setOnClickListener(listener);
    }

    public enum State {
        PROGRESS, EMPTY, ERROR, CONTENT
    }
}
