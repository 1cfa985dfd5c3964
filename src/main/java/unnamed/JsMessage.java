/*
 * Mutable message exchanged with a web page. Its fields are package-private, so code in this
 * package can also read and write them directly, bypassing the accessors.
 */
package unnamed;

public class JsMessage {
    int status;
    String handlerName;
    Object data;
    Object responseData;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }

    public Object getData() {
        return data;
    }

    public Object getResponseData() {
        return responseData;
    }
}
