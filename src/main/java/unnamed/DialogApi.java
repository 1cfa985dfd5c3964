/*
 * Shows the page's alert, confirm or prompt through the host's PromptHost and answers later from a
 * button listener. buildResult picks the dialog by the request's method name, fills its texts from
 * the params and returns null, so nothing is replied at once. Each Reply listener holds the
 * message and sends {"ok": confirmed}, adding the typed text for a confirmed prompt.
 */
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
        // When no PromptHost is available, the call fails at once and no dialog is shown.
        if (host == null) {
            return fail();
        }
        JsonObject json = params();
        final String method = request.getToken();
        DialogInterface.OnClickListener ok = new Reply(host, message, method, true);
        DialogInterface.OnClickListener cancel = new Reply(host, message, method, false);
        // Any method other than alert or confirm, compared without case, is shown as a prompt.
        if ("alert".equalsIgnoreCase(method)) {
            AlertParams params = new AlertParams();
            fill(params, json);
            host.showAlert(params, ok);
        } else if ("confirm".equalsIgnoreCase(method)) {
            ConfirmParams params = new ConfirmParams();
            fill(params, json);
            host.showConfirm(params, ok, cancel);
        } else {
            PromptParams params = new PromptParams();
            fill(params, json);
            params.hint = param(json, "hint");
            host.showPrompt(params, ok, cancel);
        }
        // the reply is sent when a button is pressed
        return null;
    }

    private static void fill(AlertParams params, JsonObject json) {
        params.title = param(json, "title");
        params.message = param(json, "message");
        String okButton = param(json, "okButton");
        // An empty okButton takes the built-in label, so params {} give the button 确定; an empty
        // cancelButton on a confirm likewise becomes 取消.
        params.positiveButton = okButton.isEmpty() ? "确定" : okButton;
        if (params instanceof ConfirmParams) {
            String cancelButton = param(json, "cancelButton");
            ((ConfirmParams) params).negativeButton = cancelButton.isEmpty() ? "取消" : cancelButton;
        }
    }

    /**
     * One listener per button: confirmed is true for the ok button and false for cancel, and both
     * reply to the same message.
     */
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
            // Only a confirmed prompt reads the typed text from the host; a cancelled prompt sends
            // just ok false.
            if ("prompt".equalsIgnoreCase(method) && confirmed) {
                data.addProperty("text", host.getPromptText());
            }
            dispatch(message, ok(data));
        }
    }
}
