package unnamed;

/**
 * Data of a response that asks the client to wait (codes 801 and 802) before it asks again.
 */
public interface WaitableResponse {

    /**
     * @return 等待时间，单位秒
     */
    int getWaitTime();
}
