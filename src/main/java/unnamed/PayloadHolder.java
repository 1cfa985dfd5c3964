/*
 * Holds a payload that is set as any object and read back as bytes.
 */
package unnamed;

public interface PayloadHolder {

    void setPayload(Object obj);

    byte[] getPayload();
}
