package unnamed;

import com.dianping.titansmodel.TTResult;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A handler that hands the page's call to the app's {@link TitansHandler}: P is the type the arguments are read
 * into (a {@link JsonModel} or the JSONObject itself), R the model the answer is sent as.
 */
public abstract class TitansJsHandler<P, R extends TTResult> extends JsHandler implements ResultCallback2<R> {

    @SuppressWarnings("unchecked")
    public P getParams() {
        JSONObject args = jsBean() == null || jsBean().argsJson == null ? new JSONObject() : jsBean().argsJson;
        Type type = getClass().getGenericSuperclass();
        Type paramType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
        if (!(paramType instanceof Class) || !JsonModel.class.isAssignableFrom((Class<?>) paramType)) {
            return (P) args;
        }
        try {
            JsonModel model = (JsonModel) ((Class<?>) paramType).newInstance();
            model.parseJson(args);
            return (P) model;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the arguments into " + paramType, e);
        }
    }

    @Override
    public void onSuccess(R result) {
        if (result.status == null) {
            result.status = "success";
        }
        jsCallback(result.toJson());
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        TTResult result = new TTResult();
        result.status = "fail";
        result.errorCode = errorCode;
        result.errorMsg = errorMsg;
        jsCallback(result.toJson());
    }
}
