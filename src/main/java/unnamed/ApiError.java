package unnamed;

/**
 * An error answer of the API: its code and the message for the user.
 */
public class ApiError extends Exception {
    private int code;

    public ApiError(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
