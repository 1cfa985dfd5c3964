// Stand-in for the candy request-signing SDK's signer that MTGuard hands Babel requests to (the maker's
// security SDK, not served): the URI gains an mtgsig parameter, the same SHA-256 digest that
// CandyHttpRequestInterceptor puts in its header, where the SDK computes an encrypted signature.
package com.meituan.android.common.candy;

import android.content.Context;

import java.net.URI;

public class CommonCandyInterceptor {

    private CandyVersion version;

    public void setVersion(CandyVersion version) {
        this.version = version;
    }

    public URI getRequestSignature(Context context, String key, URI uri, String signStr, String path, String version, byte[] body) {
        String sig = CandyHttpRequestInterceptor.sign(context.getPackageName(), key + "\n" + signStr + "\n" + path + "\n" + version + "\n" + this.version,
                uri.toString(), body == null ? new byte[0] : body);
        String query = "mtgsig=" + sig.replace("+", "-").replace("/", "_");
        return URI.create(uri.toString() + (uri.getRawQuery() == null ? "?" : "&") + query);
    }
}
