/*
 * Reads and releases cache files that are laid out as a bitmap of store.getBitmapSize() bytes,
 * then a 4-byte field, then 1500-byte slots. Each slot holds an int length, an 8-byte long and
 * that many gzip-compressed bytes. openEntry reads the bitmap, then reads every slot from the
 * first used one up to a computed last slot. It wraps those chunks and their slot index range in a
 * CacheEntry. releaseEntry clears that range in the bitmap and deletes the file once no bit is
 * left. Every operation locks this, opens the shared file field on currentFile, closes it in a
 * finally block and then clears currentFile.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.zip.GZIPInputStream;

public final class CacheFileManager {

	private CacheStore store;
	/**
	 * Set from the store at the start of each locked operation and reset to null before that
	 * operation returns normally.
	 */
	private			   File currentFile = null;
	private 		   RandomAccessFile file;

	protected CacheFileManager(CacheStore store){

		super();

		this.store = store;

	}

	/**
	 * Decompresses the whole gzip buffer in 1 KB reads and returns only the first decompressed
	 * byte, which readChunks checks against 3, 4 and 41.
	 */
	private static byte inflateFirstByte (byte[] input) {
		ByteArrayInputStream bais = null; GZIPInputStream gzip = null; 
		byte[] buf = null, out = null; ByteArrayOutputStream baos = null; 
		int len = 0;
		try {
			bais = new ByteArrayInputStream  (input); 
			gzip = new GZIPInputStream (bais); 
			
			buf  = new byte[ 1 << 10 ];
			baos = new ByteArrayOutputStream ();
			
			while ( ( len = gzip.read(buf, 0, buf.length) ) != -1 ) {
				baos.write(buf, 0, len);
			}

			out = baos.toByteArray();
			
			baos.flush(); 
			baos.close();
			gzip.close();
			bais.close();
		} catch (Exception ex) {}
		
		return out [0];
	}

	// Steps back slot by slot until the offset lies inside the file
	private static int findLastSlot(int startOffset, int fileSize, int slotCount) {

        int off;

        // Starts at the slot historyLength - 1 places after startOffset and drops 1500 at a time
        // until the offset is below fileSize; for example, startOffset 1000, slotCount 3 and
        // fileSize 3500 give 4000, then 2500.
        for (off = startOffset + 1500 * (slotCount - 1); off >= fileSize; off -= 1500);

        return off;
    }

	/**
	 * Maps the lowest set bit i to the byte offset of slot i, which is bitmapSize + 4 + i * 1500;
	 * with a 16-byte bitmap, bit 2 gives 3020, and an empty bitmap gives 0.
	 */
	private int firstUsedOffset(BitSet slots) {
        for(int i=0;i<slots.length();++i) {
            if(slots.get(i)) {
                return (i * 1500) + 4 + store.getBitmapSize();
            }
        }
        return 0;
    }

    /**
     * Reads one slot every 1500 bytes from currentPos through endPos inclusive. It returns null as
     * soon as a length falls outside 1..1500 or a decompressed first byte is not 3, 4 or 41. An
     * IOException skips only that slot.
     */
    private ArrayList readChunks(int currentPos, int endPos) {
    	
    	ArrayList    data 		 = new ArrayList();
    	byte[]       buffer;
    	int 		 length;
    	byte 		 init;
    	
        while (currentPos <= endPos) {
            try {
                file.seek(currentPos);

                length = file.readInt ();

                // Skips the 8-byte id that CacheFileWriter stores after the length.
                file.readLong ();

                if (length <= 0) return null;
                if (length > 1500) return null;
                buffer = new byte[length]; file.read(buffer);
                init = CacheFileManager.inflateFirstByte(buffer);

                if (init != 3 &&
                	init != 4 &&
                	init != 41) return null;

                data.add(buffer);
            } catch (IOException e) {}
            currentPos += 1500;
        }
        return data;
    }
    
    /**
     * Reads from the current file pointer, so it has to run right after the file is opened, while
     * the pointer is still at offset 0; it returns null if the read fails.
     */
    private BitSet readBitmap(){
    	
    	byte[] data = new byte[store.getBitmapSize()];
    	try {
    		this.file.read(data);
    	} catch (IOException ioex){
    		return null;
    	}
    	
    	return CacheStore.toBitSet(data);
    	
    }

	/**
	 * Counts the set bits in the read file's bitmap and returns 0 when there is no read file,
	 * caching is disabled or opening the file fails.
	 */
	protected final int countUsedSlots() {

        synchronized(this) {
        	
            currentFile = store.getReadFile();
            if(currentFile == null)
            	return 0;
            int page = 0; BitSet slots;
            
            try {
            	
            	this.file = new RandomAccessFile(store.getReadFile(),"rw");
        		    		
        		byte[] data = new byte[this.store.getBitmapSize()];
        		
        		if (CacheFlags.cacheDisabled){
        			try {
        				this.file.close();
        				return 0;
        			} catch (IOException ex) { }
        		}

        		this.file.read(data);
        		slots = CacheStore.toBitSet (data);
        		for (int i=0;i<slots.size();++i) {
                    if(slots.get(i)) ++page;
        		}
        		
            } catch (NullPointerException ex){

            } catch (FileNotFoundException ex){

            } catch (IOException ex){ } finally {
            	if (this.file != null){
            		try {
						this.file.close();
					} catch (IOException e) { }
            	}
            }

            currentFile = null;
            return page;

        }

    }
	
	/**
	 * historyLength sets how many slots, counted from the first used one, openEntry tries to read.
	 * Every failure returns null, and most of them also delete the file.
	 */
	protected final CacheEntry openEntry(int historyLength) {

        if(this.store == null){
        	return null;
        }
        
        CacheEntry entry = null;

        synchronized (this){

            currentFile = store.getReadFile();
            if(currentFile == null)
            	return null;

            try {
            	
                this.file = new RandomAccessFile(currentFile,"rw");
 
        		if (CacheFlags.cacheDisabled){
        			try {
        				this.file.close();
        				return null;
        			} catch (IOException ex) { }
        		}

               	BitSet usage = this.readBitmap();
                	
                if (usage != null) {
                    	
                    int startOffset = this.firstUsedOffset(usage);
                    int tailOffset   = findLastSlot(startOffset, (int)currentFile.length(), historyLength);

                    ArrayList       page = this.readChunks   (startOffset, tailOffset);

                    // A single bad chunk makes the whole file unusable, so the file is removed.
                    if (page == null) {
                    	currentFile.delete();
                    	return null;
                    }
                        
                    int[] usedRanges = new int[2];
                    // Turns byte offsets back into slot indices; with a 16-byte bitmap, offset
                    // 3020 becomes (3020 - 16 - 4) / 1500 = 2.
                    usedRanges[0] = (startOffset - this.store.getBitmapSize() - 4) / 1500;
                    usedRanges[1] = (tailOffset - this.store.getBitmapSize() - 4) / 1500;

                    entry = new CacheEntry(currentFile,page,usedRanges);
                   	
                } else {     
                    	
                    currentFile.delete ();
                    return null;
                        
                }   	

            } catch (Exception ex){ } finally {
            	
            	if (this.file != null){
            		try {
                		this.file.close();
					} catch (Exception ex) { }
            	}
            	
            }

            // Entries whose size is 100 or less, 5242880 or more, or that were never built because
            // of an exception, have their file deleted.
            if (entry == null || entry.getSize() <= 100 || entry.getSize() >= 5242880){            	
                currentFile.delete();
                currentFile = null;
				return null;
            }

            return entry;

        }

    }

    /**
     * Clears the entry's inclusive slot range in the bitmap and writes the bitmap back at offset
     * 0. The file is deleted when no slot stays in use.
     */
    protected final void releaseEntry(CacheEntry entry) {

        synchronized(this) {

			BitSet slots = null; byte[] data;
            currentFile = entry.file;
            
            if(currentFile != null) {
                
                try {

                	this.file = new RandomAccessFile(this.currentFile,"rw");
                	data = new byte[this.store.getBitmapSize()];

                	if (CacheFlags.cacheDisabled){
                		try {
                			this.file.close();
                			return;
                		} catch (IOException ex) { }
                	}

                	this.file.read(data);
                	slots = CacheStore.toBitSet (data);

                	if (entry.hasRange()){
                		for (int i = entry.range[0]; i <= entry.range[1]; i++){
                            slots.set(i,false);
                        }
                		// The bitmap read moved the pointer past the bitmap, so the writer has to
                		// go back to offset 0 to overwrite it.
                		file.seek(0);
                		file.write(CacheStore.toBytes(slots));
                	}
        			
                }  catch (FileNotFoundException ex) {
                } catch (IOException ex) {} finally {
                	if (this.file != null){
                		try {
                    		this.file.close();
    					} catch (IOException ex) { }
                	}
                }

                // slots is still null when the open or the read failed, and in that case the file
                // is kept.
                if(slots != null && slots.isEmpty())
                    currentFile.delete();
                currentFile = null;

            }

        }

    }

}
