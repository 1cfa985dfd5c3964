/*
 * Gives the passport one shared service factory, whose raw HTTP calls are made by
 * UrlConnectionCallFactory; services such as AccountApi and OpenApi are all created from the
 * single INSTANCE.
 */
package com.meituan.passport;

import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import unnamed.RetrofitApiFactory;

/**
 * The passport's service factory, over HttpURLConnection.
 */
public final class PassportApis extends RetrofitApiFactory {

    private static final PassportApis INSTANCE = new PassportApis();

    public static PassportApis getInstance() {
        return INSTANCE;
    }

    @Override
    public RawCall.Factory createRawCallFactory() {
        return UrlConnectionCallFactory.create();
    }
}
