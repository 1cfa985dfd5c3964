package com.meituan.passport.api;

/**
 * The open platform's passport service.
 */
public interface OpenApi {
}
