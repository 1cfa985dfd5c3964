/*
 * Holds header fields and a list of PageRecord items and writes them big-endian through writeTo: a
 * 9-byte fixed part starting with format version 2, then 7 bytes per record.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public final class CacheHeader implements Serializable {

	protected short flags     = 0;
	protected int   offset    = 0;
	protected byte  type      = 0;
	protected byte  entryCount = 0;

	private byte formatVersion = 2;

	protected ArrayList entries = new ArrayList();

	CacheHeader(){
	}

	// Writes header
	protected final Boolean writeTo(DataOutputStream stream) {
		try {
			
			stream.writeByte (this.formatVersion);
			stream.writeShort(this.flags);
			stream.writeInt  (this.offset);
			stream.writeByte (this.type);
			stream.writeByte (this.entryCount);

			// Only the first entryCount records are written, so entries must hold at least that
			// many PageRecord objects; two records make 9 + 14 = 23 bytes.
			for (int i=0;i<this.entryCount;i++){
				stream.writeShort (((PageRecord)entries.get(i)).id);
				stream.writeInt  (((PageRecord)entries.get(i)).offset);
				stream.writeByte (((PageRecord)entries.get(i)).type);
			}

			return true;
			
		} catch (IOException ex){}
		
		return false;
	}

}
