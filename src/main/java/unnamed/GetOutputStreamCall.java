/*
 * AspectJ around-closure whose run unpacks its captured BaseHelper, HttpURLConnection and
 * JoinPoint and hands them to BaseHelper's static getOutputStream_aroundBody2, returning its
 * result; PatchProxy may return a patched value instead.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetOutputStreamCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GetOutputStreamCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IOException {
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, 19833, new Class[]{Object[].class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, 19833, new Class[]{Object[].class}, Object.class);
        }
        // args is ignored; the three state elements must be in this order or the casts throw
        // ClassCastException.
        Object[] state = this.state;
        return BaseHelper.getOutputStream_aroundBody2((BaseHelper) state[0], (HttpURLConnection) state[1], (JoinPoint) state[2]);
    }
}
