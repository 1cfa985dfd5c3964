package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Wraps HttpUtil's getOutputStream call so the traffic aspect can run around it. Its state holds
 * the connection and the call's join point.
 */
public class OutputStreamClosure extends AroundClosure {

    public OutputStreamClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IOException {
        Object[] state = this.state;
        return HttpUtil.getConnectionOutputStream((HttpURLConnection) state[0], (JoinPoint) state[1]);
    }
}
