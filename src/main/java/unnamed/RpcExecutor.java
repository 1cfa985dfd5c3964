package unnamed;

/**
 * Sends a prepared RPC and returns the raw answer.
 */
public interface RpcExecutor {
    Object execute();
}
