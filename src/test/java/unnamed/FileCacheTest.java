/*
 * Exercises the paged cache file: CacheFileWriter puts pages into slots of a CacheStore,
 * CacheFileManager opens them in write order and frees their slots on release, and a file that
 * fails its checks is deleted. Pages here are 80 random bytes tagged by their first byte, and
 * inflate undoes the gzip that the opened pages hold. The last tests cover the header's byte
 * layout and FileObjectStore's serialized objects.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Random;
import java.util.zip.GZIPInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    private File file;
    private CacheStore store;

    @Before
    public void setUp() {
        file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages/cache");
        store = new CacheStore(file, 8);
    }

    /** A record whose first byte is the tag and whose rest does not compress. */
    private static byte[] record(int tag, long seed) {
        byte[] data = new byte[80];
        // A fixed seed yields the same bytes again, so the test can rebuild a record to compare it
        // with what was read.
        new Random(seed).nextBytes(data);
        data[0] = (byte) tag;
        return data;
    }

    private static byte[] inflate(byte[] gzip) throws IOException {
        return new GZIPInputStream(new ByteArrayInputStream(gzip)).readAllBytes();
    }

    @Test
    public void pagesAreWrittenReadInOrderAndEvictedWhenReleased() throws IOException {
        CacheFileWriter writer = new CacheFileWriter(store);
        CacheFileManager manager = new CacheFileManager(store);
        for (int i = 0; i < 4; i++) {
            writer.writePage(i, record(3, i));
        }
        assertEquals(4, manager.countUsedSlots());

        CacheEntry first = manager.openEntry(2);
        // openEntry(2) takes the two oldest pages, those written with 0 and 1; each page element
        // is gzip bytes.
        assertEquals(2, first.page.size());
        assertArrayEquals(record(3, 1), inflate((byte[]) first.page.get(1)));
        manager.releaseEntry(first);
        // Releasing the entry frees its two slots, leaving 4 - 2 = 2.
        assertEquals(2, manager.countUsedSlots());

        // Asking for 10 with only two pages left yields those two; range holds 2 and 3, the first
        // arguments they were written with, and after their release the file is removed.
        CacheEntry rest = manager.openEntry(10);
        assertArrayEquals(new int[]{2, 3}, rest.range);
        assertArrayEquals(record(3, 2), inflate((byte[]) rest.page.get(0)));
        manager.releaseEntry(rest);
        assertFalse(file.exists());
    }

    @Test
    public void aSlotWithAnUnknownTagDropsTheFile() {
        CacheFileWriter writer = new CacheFileWriter(store);
        writer.writePage(1, record(3, 1));
        // Tag 7 differs from the tag 3 every other record uses; opening then returns null and the
        // file is deleted.
        writer.writePage(2, record(7, 2));

        assertNull(new CacheFileManager(store).openEntry(2));
        assertFalse(file.exists());
    }

    @Test
    public void aNextSlotIndexPastTheBitmapMarksTheFileCorrupt() throws IOException {
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Eight zero bytes followed by the int 64, written by hand so the writer meets a file
            // it did not produce; the assertion expects that file deleted.
            raf.write(new byte[8]);
            raf.writeInt(64);
        }
        new CacheFileWriter(store).writePage(1, record(3, 1));
        assertFalse(file.exists());
    }

    @Test
    public void headerWritesItsFieldsThenOneSevenByteRecordEach() {
        CacheHeader header = new CacheHeader();
        header.offset = 9;
        header.entryCount = 1;
        PageRecord record = new PageRecord();
        record.id = 5;
        record.offset = 300;
        record.type = 4;
        header.entries.add(record);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        assertTrue(header.writeTo(new DataOutputStream(out)));
        // The record's seven bytes are a two-byte id 5, a four-byte offset 300 (0, 0, 1, 44, that
        // is 256 + 44) and the one-byte type 4; just before them, the count 1 takes two bytes.
        assertArrayEquals(new byte[]{2, 0, 0, 0, 0, 0, 9, 0, 1, 0, 5, 0, 0, 1, 44, 4}, out.toByteArray());
    }

    @Test
    public void objectsRoundTripAndAnUnreadableFileGivesNullAndALog() throws IOException {
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "object").getPath();
        HashMap<String, Integer> map = new HashMap<>();
        map.put("shops", 3);
        FileObjectStore.writeObjectToFile(path, map);
        assertEquals(map, FileObjectStore.readObjectFromFile(path));

        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write("not serialized".getBytes());
        }
        // Bytes that are not a serialized object give null rather than an exception, plus a log
        // under the Analytics tag.
        assertNull(FileObjectStore.readObjectFromFile(path));
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.startsWith("FileUtils restoreObject"));
    }
}
