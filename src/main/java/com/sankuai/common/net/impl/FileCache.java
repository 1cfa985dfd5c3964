/*
 * Stores cache entries as files under the app cache directory in file_cache, each named by the MD5
 * hex of the key. The key and validity are mutable state set by the chained setters and read by
 * every other method. Each call recomputes the file from the current key, so setKey must come
 * before any read or write.
 */
package com.sankuai.common.net.impl;

import android.content.Context;

import com.sankuai.common.net.Cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps each entry in its own file under the app's cache directory, named by the MD5 of the key.
 * A save goes to a temporary file first and replaces the entry only once the stream is read to its
 * end, so a reader never sees half an entry.
 */
public class FileCache implements Cache {
    private final File dir;
    private String key;
    private long validity;

    public FileCache(Context context) {
        this.dir = new File(context.getCacheDir(), "file_cache");
    }

    @Override
    public Cache setKey(String key) {
        this.key = key;
        return this;
    }

    @Override
    public Cache setValidity(long validity) {
        this.validity = validity;
        return this;
    }

    @Override
    public boolean hasCache() {
        return file().isFile();
    }

    @Override
    public boolean isExpired() {
        // With validity 60000 and an entry saved 90000 ms ago, 90000 > 60000 counts as expired.
        // With no file, lastModified is 0, so the age is the whole current time and the entry
        // counts as expired.
        return validity > 0 && System.currentTimeMillis() - getLastModified() > validity;
    }

    @Override
    public long getLastModified() {
        return file().lastModified();
    }

    @Override
    public InputStream get() throws IOException {
        return new FileInputStream(file());
    }

    @Override
    public void save(InputStream inputStream) throws IOException {
        File target = file();
        // The directory is made on the first save; the isDirectory check comes first because
        // mkdirs returns false for a directory that already exists.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File temp = new File(dir, target.getName() + ".tmp");
        // The temp file is closed even when reading throws. The input stream is not closed here;
        // the caller still owns it.
        try (OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        // On a failed rename the temp file is deleted and any earlier entry is left as it was.
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("Cannot replace " + target);
        }
    }

    @Override
    public void removeCache() {
        file().delete();
    }

    private File file() {
        try {
            // A null key hashes the text "null". Each digest byte becomes two lowercase hex digits
            // (0x0a gives "0a"), so names are 32 characters long.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name.toString());
        } catch (NoSuchAlgorithmException | IOException e) {
            // Java platforms are required to provide MD5 and UTF-8, so this path is not expected
            // in practice.
            throw new IllegalStateException(e);
        }
    }
}
