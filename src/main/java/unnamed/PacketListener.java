/*
 * Declares three callbacks: one taking a sequence and string, one an int, one a Payload.
 */
package unnamed;

public interface PacketListener {

    void handleLongString(long sequence, String data);

    void handleInt(int val);

    void handlePayload(Payload payload);

}
