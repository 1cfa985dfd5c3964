package unnamed;

/**
 * Turns a raw RPC answer into the value the service method returns.
 */
public interface ResultDecoder {
    Object decode();
}
