package com.sankuai.common.net;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * A GET of the task's URL; the params are name/value pairs appended as its query.
 */
public class Get<T> extends NetAsyncTask<T> {

    public Get() {
        super();
    }

    public Get(String url) {
        super(url);
    }

    public Get(String url, String[] params) {
        super(url, params);
    }

    @Override
    public HttpUriRequest getRequest() throws Exception {
        return new HttpGet(getFullUrl());
    }

    /** The URL with the params as its query, e.g. "http://h/list?page=2&size=20". */
    public String getFullUrl() {
        if (mParams == null || mParams.length < 2) {
            return mUrl;
        }
        StringBuilder url = new StringBuilder(mUrl).append(mUrl.contains("?") ? '&' : '?');
        url.append(Params.encode(mParams));
        return url.toString();
    }
}
