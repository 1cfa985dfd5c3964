package unnamed;

import android.content.DialogInterface;

import com.google.gson.JsonObject;

/**
 * system.alert, system.confirm and system.prompt: the host shows the dialog; the reply goes to the
 * page when a button is pressed: {"ok": true|false}, and for a prompt the typed "text".
 */
public class DialogApi extends PageHostApi {

    @Override
    public Object buildResult(final JsMessage message) {
        message.setStatus(10);
        final PromptHost host = host(PromptHost.class);
        if (host == null) {
            return fail();
        }
        final String method = request.getToken();
        DialogInterface.OnClickListener ok = new Reply(host, message, method, true);
        DialogInterface.OnClickListener cancel = new Reply(host, message, method, false);
        if ("alert".equalsIgnoreCase(method)) {
            AlertParams params = new AlertParams();
            fill(params);
            host.showAlert(params, ok);
        } else if ("confirm".equalsIgnoreCase(method)) {
            ConfirmParams params = new ConfirmParams();
            fill(params);
            host.showConfirm(params, ok, cancel);
        } else {
            PromptParams params = new PromptParams();
            fill(params);
            params.hint = param("hint");
            host.showPrompt(params, ok, cancel);
        }
        // the reply is sent when a button is pressed
        return null;
    }

    private void fill(AlertParams params) {
        params.title = param("title");
        params.message = param("message");
        params.positiveButton = param("okButton").isEmpty() ? "确定" : param("okButton");
        if (params instanceof ConfirmParams) {
            ((ConfirmParams) params).negativeButton = param("cancelButton").isEmpty() ? "取消" : param("cancelButton");
        }
    }

    private class Reply implements DialogInterface.OnClickListener {
        private final PromptHost host;
        private final JsMessage message;
        private final String method;
        private final boolean confirmed;

        Reply(PromptHost host, JsMessage message, String method, boolean confirmed) {
            this.host = host;
            this.message = message;
            this.method = method;
            this.confirmed = confirmed;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            JsonObject data = new JsonObject();
            data.addProperty("ok", confirmed);
            if ("prompt".equalsIgnoreCase(method) && confirmed) {
                data.addProperty("text", host.getPromptText());
            }
            dispatch(message, ok(data));
        }
    }
}
