package unnamed;

/**
 * An error answered by the pay server: its code, the code string shown to the user, and the level
 * that decides how it is shown (1 toast, 2 dialog then leave, 3 dialog, 4 dialog then error, 5 force exit).
 */
public class PayException extends Exception {
    private final int code;
    private final int level;
    private final String errorCodeStr;

    public PayException(int code, String message, int level, String errorCodeStr) {
        super(message);
        this.code = code;
        this.level = level;
        this.errorCodeStr = errorCodeStr;
    }

    public int getCode() {
        return code;
    }

    public int getLevel() {
        return level;
    }

    public String getErrorCodeStr() {
        return errorCodeStr;
    }
}
