/*
 * Immutable bundle of what one crash consumer needs: a name, a context, a report strategy, an
 * optional ExtraProvider and the Reporter that receives CrashReports. Instances come only from
 * Builder, which checks that a reporter is set and that a DefaultStrategy has a name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SnareHandler {
    private Context context;
    private ExtraProvider extraProvider;
    private String name;
    private Reporter reporter;
    /**
     * Per-thread text written by DefaultStrategy and CrashReporter while one crash is processed
     * and read back into the report on the same thread.
     */
    ThreadLocal<String> reportInfo;
    private ReportStrategy2 strategy;

    private SnareHandler(Context context, String name, ReportStrategy2 strategy, ExtraProvider extraProvider, Reporter reporter) {
        super();
        this.reportInfo = new ThreadLocal<>();
        this.name = name;
        this.strategy = strategy;
        this.extraProvider = extraProvider;
        this.reporter = reporter;
        this.context = context;
    }

    public String getName() {
        return this.name;
    }

    public Context getContext() {
        return this.context;
    }

    public ExtraProvider getExtraProvider() {
        return this.extraProvider;
    }

    public Reporter getReporter() {
        return this.reporter;
    }

    public ReportStrategy2 getStrategy() {
        return this.strategy;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;
        private ReportStrategy2 strategy;
        private ExtraProvider extraProvider;
        private Context context;
        private Reporter reporter;

        /**
         * Keeps the application context, not the one passed in, so the handler does not hold on to
         * an Activity.
         */
        public Builder(Context context, Reporter reporter) {
            super();
            this.context = context.getApplicationContext();
            this.reporter = reporter;
        }

        public Builder setStrategy(ReportStrategy2 strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public SnareHandler build() {
            if(PatchProxy.isSupport(new Object[0], this, Builder.changeQuickRedirect, false, 29568, new Class[0], SnareHandler.class)) {
                return (SnareHandler) PatchProxy.accessDispatch(new Object[0], this, Builder.changeQuickRedirect, false, 29568, new Class[0], SnareHandler.class);
            }

            // A missing reporter fails here rather than at crash time, when report would silently
            // skip the handler.
            if(this.reporter == null) {
                throw new RuntimeException("need set reporter!!!");
            }

            // Any non-DefaultStrategy, including null, may go unnamed; a DefaultStrategy needs a
            // non-empty name because it builds its preferences file name from it.
            if(!(this.strategy instanceof DefaultStrategy) || !TextUtils.isEmpty(this.name)) {
                return new SnareHandler(this.context, this.name, this.strategy, this.extraProvider, this.reporter);
            }

            throw new RuntimeException("DefaultStrategy need set name!!!");
        }
    }

}
