package com.welrolor.cellthreat.network.http.tools;

import com.welrolor.cellthreat.network.http.Cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;

/**
 * Keeps each entry in its own file in the directory, named from a hash of its key. The entries
 * stay within maxBytes together: the oldest files go first, and an entry bigger than the limit is
 * not kept.
 */
public class DiskCache implements Cache {

    private static final String SUFFIX = ".cache";

    private final File dir;
    private final int maxBytes;

    public DiskCache(File dir, int maxBytes) {
        this.dir = dir;
        this.maxBytes = maxBytes;
    }

    @Override
    public synchronized byte[] get(String key) {
        File file = fileFor(key);
        try {
            return file.exists() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public synchronized void put(String key, byte[] data) {
        // Data over the limit returns early, so the old entry under this key stays.
        if (data.length > maxBytes) {
            return;
        }
        File file = fileFor(key);
        // Deleting the old file first keeps its size out of trim's total.
        file.delete();
        // With maxBytes 100 and 30 bytes of data, older entries are cut down to at most 70 bytes.
        trim(maxBytes - data.length);
        try {
            dir.mkdirs();
            Files.write(file.toPath(), data);
        } catch (IOException e) {
            // A failed write leaves no partial file behind.
            file.delete();
        }
    }

    /** Deletes the oldest entries until the rest take at most limit bytes. */
    private void trim(long limit) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(SUFFIX));
        // listFiles returns null when the directory does not exist yet, and then there is nothing
        // to trim.
        if (files == null) {
            return;
        }
        // The oldest by modification time are deleted first.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; i < files.length && total > limit; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private File fileFor(String key) {
        // A name-based UUID maps the same key to the same file every time.
        return new File(dir, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)) + SUFFIX);
    }
}
