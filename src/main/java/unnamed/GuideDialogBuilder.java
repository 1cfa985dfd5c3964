/*
 * Builds and shows a full-screen, focusable popup with an optional title, a description, up to two
 * buttons, an optional agreement line and an optional image. The setters only store values and
 * return the builder for chaining, so nothing touches the views until show(). show() opens the
 * popup centred in the anchor's window, then fills the inflated layout and hides each section
 * whose inputs are empty. Every popup the builder creates shares the same contentView, so calling
 * show() again reuses those views with the current field values.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuideDialogBuilder{
    /**
     * Robust patch hook: when it reports support for show(), the patch runs in place of the whole
     * method.
     */
    public static ChangeQuickRedirect patchRedirect;

    private String title;
    /**
     * Zero means no image, and show() then hides the image view.
     */
    private int imageResId;
    private String description;


    private String leftText;
    /**
     * Optional: when null, show() installs a listener that only dismisses the popup.
     */
    private View.OnClickListener leftListener;
    private String rightText;
    private View.OnClickListener rightListener;

    private String agreementTip;
    private String agreementName;
    /**
     * Attached to the agreement name only when both agreement strings are non-empty; it may be
     * null.
     */
    private View.OnClickListener agreementListener;


    /**
     * Inflated once in the constructor and reused by every popup this builder shows.
     */
    private View contentView;
    /**
     * Replaced by a new window on each show(), so getPopupWindow returns a different object before
     * and after showing.
     */
    private PopupWindow popupWindow;
    /**
     * Used only to find the window that showAtLocation attaches the popup to.
     */
    private View anchorView;

    public GuideDialogBuilder(Context context, View anchorView) {
        this.anchorView = anchorView;
        contentView = LayoutInflater.from(context).inflate(R.layout.mapy__guide_dialog_with_button,null);
        // The true flag makes the popup focusable, so it takes key input while shown.
        popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
    }

    public GuideDialogBuilder setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public GuideDialogBuilder setLeftListener(View.OnClickListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    public GuideDialogBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public void show(){
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27268, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27268, new Class[0], Void.TYPE);
            return;
        }
      // A fresh window wraps the same contentView; the default button listeners read this field
      // when clicked, so they dismiss this window.
      popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
      // The popup is shown before its views are filled; the steps below update a layout that is
      // already visible.
      popupWindow.showAtLocation(anchorView, Gravity.CENTER,0,0);
        //设置title
        TextView title_tv = (TextView) contentView.findViewById(R.id.title);
        // A null or empty title hides the view rather than leaving a blank line.
        if(TextUtils.isEmpty(title)){
            title_tv.setVisibility(View.GONE);
        }else {
            title_tv.setText(title);
            title_tv.setVisibility(View.VISIBLE);
        }

        //设置describe
        ((TextView) contentView.findViewById(R.id.description)).setText(description);

        //设置按钮
        if(TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText)){
            // When neither button text is set (for example, both are null), the whole row,
            // separator included, is hidden.
            contentView.findViewById(R.id.button_container).setVisibility(View.GONE);
        }else{
            contentView.findViewById(R.id.button_container).setVisibility(View.VISIBLE);
            TextView localLeft = ((TextView) contentView.findViewById(R.id.btnLeft));
            TextView localRight = (TextView) contentView.findViewById(R.id.btnRight);
            // A button appears only when its text is non-empty; a listener set without text has no
            // effect.
            if(!TextUtils.isEmpty(leftText)){
                localLeft.setText(leftText);
                localLeft.setVisibility(View.VISIBLE);
                // The anonymous default reads popupWindow at click time rather than capturing it,
                // so it closes whichever window show() created last.
                localLeft.setOnClickListener(leftListener == null?
                        new View.OnClickListener(){
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onClick(View v) {
                                if(PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 27377, new Class[]{View.class}, Void.TYPE)){
                                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 27377, new Class[]{View.class}, Void.TYPE);
                                    return;
                                }
                                popupWindow.dismiss();
                            }
                        }
                        : leftListener);
            }else{
                localLeft.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(rightText)){
                localRight.setText(rightText);
                localRight.setVisibility(View.VISIBLE);
                localRight.setOnClickListener(rightListener == null?
                        new View.OnClickListener(){
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onClick(View v) {
                                if(PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 27470, new Class[]{View.class}, Void.TYPE)){
                                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 27470, new Class[]{View.class}, Void.TYPE);
                                    return;
                                }
                                popupWindow.dismiss();
                            }
                        }
                        : rightListener);
            }else{
                localRight.setVisibility(View.GONE);
            }
            // The separator shows only between two visible buttons: with left text set and right
            // text empty, dual is false and sep is hidden.
            boolean dual = localLeft.getVisibility() == View.VISIBLE && localRight.getVisibility() == View.VISIBLE;
            contentView.findViewById(R.id.sep).setVisibility(dual ? View.VISIBLE : View.GONE);
        }

        //设置协议
        if(TextUtils.isEmpty(agreementTip) || TextUtils.isEmpty(agreementName)){
            contentView.findViewById(R.id.agreement_container).setVisibility(View.GONE);
        }else{
            contentView.findViewById(R.id.agreement_container).setVisibility(View.VISIBLE);
            TextView textViewTip = (TextView) contentView.findViewById(R.id.agreement_tip);
            TextView textViewName = ((TextView) contentView.findViewById(R.id.agreement_name));
            textViewTip.setText(agreementTip);
            textViewName.setText(agreementName);
            textViewName.setOnClickListener(agreementListener);
        }

        //设置Image
        if(imageResId != 0) {
            contentView.findViewById(R.id.image).setVisibility(View.VISIBLE);
            ((ImageView) contentView.findViewById(R.id.image)).setImageResource(imageResId);
        }else{
            // Hidden on zero, so an image from an earlier show() of this builder does not linger
            // in the shared layout.
            contentView.findViewById(R.id.image).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the constructor's window until show() runs, then the window created there.
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public GuideDialogBuilder setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    public GuideDialogBuilder setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public GuideDialogBuilder setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public GuideDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public GuideDialogBuilder setAgreementTip(String agreementTip) {
        this.agreementTip = agreementTip;
        return this;
    }

    public GuideDialogBuilder setAgreementName(String agreementName) {
        this.agreementName = agreementName;
        return this;
    }

    public GuideDialogBuilder setAgreementListener(View.OnClickListener agreementListener) {
        this.agreementListener = agreementListener;
        return this;
    }
}
