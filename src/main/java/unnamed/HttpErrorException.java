package unnamed;

/**
 * An HTTP answer whose code means the login is no longer valid (401 to 405).
 */
public class HttpErrorException extends Exception {
    private final int code;

    public HttpErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
