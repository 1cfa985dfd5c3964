// Stand-in for the maker's Retrofit-like HTTP library (com.sankuai.meituan.retrofit2, not served by any registry).
package com.sankuai.meituan.retrofit2.exception;

import java.io.IOException;

/** A body that could not be converted; the cause says why. */
public class ConversionException extends IOException {

    public ConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
