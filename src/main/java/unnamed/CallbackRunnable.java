/*
 * Writes a captured map through a fresh MapWriter on the owner's context, then hands the owner's
 * result to an optional callback.
 */
package unnamed;

import java.util.Map;

public class CallbackRunnable
        implements Runnable {
    final MapHandler.Callback callback;
    final Map map;
    final MapHandler owner;

    CallbackRunnable(MapHandler owner, Map map, MapHandler.Callback callback) {
        this.owner = owner;
        this.map = map;
        this.callback = callback;
    }

    @Override
    public void run() {
        new MapWriter(owner.context).write(map);
        // Reached only after write returns normally, so a write that throws also skips the
        // callback.
        if (callback != null)
            callback.onResult(owner.getResult());
    }
}
