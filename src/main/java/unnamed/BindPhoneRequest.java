package unnamed;

/**
 * The passport server's refusal of a request, with its error code and message.
 */
public class BindPhoneRequest extends Exception {

    private final int code;

    public BindPhoneRequest(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
