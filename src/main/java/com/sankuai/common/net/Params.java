package com.sankuai.common.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The tasks' params: name/value pairs in one array, encoded as a form ("a=1&b=2"). A name without
 * a value is left out.
 */
final class Params {

    private Params() {
    }

    static String encode(String[] params) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(params[i], "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form.toString();
    }
}
