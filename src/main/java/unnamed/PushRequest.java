package unnamed;

/**
 * A push command the app listens to, and the callback that gets what arrives for it. A request
 * with a timeout is one-shot: it is dropped after its first delivery or when the time is up.
 */
public class PushRequest {

    /** Receives the pushes of one command. */
    public interface Callback {
        void onReceive(String command, byte[] data);

        void onError(String command, int code, String message);
    }

    private final String command;
    private final Callback callback;
    private final boolean mainThread;
    private final long timeout;
    private final boolean preRegistered;

    public PushRequest(String command, Callback callback, boolean mainThread, long timeout, boolean preRegistered) {
        this.command = command;
        this.callback = callback;
        this.mainThread = mainThread;
        this.timeout = timeout;
        this.preRegistered = preRegistered;
    }

    public String getCommand() {
        return command;
    }

    public Callback getCallback() {
        return callback;
    }

    public boolean callbackOnMainThread() {
        return mainThread;
    }

    public long getTimeout() {
        return timeout;
    }

    /** True for a command the server registers by itself; the client never sends it. */
    public boolean isPreRegistered() {
        return preRegistered;
    }
}
