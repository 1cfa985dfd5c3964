package unnamed;

import android.content.Context;

/**
 * Registers the app's user-agent component with UaProvider and the search services' config with
 * ServiceHub, the first step of the app's start.
 */
public class ServiceInitializer {

    public static void init(Context context) {
        UaProvider.setUaHolder(new LazyHolder<UaComponent>() {
            @Override
            public UaComponent create() {
                return new UaComponent();
            }
        });
        ServiceHub.getInstance().initApi(new ServiceHubConfig(context));
        ServiceHub.getInstance().setEventListener(new SearchLogReporter());
    }
}
