/*
 * Opens a scheme URL in another app via an ACTION_VIEW intent and reports the outcome to JS.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转到对应的SCHEME
 * <p>
 * Content内容：
 * url 表示Scheme
 * extra 表示需要传给被跳转的界面的数据
 */
public class JumpToSchemeHandler extends JsHandler {

    @Override
    public void exec() {
        // optString yields an empty string when a key is absent, so both values are non-null.
        String url = jsBean().argsJson.optString("url");
        String extra = jsBean().argsJson.optString("extra");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // The extra is attached only when it is non-empty.
        if (!TextUtils.isEmpty(extra)) {
            intent.putExtra("extra", extra);
        }

        try {
            // 尝试启动一个Activity来处理这个
            jsHost().startActivity(intent);
            // Success sends an argument-less callback, while failure sends a status and an error
            // message.
            jsCallback();
        } catch (Exception e) {
            // 未找到可以处理的Activity
            JSONObject data = new JSONObject();
            try {
                data.put("status", "fail");
                data.put("errMsg", "Cannot find matched activity");
            } catch (JSONException e1) {
            }
            jsCallback(data);
        }
        // Runs after whichever callback fired, so the host is finished even when no activity
        // matched.
        jsHost().finish();
    }
}
