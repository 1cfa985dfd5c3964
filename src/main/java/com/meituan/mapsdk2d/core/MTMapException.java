package com.meituan.mapsdk2d.core;

/**
 * A request the chosen map SDK cannot serve, e.g. a package type it does not provide.
 */
public class MTMapException extends Exception {

    public MTMapException(String message) {
        super(message);
    }
}
