package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PacketBufferTest {

    @Test
    public void aPacketReadBackAfterToBytesGivesTheWrittenBodyValues() {
        PacketBuffer packet = new PacketBuffer();
        packet.setSequence(7);
        packet.writeInt(42);
        packet.writeString("hello");

        packet.toBytes();

        assertEquals(42, packet.readInt());
        assertEquals("hello", packet.readString());
    }
}
