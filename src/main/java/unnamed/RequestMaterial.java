/*
 * Adapts an ApiRequest and a final URI to CandyBaseMaterial, so the candy library can read the
 * request's parts. Content type, body and user agent are read from the wrapped ApiRequest each
 * time they are asked for. The URI is the one given at construction. If reading the body or
 * headers throws RequestException, the exception is logged and an empty body or empty user agent
 * is returned instead.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.android.common.candy.CandyBaseMaterial;
import com.meituan.android.common.candy.CandyVersion;
import com.meituan.android.common.candy.IWhiteListFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URI;

public class RequestMaterial extends CandyBaseMaterial {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The wrapped request. Both fields are set once by the package-private constructor and never
     * reassigned.
     */
    final ApiRequest apiRequest;

    final URI uri;

    RequestMaterial(ApiRequest apiRequest, URI uri) {
        this.apiRequest = apiRequest;
        this.uri = uri;
    }

    /**
     * The filter, the version, and the basic-auth user name and password all return null, so no
     * values are supplied for them.
     */
    @Override
    public IWhiteListFilter _getFilter() {
        return null;
    }

    @Override
    public CandyVersion _getVersion() {
        return null;
    }

    @Override
    public String getBasicAuthPassWD() {
        return null;
    }

    @Override
    public String getBasicAuthUserName() {
        return null;
    }

    @Override
    public String getContentType() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7866, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7866, new Class[0], String.class) : this.apiRequest.getRequestContentType();
    }

    @Override
    public URI getFinalUri() {
        return this.uri;
    }

    @Override
    public String getHttpMethod() {
        // Returns the base class result unless PatchProxy supplies one.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7864, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7864, new Class[0], String.class) : super.getHttpMethod();
    }

    @Override
    public byte[] getPostContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7863, new Class[0], byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7863, new Class[0], byte[].class);
        }
        // getRequestBody may throw RequestException. In that case a zero-length array is returned,
        // so a failed body build does not propagate out of this getter.
        try {
            return this.apiRequest.getRequestBody();
        } catch (RequestException e) {
            AppLogger.logException(e);
            return new byte[0];
        }
    }

    @Override
    public String getUserAgent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7865, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7865, new Class[0], String.class);
        }
        String userAgent = null;
        try {
            // A RequestException leaves userAgent null, and the emptiness check below then covers
            // that case too.
            userAgent = (String) this.apiRequest.getHeaders().get("User-Agent");
        } catch (RequestException e) {
            AppLogger.logException(e);
        }
        // A missing user agent is sent as an empty string
        if (TextUtils.isEmpty(userAgent)) {
            return "";
        }
        return userAgent;
    }

    @Override
    public boolean isPost() {
        // Reports every request as a POST, whatever the wrapped ApiRequest holds.
        return true;
    }
}
