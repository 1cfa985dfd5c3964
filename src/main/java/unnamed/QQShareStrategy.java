/*
 * Shares a link card to QQ. The constructor creates the SDK instance, and share puts title,
 * summary, target URL and image URL into a default-type bundle and starts the share from the
 * activity, with this object as the listener. The screen must pass its onActivityResult here so
 * that the SDK can report back. Errors show a toast with the SDK's message; completion and cancel
 * do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sankuai.meituan.takeoutnew.manager.share.bean.QQBean;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Shares a link through the QQ SDK; the SDK's answer comes back through the screen's
 * onActivityResult.
 */
public class QQShareStrategy implements IUiListener {
    private final Activity activity;
    private final Context context;
    private final Tencent tencent;

    public QQShareStrategy(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        // the code names no QQ app id
        this.tencent = Tencent.createInstance(null, context);
    }

    public void share(QQBean bean) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, bean.title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, bean.desc);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, bean.url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, bean.imageUrl);
        tencent.shareToQQ(activity, params, this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the share result the screen received to the SDK, which then calls onComplete,
        // onError or onCancel on this object.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
        Toast.makeText(context, error.errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
    }
}
