package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Bytes in memory: written through outputStream(), read from byteArrayStream().
 */
public class Buffer {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public OutputStream outputStream() {
        return bytes;
    }

    public ByteArrayOutputStream byteArrayStream() {
        return bytes;
    }
}
