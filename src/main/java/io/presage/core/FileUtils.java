package io.presage.core;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * File helpers of the cache.
 */
final class FileUtils {
    /** The most bytes that a cache folder holds before writes stop. */
    static final long MAX_SIZE = 5 * 1024 * 1024;

    private FileUtils() {
    }

    /**
     * Sorts by last change, then name: oldest first, or newest first.
     */
    static void sort(File[] files, boolean newestFirst) {
        // The name breaks ties between equal change times, so the order is repeatable. A missing
        // file reports time 0 and sorts as oldest.
        Comparator<File> order = Comparator.comparingLong(File::lastModified).thenComparing(File::getName);
        // reversed() flips both keys, so newest first also puts names in descending order.
        Arrays.sort(files, newestFirst ? order.reversed() : order);
    }

    static void delete(File file) {
        file.delete();
    }

    /**
     * @return the bytes of the files in the folder
     */
    static long getFolderSize(File folder) {
        long size = 0;
        // Only direct children count. listFiles gives null for a path that is no folder, and the
        // size is then 0.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }
}
