/*
 * Builds a new Analyzer on every request, wired with a header interceptor for the given context,
 * an AnalyzerLogger and a fresh DefaultHttpClient. No instance is cached between calls.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.common.analyse.mtanalyse.Analyzer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.impl.client.DefaultHttpClient;

public class AnalyzerFactoryImpl implements Analyzer.AnalyzerFactory {

    public static ChangeQuickRedirect changeRedirect;

    @Override
    public Analyzer getAnalyzer(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, 7984, new Class[]{Context.class}, Analyzer.class)) {
            return (Analyzer) PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, 7984, new Class[]{Context.class}, Analyzer.class);
        }
        // The list is filled before addInterceptors is called, so the analyzer receives its header
        // interceptor in a single call.
        List interceptors = new ArrayList<>();
        interceptors.add(new HeaderInterceptor(context));
        Analyzer analyzer = new Analyzer(context, new AnalyzerLogger(), new DefaultHttpClient());
        analyzer.addInterceptors(interceptors);
        return analyzer;
    }
}
