/*
 * Holds a response's body text, header list and success flag.
 */
package unnamed;

import java.util.List;

import org.apache.http.Header;

public final class ResponseHolder {
    private String content;
    private List<Header> headers;
    private boolean success;

    /**
     * Only content has a setter; headers and success are exposed through getters alone.
     */
    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final List<Header> getHeaders() {
        return headers;
    }

    public final boolean isSuccess() {
        return success;
    }
}
