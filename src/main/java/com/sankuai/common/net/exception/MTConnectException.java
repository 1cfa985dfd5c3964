package com.sankuai.common.net.exception;

import java.io.IOException;

/**
 * A network task's failure to reach the server (no network, or the host refused).
 */
public class MTConnectException extends IOException {
    public MTConnectException(String message) {
        super(message);
    }
}
