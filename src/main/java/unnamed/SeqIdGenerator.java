package unnamed;

import java.util.UUID;

/**
 * A new id for each request, so the server can tell repeated requests apart.
 */
public final class SeqIdGenerator {

    private SeqIdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
