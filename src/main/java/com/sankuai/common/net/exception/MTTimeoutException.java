package com.sankuai.common.net.exception;

import java.io.IOException;

/**
 * A network task's time-out while connecting or reading.
 */
public class MTTimeoutException extends IOException {
    public MTTimeoutException(String message) {
        super(message);
    }
}
