/*
 * Carries one payment request: the channel, an integer type and a name, with the byte payload
 * stored in the data field inherited from HttpResponse2.
 */
package unnamed;

public final class PayRequest extends HttpResponse2 {

    private int type;

    private String name;
    private long expireTime;
    private String token;
    private long timeStamp;
    private PayChannel source;

    public PayRequest(PayChannel source, int type, String name, byte[] data) {
        this.source = source;
        this.type = type;
        this.name = name;
        this.data = data;
    }

    public final PayChannel getSource() {
        return source;
    }

    /**
     * Timestamp, token and expiry are not constructor arguments, so they stay 0 or null until
     * these setters run.
     */
    public final void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
