package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.BitSet;
import java.util.zip.GZIPOutputStream;

/**
 * The paged cache file that CacheFileWriter fills and CacheFileManager reads: where it lies, the
 * size of its slot bitmap, and the byte forms both sides share.
 */
public final class CacheStore {

    private final File file;
    private final int bitmapSize;

    /**
     * bitmapSize is in bytes and a multiple of 8 (one bit per slot, so bitmapSize * 8 slots).
     */
    public CacheStore(File file, int bitmapSize) {
        this.file = file;
        this.bitmapSize = bitmapSize;
    }

    public int getBitmapSize() {
        return bitmapSize;
    }

    /**
     * The file to read, or null while nothing has been written.
     */
    public File getReadFile() {
        return file.exists() ? file : null;
    }

    /**
     * The file that the record with this id goes to. All records share one file.
     */
    public File getWriteFile(long id) {
        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * Bit i is bit (i % 8) of byte i / 8. The set is sized to the whole bitmap, so that toBytes
     * gives back as many bytes as it was read from.
     */
    public static BitSet toBitSet(byte[] data) {
        BitSet bits = new BitSet(data.length << 3);
        for (int i = 0; i < data.length << 3; i++) {
            if ((data[i >> 3] & (1 << (i & 7))) != 0) {
                bits.set(i);
            }
        }
        return bits;
    }

    /**
     * The inverse of toBitSet: size() / 8 bytes, clear bits included.
     */
    public static byte[] toBytes(BitSet bits) {
        byte[] data = new byte[bits.size() >> 3];
        for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1)) {
            data[i >> 3] |= 1 << (i & 7);
        }
        return data;
    }

    /**
     * Gzips data, which CacheFileManager inflates again.
     */
    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        gzip.close();
        return out.toByteArray();
    }
}
