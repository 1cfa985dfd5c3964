package unnamed;

/**
 * A failed RPC: the gateway's status code (or 0 for a transport failure) and the operation it was for.
 */
public class RpcException extends RuntimeException {
    private final int code;
    private String operationType;

    public RpcException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
