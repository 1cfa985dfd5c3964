package unnamed;

import java.util.concurrent.Future;

/**
 * Runs a BaseApi off the caller's thread.
 */
public interface RequestExecutor {
    Future<HttpResponse2> execute(BaseApi api);
}
