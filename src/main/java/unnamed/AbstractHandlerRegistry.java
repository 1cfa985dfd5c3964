package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that stores all of the supported handlers.
 */
public abstract class AbstractHandlerRegistry implements HandlerFactory {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Store a single instance of each of the handlers.
     */
    List<ShareModels> handlers = new ArrayList<ShareModels>();

    ResultListener listener;

    protected boolean finished = false;

    /**
     * Handlers are registered before listener is assigned. The create methods are overridable, so
     * subclass overrides run before subclass fields are initialized.
     */
    public AbstractHandlerRegistry() {
        registerHandlers();
        listener = new ResultListener(this);

    }

    /**
     * Every create method returns null here, so it adds nothing unless a subclass overrides it.
     */
    @Deprecated
    public ShareModels createFirstHandler() {
        return null;
    }

    @Deprecated
    public ShareModels createSecondHandler() {
        return null;
    }

    @Deprecated
    public ShareModels createThirdHandler() {
        return null;
    }

    @Deprecated
    public ShareModels createFourthHandler() {
        return null;
    }

    @Deprecated
    public ShareModels createFifthHandler() {
        return null;
    }

    /**
     * Register all of the supported handlers.
     */
    private void registerHandlers() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 22065, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 22065, new Class[0], void.class);
            return;
        }
        addHandler(createFirstHandler());
        addHandler(createSecondHandler());
        addHandler(createThirdHandler());
        // The fifth handler is registered before the fourth, and handlers keeps this order.
        addHandler(createFifthHandler());
        addHandler(createFourthHandler());
        // If a built-in module's constructor throws, the modules after it are not registered, but
        // the earlier ones remain.
        try {
            addHandler(new FirstBuiltinModule());
            addHandler(new SecondBuiltinModule());
            addHandler(new MediaModule());
            addHandler(new FourthBuiltinModule());
            addHandler(new FifthBuiltinModule());
            addHandler(new SixthBuiltinModule());
            addHandler(new SeventhBuiltinModule());
            addHandler(new MessageModule());
            addHandler(new AccountModule());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addHandler(ShareModels model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeRedirect, false, 22062, new Class[]{ShareModels.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeRedirect, false, 22062, new Class[]{ShareModels.class}, void.class);
        } else if (model != null) {
            handlers.add(model);
        }
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public class ResultListener implements JsBridge.CommandListener {
        public static ChangeQuickRedirect changeRedirect;
        // access the handler register
        AbstractHandlerRegistry owner;

        ResultListener(AbstractHandlerRegistry owner) {
            this.owner = owner;
        }

        @Override
        public void onResult(JsMessage result, final ResponseBean request) {
            if (PatchProxy.isSupport(new Object[]{result, request}, this, changeRedirect, false, 22045,
                new Class[]{JsMessage.class, ResponseBean.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{result, request}, this, changeRedirect, false, 22045,
                    new Class[]{JsMessage.class, ResponseBean.class}, void.class);
            } else if (result != null && result.getStatus() != 12) {
                SignatureApi.ApiResponse response =
                    result.getData() instanceof SignatureApi.ApiResponse ? (SignatureApi.ApiResponse) result.getData() : null;
                if (response != null && response.getCode() == 0) {
                    owner.finished = true;
                    return;
                }
            }

        }
    }

}
