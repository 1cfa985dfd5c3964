/*
 * Turns a JSON call string from the page into a ResponseBean with Gson, copying each parsed field
 * into a bean slot under a different name; JsApiDispatcher then reads token and message as action
 * and namespace.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class JsonMessageParser implements InfoProvider {
    public class ParsedMessage{
        @SerializedName(value = "callbackId", alternate = "action")
        String action;
        @SerializedName("methodName")
        String title;
        @SerializedName("businessName")
        String message;
        @SerializedName("moduleName")
        String id;
        JsonElement params;
    }

    @Override
    public ResponseBean provideInfo(String message) {
        Gson parser = new Gson();
        ResponseBean info = new ResponseBean();
        try {
            // Any failure, including a missing params member, is swallowed, and the bean is
            // returned with only the fields set before the failure.
            ParsedMessage result = parser.fromJson(message,ParsedMessage.class);
            info.setUrl(result.action);
            info.setToken(result.title);
            info.setData(result.message);
            info.setMessage(result.id);
            String params = result.params.toString();
            info.setCode(params);
        }
        catch (Exception ex) {
        }

        return info;
    }
}
