/*
 * Sets the host Activity's result to RESULT_OK, with the page's "result" number as an Intent
 * extra. It neither finishes the Activity nor calls back to the page.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SetResultJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect patchRedirect4;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect4, false, 22602, new Class[0]
                , void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect4, false, 22602, new Class[0]
                    , void.class);
            return;
        }
        // Without an Activity the call returns silently.
        if (jsHost().getActivity() == null) {
            return;
        }
        // optInt gives 0 when "result" is missing or not numeric.
        int result = jsBean().argsJson.optInt("result");

        Intent data = new Intent();
        data.putExtra("result", result);
        jsHost().getActivity().setResult(Activity.RESULT_OK, data);
    }
}
