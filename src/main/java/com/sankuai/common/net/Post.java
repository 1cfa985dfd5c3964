package com.sankuai.common.net;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

/**
 * A form POST to the task's URL; the params are name/value pairs sent as the form body.
 */
public class Post<T> extends NetAsyncTask<T> {

    public Post() {
        super();
    }

    public Post(String url) {
        super(url);
    }

    public Post(String url, String[] params) {
        super(url, params);
    }

    @Override
    public HttpUriRequest getRequest() throws Exception {
        HttpPost post = new HttpPost(mUrl);
        if (mParams != null) {
            post.setEntity(new StringEntity(Params.encode(mParams), ContentType.APPLICATION_FORM_URLENCODED));
        }
        return post;
    }
}
