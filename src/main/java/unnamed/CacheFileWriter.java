/*
 * Stores compressed data in a ring of 1500-byte slots inside the file that store.getWriteFile(id)
 * picks. The file header is the slot bitmap followed by a 4-byte next-slot index. Each write puts
 * length, id and bytes into the indexed slot, sets its bit, rewrites the bitmap and stores the
 * next index, wrapping to 0. Calls lock this and share the file and currentFile fields.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.BitSet;

public final class CacheFileWriter {
	
	private CacheStore 		store;
	private RandomAccessFile file;
	private File 	   	     currentFile = null;
	private String 			 lastName = "";
	
	protected CacheFileWriter(CacheStore store){
		this.store = store;
	}
	
	protected final void writePage (long id, byte[] data){
		
        synchronized(this) {
        	
            currentFile = store.getWriteFile(id);
            if(currentFile != null) {
            	
                try {
                	
                	this.file = new RandomAccessFile(currentFile, "rw");
                	
					BitSet slots; int slot, length;
					byte[] buffer = new byte[this.store.getBitmapSize()];
					// An empty file starts at slot 0. Otherwise the bitmap read leaves the pointer
					// at the next-slot index, which readInt reads.
					if (this.file.read(buffer) == -1){
						slot = 0;
					} else {
						slot = this.file.readInt();
					}
					
					slots = CacheStore.toBitSet (buffer);
					
					// With a 16-byte bitmap, slot 5 begins at 16 + 4 + 5 * 1500 = 7520.
					int val = this.store.getBitmapSize() + 4 + (slot * 1500);
					// Each bitmap byte tracks 8 slots, so a 16-byte bitmap gives 128 slots.
					int max = (this.store.getBitmapSize() << 3);
					
					// An index outside 0..bitmapSize * 8 - 1 means a corrupt file, which is deleted.
					if (slot < 0 || slot >= max){
						file.close();
						currentFile.delete();
						return;
					}
					
					file.seek(val);
					buffer = CacheStore.compress(data);
					length = buffer.length;
					// Data that does not fit in one slot after its 12-byte header is not cached.
					if (length > 1500 - 12){
						// The finally block still closes the file, and the bitmap stays unchanged.
						return;
					}
					file.writeInt(length);
					
					file.writeLong(id);
					
					file.write (buffer);
					slots.set(slot, true);
					// Writing the bitmap at offset 0 leaves the pointer at the next-slot index
					// field, which writeInt fills.
					file.seek(0);
					file.write(CacheStore.toBytes(slots));
					
					// After the last slot, for example 127 of 128, the index wraps to 0, and the
					// next write overwrites the oldest slot.
					if (++slot == (this.store.getBitmapSize() << 3)){
						slot = 0;
					}
					file.writeInt(slot);
					
					if (lastName.equalsIgnoreCase(currentFile.getName()) == false){
						this.lastName = currentFile.getName();
					}
					
					@SuppressWarnings("unused")
					long fileLength = currentFile.length ();
					
				} catch (FileNotFoundException ex) {
				} catch (IOException ex) {
					
				} finally {
					if (this.file != null){
						try {
							this.file.close();
						} catch (IOException ex) {	}
					}
				}

                currentFile = null;
            }
        }
        
	}

}
