/*
 * Builds and parses binary packets with a 10-byte big-endian header holding total length, sequence
 * and tag. Writes go to a 65536-byte ByteBuffer kept per thread. ensureInit creates it lazily,
 * with its position already past the header. toBytes fills in the header, copies the packet out
 * and makes that copy the read buffer. Reads use the shared buffer field, set by loadFrom, toBytes
 * or setBuffer, and return 0, false, null or an empty string rather than throwing when too few
 * bytes remain. Methods with a PatchProxy check hand the call to a registered patch when one
 * applies and skip their own body.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class PacketBuffer {

    /**
     * Patch redirect checked by PatchProxy at the top of each guarded method; when a patch is
     * supported, its result is returned instead of running the method body.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Read buffer used by every read method; it is null until loadFrom, toBytes or setBuffer sets
     * it, so reading before then throws NullPointerException.
     */
    private ByteBuffer buffer;

    /**
     * Header fields: toBytes writes them at offsets 0, 4 and 8, and loadFrom refills them from an
     * incoming packet.
     */
    private int sequence;
    /**
     * Set only by toBytes or loadFrom, and it counts the 10 header bytes too.
     */
    private int length;
    private short tag;

    /**
     * Write buffer, one per thread, so writes on different threads build separate packets while
     * they share the read buffer and header fields.
     */
    private ThreadLocal<ByteBuffer> threadBuffer = new ThreadLocal<>();
    /**
     * Marks that this thread's write buffer exists; seal removes it so the next write on this
     * thread starts a fresh buffer.
     */
    private ThreadLocal<Boolean> threadInitialized = new ThreadLocal<>();
    private volatile boolean initialized; // volatile可见性保证

    /**
     * Allocates a new zeroed write buffer for the calling thread, replacing any earlier one, and
     * returns true so ensureInit can store it as the thread's flag.
     */
    private boolean initBuffer() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 43, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 43, new Class[0], Boolean.TYPE);
        }
        // max len = 65536
        threadBuffer.set(ByteBuffer.wrap(new byte[65536]));
        threadBuffer.get().position(10); // 预留(4length + 4sequence + 2tag)
        return true;
    }

    /**
     * Every write path calls this first; the flag, not the buffer, decides whether to allocate, so
     * after loadFrom clears the flag, a leftover write buffer is replaced rather than reused.
     */
    private void ensureInit() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 44, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 44, new Class[0], Void.TYPE);
            return;
        }
        if (threadInitialized.get() == null) {
            threadInitialized.set(initBuffer());
        }
    }

    /**
     * Runs once a read buffer is in place; dropping the thread flag means the next write on this
     * thread starts a new packet at position 10.
     */
    private void seal() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 49, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 49, new Class[0], Void.TYPE);
            return;
        }
        initialized = true;
        threadInitialized.remove();
    }

    /**
     * Drops this thread's write buffer and makes body the read buffer, starting at position 0.
     */
    private void wrapBytes(byte[] body) {
        if (PatchProxy.isSupport(new Object[]{body}, this, redirect, false, 48, new Class[]{byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{body}, this, redirect, false, 48, new Class[]{byte[].class}, Void.TYPE);
            return;
        }
        threadBuffer.remove();
        buffer = ByteBuffer.wrap(body);
        seal();
    }

    /**
     * The write position is the packet size, header included: after writeInt and writeShort it is
     * 10 + 4 + 2 = 16, so 16 goes into offset 0 and a 16-byte array is returned. The write buffer
     * is dropped afterwards, so a second call with no writes in between returns a 10-byte
     * header-only packet.
     */
    public byte[] toBytes() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 50, new Class[0], byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 50, new Class[0], byte[].class);
        }
        ensureInit();
        length = threadBuffer.get().position();
        // These absolute puts leave the position unchanged, so it still equals length when data is
        // copied.
        threadBuffer.get().putInt(0, length);
        threadBuffer.get().putInt(4, sequence);
        threadBuffer.get().putShort(8, tag);
        byte[] data = new byte[length];
        // 重置位置
        threadBuffer.get().position(0);
        threadBuffer.get().get(data);
        // The produced bytes also become the read buffer, so this instance can be read back
        // directly; as after loadFrom, reads start on the body past the header.
        wrapBytes(data);
        buffer.position(10);
        return data;
    }

    /**
     * Wraps data without copying, so later changes to the array show through reads. The header is
     * then read in order, and data shorter than 10 bytes gives 0 for each missing field. The
     * length field is stored as read, whatever data.length is.
     */
    public void loadFrom(byte[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, redirect, false, 51, new Class[]{byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, redirect, false, 51, new Class[]{byte[].class}, Void.TYPE);
            return;
        }
        buffer = ByteBuffer.wrap(data);
        seal();
        length = readInt();
        sequence = readInt();
        tag = readShort();
    }

    /**
     * Discards the body written on this thread and goes back to position 10. Header fields and the
     * read buffer are untouched. Old bytes stay in place until they are overwritten.
     */
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 52, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 52, new Class[0], Void.TYPE);
            return;
        }
        ensureInit();
        threadBuffer.get().clear();
        threadBuffer.get().position(10);
    }

    /**
     * Reads a 16-bit prefix as unsigned, range 0 to 65535. With fewer than 2 bytes left, readShort
     * gives 0, which callers treat as empty.
     */
    public int readLength() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 54, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 54, new Class[0], Integer.TYPE);
        }
        // 0xFFFF -> 65535
        int len = readShort();
        if (len < 0) len = len & 0xFFFF;
        return len;
    }

    /**
     * Any byte other than 1 reads as false, as does an exhausted buffer, so a missing value looks
     * like a written false.
     */
    public Boolean readBoolean() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 56, new Class[0], Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 56, new Class[0], Boolean.class);
        }
        if (buffer.remaining() == 0) return false;
        byte bool = buffer.get();
        return bool == (byte) 1;
    }

    /**
     * Writes one byte, 1 or 0; a null argument throws NullPointerException when it is unboxed.
     */
    public void writeBoolean(Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{bool}, this, redirect, false, 55, new Class[]{Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bool}, this, redirect, false, 55, new Class[]{Boolean.class}, Void.TYPE);
            return;
        }
        ensureInit();
        threadBuffer.get().put((byte) (bool ? 1 : 0));
    }

    /**
     * Returns 0 when no bytes remain, the same as a written 0.
     */
    public byte readByte() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 58, new Class[0], Byte.TYPE)) {
            return (byte) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 58, new Class[0], Byte.TYPE);
        }
        if (buffer.remaining() == 0) return 0;
        return buffer.get();
    }

    public void writeByte(byte value) {
        if (PatchProxy.isSupport(new Object[]{new Byte(value)}, this, redirect, false, 57, new Class[]{Byte.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(value)}, this, redirect, false, 57, new Class[]{Byte.TYPE}, Void.TYPE);
            return;
        }
        ensureInit();
        threadBuffer.get().put(value);
    }

    /**
     * Returns null for a zero prefix, which writeBytes uses for both null and empty arrays. It
     * also returns null when the prefix exceeds the bytes left; only the 2 prefix bytes are
     * consumed then.
     */
    public byte[] readBytes() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 62, new Class[0], byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 62, new Class[0], byte[].class);
        }
        int len = readLength();
        if (len <= 0 || len > buffer.remaining()) return null;
        byte[] tmp = new byte[len];
        buffer.get(tmp);
        return tmp;
    }

    /**
     * The short cast keeps the low 16 bits, which readLength reads back unsigned, so arrays up to
     * 65535 bytes round-trip. Writing past the 65536-byte buffer throws BufferOverflowException.
     */
    public void writeBytes(byte[] bytes) {
        if (PatchProxy.isSupport(new Object[]{bytes}, this, redirect, false, 59, new Class[]{byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bytes}, this, redirect, false, 59, new Class[]{byte[].class}, Void.TYPE);
            return;
        }
        ensureInit();
        if (bytes == null) {
            threadBuffer.get().putShort((short) 0);
            return;
        }
        threadBuffer.get().putShort((short) bytes.length);
        threadBuffer.get().put(bytes);
    }

    /**
     * Big-endian, the ByteBuffer default; with fewer than 2 bytes left nothing is consumed and 0
     * is returned.
     */
    public short readShort() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 67, new Class[0], Short.TYPE)) {
            return (short) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 67, new Class[0], Short.TYPE);
        }
        if (buffer.remaining() < 2) return 0;
        return buffer.getShort();
    }

    /**
     * Writes 2 bytes at this thread's write position.
     */
    public void writeShort(short value) {
        if (PatchProxy.isSupport(new Object[]{new Short(value)}, this, redirect, false, 66, new Class[]{Short.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Short(value)}, this, redirect, false, 66, new Class[]{Short.TYPE}, Void.TYPE);
            return;
        }
        ensureInit();
        threadBuffer.get().putShort(value);
    }

    /**
     * As with readShort, nothing is consumed when the value does not fit, which keeps loadFrom
     * from throwing on short input.
     */
    public int readInt() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 69, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 69, new Class[0], Integer.TYPE);
        }
        if (buffer.remaining() < 4) return 0; // 刚好满占位4字节
        return buffer.getInt();
    }

    public void writeInt(int value) {
        if (PatchProxy.isSupport(new Object[]{new Integer(value)}, this, redirect, false, 68, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(value)}, this, redirect, false, 68, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        ensureInit();
        threadBuffer.get().putInt(value);
    }

    public long readLong() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 71, new Class[0], Long.TYPE)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 71, new Class[0], Long.TYPE);
        }
        if (buffer.remaining() < 8) return 0L; // 满占位8字节
        return buffer.getLong();
    }

    public void writeLong(long value) {
        if (PatchProxy.isSupport(new Object[]{new Long(value)}, this, redirect, false, 70, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(value)}, this, redirect, false, 70, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        ensureInit();
        threadBuffer.get().putLong(value);
    }

    /**
     * A zero or oversized prefix yields an empty string, so null, empty and truncated strings all
     * read back as empty.
     */
    public String readString() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 73, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 73, new Class[0], String.class);
        }
        int len = readLength();
        if (len <= 0 || len > buffer.remaining()) return "";
        byte[] data = new byte[len];
        buffer.get(data);
        // UTF-8, as writeString writes it.
        return new String(data, Charset.forName("UTF-8"));
    }

    /**
     * The prefix is the UTF-8 byte count, not the char count: three characters of 3 bytes each
     * write prefix 9.
     */
    public void writeString(String string) {
        if (PatchProxy.isSupport(new Object[]{string}, this, redirect, false, 72, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{string}, this, redirect, false, 72, new Class[]{String.class}, Void.TYPE);
            return;
        }
        ensureInit();
        if (string == null) {
            threadBuffer.get().putShort((short) 0);
            return;
        }
        int utflen = 0;
        byte[] utf;
        try {
            utf = string.getBytes("UTF-8");
            utflen = utf.length;
            // More than 32767 bytes is rejected before anything is written, so the buffer is left
            // as it was and the prefix stays positive as a short.
            if (utflen > 0x7fff) {
                throw new RuntimeException("string too long");
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        threadBuffer.get().putShort((short) utflen);
        threadBuffer.get().put(utf);
    }

    /**
     * A zero count gives null, so an empty array written by writeLongs reads back as null. Each
     * missing long reads as 0, so a count larger than the data yields trailing zeros rather than
     * an exception.
     */
    public long[] readLongs() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 80, new Class[0], long[].class)) {
            return (long[]) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 80, new Class[0], long[].class);
        }
        final int len = readLength();
        if (len == 0) return null;
        final long[] ll = new long[len];
        for (int i = 0; i < len; i++) {
            ll[i] = readLong();
        }
        return ll;
    }

    /**
     * Writes a 16-bit count, then 8 bytes per element: {5, 7} takes 2 + 16 = 18 bytes.
     */
    public void writeLongs(long[] ll) {
        if (PatchProxy.isSupport(new Object[]{ll}, this, redirect, false, 79, new Class[]{long[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ll}, this, redirect, false, 79, new Class[]{long[].class}, Void.TYPE);
            return;
        }
        ensureInit();
        if (ll == null) {
            this.writeShort((short) 0);
            return;
        }
        final int len = ll.length;
        this.writeShort((short) len);
        for (long mid : ll) this.writeLong(mid);
    }

    /**
     * Null for a zero count; each element goes through readBytes, so null or empty elements come
     * back as null.
     */
    public byte[][] readByteArrays() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 117, new Class[0], byte[][].class)) {
            return (byte[][]) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 117, new Class[0], byte[][].class);
        }
        final int len = readLength();
        if (len == 0) return null;
        final byte[][] ll = new byte[len][];
        for (int i = 0; i < len; i++) {
            ll[i] = readBytes();
        }
        return ll;
    }

    /**
     * Writes the count, then each array with its own length prefix; writeBytes writes a null
     * element as a zero prefix.
     */
    public void writeByteArrays(byte[][] arrays) {
        if (PatchProxy.isSupport(new Object[]{arrays}, this, redirect, false, 116, new Class[]{byte[][].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{arrays}, this, redirect, false, 116, new Class[]{byte[][].class}, Void.TYPE);
            return;
        }
        ensureInit();
        if (arrays == null) {
            this.writeShort((short) 0);
            return;
        }
        final int len = arrays.length;
        this.writeShort((short) len);
        for (byte[] mid : arrays) this.writeBytes(mid);
    }

    /**
     * 重置写缓冲区并设置sequence
     * @param sequence packet序列号
     */
    public void setSequence(int sequence) {
        if (PatchProxy.isSupport(new Object[]{new Integer(sequence)}, this, redirect, false, 47, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(sequence)}, this, redirect, false, 47, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        ensureInit();
        // clear discards the body, so this must come before the body writes of a packet; toBytes
        // then stamps the sequence into the header.
        clear();
        this.sequence = sequence;
    }

    /**
     * Read by toBytes for the header. clear does not reset it, so it carries over to later packets
     * until set again.
     */
    public void setTag(short tag) {
        this.tag = tag;
    }

    public short getTag() {
        return this.tag;
    }

    /**
     * Replaces the read buffer at its current position without touching the header fields.
     */
    public void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Returns the live read buffer, so reads through it move the same position the read methods
     * use.
     */
    @Deprecated
    public ByteBuffer getBuffer() {
        return buffer;
    }
}
