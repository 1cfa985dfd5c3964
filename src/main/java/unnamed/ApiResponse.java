/*
 * Parses a JSON envelope of code, msg and data into public fields. Gson maps the data object into
 * the class the caller passes in.
 */
package unnamed;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    /**
     * 状态码
     */
    public int code;

    /**
     * 错误信息
     */
    public String msg;

    /**
     * 实体对象
     */
    public Object data;

    public ApiResponse() {

    }

    public ApiResponse(String responseString, Class responseClass)
            throws JSONException {
        // optInt yields 0 when "code" is missing, which ObjectCallback treats as success, and
        // optString yields "" when "msg" is missing.
        JSONObject jsonObject = new JSONObject(responseString);
        //错误码
        this.code = jsonObject.optInt("code");
        //错误文案
        this.msg = jsonObject.optString("msg");
        //具体返回实体
        JSONObject dataJsonObject = jsonObject.optJSONObject("data");
        // data stays null when "data" is absent or is not a JSON object (an array or a number,
        // say), so callbacks then receive a null t.
        if (dataJsonObject != null) {
            data = createGson().fromJson(dataJsonObject.toString(), responseClass);
        }
    }

    /**
     * A new Gson is built for each parse; subclasses can override this to supply a configured
     * instance.
     */
    public Gson createGson() {

        return new Gson();
    }
}
