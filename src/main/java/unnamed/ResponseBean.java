/*
 * Plain holder of five string fields passed between bridge and page. getParams and getCallbackId
 * return code and url, so any setCode or setUrl call also changes what those return.
 */
package unnamed;

public class ResponseBean {

    private String code;
    private String message;
    private String data;
    private String token;
    private String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The page's params, stored by JsonMessageParser as the code. */
    public String getParams() {
        return code;
    }

    /** The page's callback id, stored by JsonMessageParser as the url. */
    public String getCallbackId() {
        return url;
    }
}
