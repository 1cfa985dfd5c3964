/*
 * Answers a signature-check request from the page. If the host of the WebView's current URL passes
 * HostWhitelist, a success response is dispatched at once. Otherwise the request parameters are
 * parsed from JSON with Gson, and a background task posts them to SignatureService. Either the
 * server's success flag or an error is then dispatched. Status 10 marks a message whose final
 * answer has been dispatched, and status 12 with the "checking..." placeholder marks one still
 * pending.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public class SignatureApi extends WebViewBridgeHandler {

    /**
     * Always uses code 1 with a prefixed message. It does not set the status, so callers set it
     * first.
     */
    private void reportError(final JsMessage command, String message) {
        ApiResponse response = new ApiResponse();
        response.setCode(1);
        response.setMessage("http execute error: " + message);
        dispatch(command, response);
    }

    private void fetchSignature(final SignatureRequest request) {
        ServiceRegistry.TaskExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // A null request, which Gson yields for null or empty params, ends the task with
                // nothing dispatched.
                if (request == null) return;
                // The asynchronous answer goes out on a fresh message already marked status 10,
                // not on the command that buildResult returned.
                final JsMessage command = new JsMessage();
                command.setStatus(10);
                SignatureService service = new SignatureService();
                Map<String, String> params = new HashMap<>();
                params.put("noncestr", request.getNonceStr());
                // The timestamp is sent as a decimal string, for example 42 becomes "42".
                params.put("ts", String.valueOf(request.getTimestamp()));
                params.put("url", request.getUrl());
                params.put("sign", request.getSign());
                service.requestSignature(params).enqueue(new Callback<SignResponse>() {
                    @Override
                    public void onFailure(Call<SignResponse> call, Throwable t) {
                        reportError(command, t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<SignResponse> call, Response<SignResponse> response) {
                        // A transport failure, a non-2xx response or an empty body all dispatch
                        // the same "data null" error with code 1.
                        if (response == null || !response.isSuccessful() || response.body() == null) {
                            reportError(command, "data null");
                            return;
                        }
                        SignResponse result = response.body();
                        if (result == null || result.result == null) {
                            reportError(command, "data null");
                            return;
                        }
                        ApiResponse apiResp = new ApiResponse();
                        SignatureApi.SuccessFlag flag = new SuccessFlag();
                        // The server's flag is passed through as it is. Code 0 is sent even when
                        // that flag is false.
                        flag.setSuccess(result.result.success);
                        apiResp.setCode(0);
                        apiResp.setMessage("OK");
                        apiResp.setData(flag);
                        dispatch(command, apiResp);
                    }
                });
            }
        });
    }


    /**
     * 当前页面的 host 在白名单内时直接返回成功，否则异步请求签名校验。
     */
    @Override
    public Object buildResult(JsMessage command) {
        // For example, a current URL whose host HostWhitelist accepts gets a synchronous success
        // with status 10 and a null return. A null WebView or an empty host falls through to the
        // remote check.
        WebBridgeHost host = getBridge();
        if (host != null) {
            WebView holder = host.getWebView();
            if (holder != null) {
                String url = holder.getUrl();
                Uri uri = null;
                // Any parse exception is swallowed, leaving uri null so the whitelist step is
                // skipped.
                try {
                    uri = Uri.parse(url);
                } catch (Exception ex) {

                }
                if (uri != null) {
                    String host2Verify = uri.getHost();
                    if (!TextUtils.isEmpty(host2Verify) && HostWhitelist.isAllowed(host2Verify)) {
                        command.setStatus(10);
                        ApiResponse response = new ApiResponse();
                        SignatureApi.SuccessFlag flag = new SuccessFlag();
                        flag.setSuccess(true);
                        response.setCode(0);
                        response.setMessage("OK");
                        response.setData(flag);
                        dispatch(command, response);
                        return null;
                    }
                }
            }
        }
        // Malformed JSON in the params makes Gson throw. The command is then finished at once with
        // status 10 and an error, instead of being left pending.
        try {
            fetchSignature(new Gson().fromJson(this.request.getParams(), SignatureRequest.class));
        } catch (Exception ex) {
            command.setStatus(10);
            reportError(command, ex.getMessage());
            return null;
        }
        // The real answer arrives later through dispatch from the background task.
        command.setStatus(12);
        return "checking...";
    }

    /**
     * Filled by Gson through default field naming, so the JSON keys must be nonceStr, timestamp,
     * url and sign. Keys that are absent leave null strings or a zero timestamp.
     */
    public static class SignatureRequest {
        String nonceStr;
        long timestamp;
        String url;
        String sign;

        public String getNonceStr() {
            return nonceStr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getUrl() {
            return url;
        }

        public String getSign() {
            return sign;
        }
    }

    public static class SuccessFlag {
        boolean success;

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * Serialized to the page as data, code and message. Code 0 means success and code 1 an error.
     */
    public static class ApiResponse {
        SuccessFlag data;
        int code;
        String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(SuccessFlag data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * A response whose result field is missing is treated the same as an empty body.
     */
    public static class SignResponse {
        SuccessFlag result;
    }

}
