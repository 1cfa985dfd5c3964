package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract implementation of {@link JsBridge}, with generic handling of the
 * listener management and dispatching messages
 */
public abstract class AbstractBridgeHandler implements JsBridge {
    /**
     * When a Robust patch sets this field and covers a method, that method's isSupport check
     * returns true and the patch runs instead of the body. Every method below makes this check
     * first.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Each execute call overwrites this field, so it holds only the most recent request. Listeners
     * receive it, and the handler name fallback reads it.
     */
    protected ResponseBean request;

    /**
     * List of registered listeners.
     */
    protected List<WeakReference<JsBridge.CommandListener>> listeners = new ArrayList<>();

    @Override
    public void init() {
    }

    @Override
    public void setJsBridge(WebBridgeHost webBridgeHost) {

    }

    @Override
    public void addListener(JsBridge.CommandListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeRedirect, false, 22055, new Class[]{JsBridge.CommandListener.class},
            void.class)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeRedirect, false, 22055, new Class[]{JsBridge.CommandListener.class},
                void.class);
        } else if (listener != null) {
            // Null listeners are dropped. A listener added twice is notified twice.
            WeakReference<JsBridge.CommandListener> wf = new WeakReference<JsBridge.CommandListener>(listener);
            listeners.add(wf);
        }
    }

    @Override
    public String execute(ResponseBean request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeRedirect, false, 22054, new Class[]{ResponseBean.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{request}, this, changeRedirect, false, 22054, new Class[]{ResponseBean.class},
                String.class);
        } else if (request == null) {
            return "";
        } else {
            // The request is stored before buildResult so that the hook and the name fallback in
            // notifyListeners see this request.
            this.request = request;
            final JsMessage result = new JsMessage();
            final Object payload = buildResult(result);
            dispatch(result, payload);
            // The message is serialized after dispatch has filled in its data and handler name. A
            // serialization failure returns an empty string instead of throwing.
            String msg = "";
            try {
                msg = new Gson().toJson(result);
            } catch (Exception ignored) {
            }
            return msg;
        }
    }

    /**
     * Template hook method that sub classes should implement to build the
     * result for the original message
     *
     * @param message the {@link JsMessage} to build the result for.
     */
    abstract public Object buildResult(JsMessage message);

    /**
     * Dispatch the result to all of the registered listeners
     *
     * @param message the original {@link JsMessage} message
     * @param payload the payload associated with the message
     */
    public void dispatch(JsMessage message, Object payload) {
        if (PatchProxy.isSupport(new Object[]{message, payload}, this, changeRedirect, false, 22056,
            new Class[]{JsMessage.class, Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{message, payload}, this, changeRedirect, false, 22056,
                new Class[]{JsMessage.class, Object.class}, void.class);
        } else if (message != null) {
            if (payload != null) {
                message.setData(payload);
            }

            notifyListeners(message);
        }
    }

    /**
     * Helper method to send the result to all registered listeners
     *
     * @param result the response message
     */
    private void notifyListeners(JsMessage result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeRedirect, false, 22057, new Class[]{JsMessage.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeRedirect, false, 22057, new Class[]{JsMessage.class}, void.class);
        } else {
            // update response
            if (result != null) {
                // Handler name fallback: an explicit name wins, then the request URL, then the "a"
                // field of the request's code parsed as JSON. If all of these are empty, the name
                // stays unset.
                if (TextUtils.isEmpty(result.getHandlerName())) {
                    String url = resolveUrl();
                    if (TextUtils.isEmpty(url)) {
                        url = readStoredValue();
                    }
                    if (!TextUtils.isEmpty(url)) {
                        result.setHandlerName(url);
                    }
                }
            }
            // The size is read once, so listeners added during notification are not called this
            // round.
            final int size = listeners.size();
            for (int i = 0; i < size; i++) {
                final JsBridge.CommandListener listener = listeners.get(i).get();
                if (listener != null) {
                    listener.onResult(result, request);
                }
            }
        }
    }

    private String resolveUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 22058, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 22058, new Class[0], String.class);
        } else if (request == null) {
            return "";
        } else {
            return request.getUrl();
        }
    }

    private String readStoredValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 22059, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 22059, new Class[0], String.class);
        } else {
            ResponseData data;
            try {
                // Code that is not valid JSON is caught and treated as no stored value, and so is
                // a missing request.
                data = new Gson().fromJson(request.getCode(), ResponseData.class);
            } catch (Exception e) {
                data = null;
            }
            if (data != null) {
                return data.getData();
            }
            return "";
        }
    }


    public class ResponseData {
        @SerializedName("a")
        String data;

        public String getData() {
            return data;
        }

    }
}
