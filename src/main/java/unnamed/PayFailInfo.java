package unnamed;

/**
 * Why a payment failed, as its channel reports it: the channel's code and message.
 */
public class PayFailInfo {
    private final int code;
    private final String message;

    public PayFailInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
