package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Pattern;

/**
 * Message handler base class, which can perform type conversion between the
 * different data interfaces.
 */
public abstract class BaseMessageHandler implements MessageHandler {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * This pattern is static but compiled only in the constructor. Until the first handler is
     * created, encodeMessage treats all-digit ids as handler ids.
     */
    private static Pattern numericPattern;
    /**
     * Reference to the {@link WebViewJsBridge} instance the handler is
     * associated to.
     */
    protected WebViewJsBridge bridge;


    /**
     * Create the handler associated with the specific {@link WebViewJsBridge}.
     *
     * @param bridge the {@link WebViewJsBridge} instance
     */
    public BaseMessageHandler(WebViewJsBridge bridge) {
        this.bridge = bridge;
        numericPattern = Pattern.compile("^\\d+$");
    }

    /**
     * Cast the object to the specified type. Returns null if the object is
     * null or its class is not assignable from the specified type.
     *
     * @param obj         the response data object contained in the response data
     * @param targetClass the target class to test
     * @return the cast object
     */
    public static <T> T castTo(Object obj, Class<T> targetClass) {
        if (PatchProxy.isSupport(new Object[]{obj, targetClass}, null, changeRedirect, true, 21807,
            new Class[]{Object.class, Class.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{obj, targetClass}, null, changeRedirect, true, 21807,
                new Class[]{Object.class, Class.class}, Object.class);
        } else {
            T cast = null;
            if (obj != null) {
                Class<?> from = obj.getClass();
                if (targetClass.isAssignableFrom(from)) {
                    cast = (T) obj;
                }
            }
            return cast;
        }
    }

    /**
     * Encode the payload message into a JSON string.
     *
     * @param payload the {@link JsMessage} message to encode
     * @return the string JSON representation of the message
     */
    public static String encodeMessage(JsMessage payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, null, changeRedirect, true, 21808, new Class[]{JsMessage.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{payload}, null, changeRedirect, true, 21808,
                new Class[]{JsMessage.class}, String.class);
        } else if (payload == null || TextUtils.isEmpty(payload.getHandlerName())) {
            // A message without a handler name cannot be routed, so nothing is encoded.
            return "";
        } else {
            final String id = payload.getHandlerName();
            final JsonObject object = new JsonObject();
            // Ids that begin with "cb" in any case, or that contain only digits, are callbacks.
            // For example, "CB_7" and "42" go under callbackId, and "share" goes under handlerId.
            if (id.toLowerCase().startsWith("cb") || (numericPattern != null && numericPattern.matcher(id).matches())) {
                object.addProperty("callbackId", payload.getHandlerName());
            } else {
                object.addProperty("handlerId", payload.getHandlerName());
            }

            Object data = payload.getData();
            if (data instanceof String) {
                final String value = (String) data;
                Payload payloadValue = new Payload();
                // String data is wrapped. Status 11 gives code 1 with the text in "b"; any other
                // status gives code 0 with the text in "c". For status 11, id "share" and data
                // "x", the output is {"handlerId":"share","data":{"a":1,"b":"x"}}, because Gson
                // omits null fields by default.
                if (payload.getStatus() == 11) {
                    payloadValue.setCode(1);
                    payloadValue.setValue(value);
                } else {
                    payloadValue.setCode(0);
                    payloadValue.setContent(value);
                }
                object.add("data", new Gson().toJsonTree(payloadValue));
            } else {
                // If non-string data fails to serialize, the "data" key is left out and only the
                // id is sent.
                try {
                    object.add("data", new Gson().toJsonTree(payload.getData()));
                } catch (Exception ignored) {
                }
            }

            return object.toString();
        }
    }

    @Override
    public void handleMessage(JsMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeRedirect, false, 21809, new Class[]{JsMessage.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeRedirect, false, 21809, new Class[]{JsMessage.class}, void.class);
        } else {
            // Any Throwable from doHandle is swallowed, so a failing handler never reaches the
            // caller.
            try {
                doHandle(message);
            } catch (Throwable e) {

            }
        }
    }

    public abstract void doHandle(JsMessage message);

    /**
     * Fields serialize as "a", "b" and "c". Renaming them changes the JSON the page receives.
     */
    public static class Payload {
        @SerializedName("a")
        int code;
        @SerializedName("b")
        String value;
        @SerializedName("c")
        String content;

        public void setCode(int code) {
            this.code = code;
        }

        public void setValue(String value) {

            this.value = value;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

}
