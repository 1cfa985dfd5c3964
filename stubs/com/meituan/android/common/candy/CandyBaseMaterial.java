// Stand-in for the candy request-signing SDK's material (the maker's security SDK, not served): what
// the SDK reads of a request to sign it.
package com.meituan.android.common.candy;

import java.net.URI;

public abstract class CandyBaseMaterial {

    public abstract IWhiteListFilter _getFilter();

    public abstract CandyVersion _getVersion();

    public abstract String getBasicAuthPassWD();

    public abstract String getBasicAuthUserName();

    public abstract String getContentType();

    public abstract URI getFinalUri();

    public String getHttpMethod() {
        return isPost() ? "POST" : "GET";
    }

    public abstract byte[] getPostContent();

    public abstract String getUserAgent();

    public abstract boolean isPost();
}
