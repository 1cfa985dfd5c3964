/*
 * Gives JS handlers three shorthand ways to report failure. All of them end in
 * failWithMessageAndCode, which builds one JSON result and hands it to jsCallback from JsHandler.
 * Every method first asks PatchProxy whether patchRedirect supports its method number. If it does,
 * the call is dispatched there and the body below is skipped.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js方法执行类基类
 */
public abstract class BaseJsHandler extends JsHandler {
    /**
     * Shared by all instances and read by every method in this class before that method runs its
     * own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public void failWithMessage(String errorMsg) {
        if (PatchProxy.isSupport(new Object[]{errorMsg}, this, patchRedirect, false, 22582, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{errorMsg}, this, patchRedirect, false, 22582, new Class[]{String.class}, void.class);
        } else {
            // A missing code defaults to 0.
            failWithMessageAndCode(errorMsg, 0);
        }
    }

    public void failWithCode(int errorCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode)}, this, patchRedirect, false, 22583, new Class[]{Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode)}, this, patchRedirect, false, 22583, new Class[]{Integer.TYPE}, void.class);
        } else {
            // A missing message defaults to the empty string.
            failWithMessageAndCode("", errorCode);
        }
    }

    public void fail() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22584, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22584, new Class[0], void.class);
        } else {
            failWithMessageAndCode("", 0);
        }
    }

    public void failWithMessageAndCode(String errorMsg, int errorCode) {
        if (PatchProxy.isSupport(new Object[]{errorMsg, new Integer(errorCode)}, this, patchRedirect, false, 22581, new Class[]{String.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{errorMsg, new Integer(errorCode)}, this, patchRedirect, false, 22581, new Class[]{String.class, Integer.TYPE}, void.class);
            return;
        }
        // Result shape: failWithMessageAndCode("timeout", 3) sends
        // {"status":"fail","errorMsg":"timeout","errorCode":3}. With org.json, a null errorMsg
        // removes that key instead of storing it.
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("status", "fail");
            resultObject.put("errorMsg", errorMsg);
            resultObject.put("errorCode", errorCode);
        } catch (JSONException e) {
        }
        // Runs even if a put threw, so the page still gets a callback with whatever keys were set.
        jsCallback(resultObject);
    }
}
