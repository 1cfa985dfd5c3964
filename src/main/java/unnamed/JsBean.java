package unnamed;

import org.json.JSONObject;

/**
 * One call of a page: the method name, its arguments as sent and parsed, and the id its answer goes back under.
 */
public class JsBean {
    public String method;
    public String args;
    public JSONObject argsJson;
    public String callbackId;
}
