package unnamed;

/**
 * Receiver for status changes and delivered identification data.
 */
public interface DataCallback {

    /**
     * 状态变更
     * @param state 状态
     */
    void onStatusChanged(boolean state);

    /**
     * 收到数据
     * @param userIdentification 标识
     * @param fingerprint 数据
     */
    void onDataReceived(String userIdentification, byte[] fingerprint);
}
