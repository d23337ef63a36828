/*
 * Compares files by File.lastModified, so a missing file, which reads 0, sorts ahead of files that
 * have a date.
 */
package app.lock.core.util;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files oldest first.
 */
public class FileDateComparator implements Comparator<File> {
    public static final FileDateComparator instance = new FileDateComparator();

    @Override
    public int compare(File first, File second) {
        return Long.compare(first.lastModified(), second.lastModified());
    }
}
