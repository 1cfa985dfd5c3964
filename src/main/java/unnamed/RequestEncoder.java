package unnamed;

/**
 * Builds the body of one RPC from its id, operation type and parameters.
 */
public abstract class RequestEncoder {
    protected final int id;
    protected final String operationType;
    protected Object params;

    protected RequestEncoder(int id, String operationType, Object params) {
        this.id = id;
        this.operationType = operationType;
        this.params = params;
    }

    /** Sends these values in place of the call's arguments. */
    public void setPayload(Object params) {
        this.params = params;
    }

    public abstract byte[] getPayload();
}
