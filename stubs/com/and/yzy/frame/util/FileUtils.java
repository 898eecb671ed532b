// Stand-in for the app framework's file helper (not served by any registry).
package com.and.yzy.frame.util;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class FileUtils {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of a file, or of everything under a folder, in the unit sizeType names (1 B, 2 KB,
     * 3 MB, 4 GB), rounded to two decimals; 0 when the path does not exist.
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        long bytes = sizeOf(new File(path));
        double value;
        switch (sizeType) {
            case SIZETYPE_B:
                value = bytes;
                break;
            case SIZETYPE_KB:
                value = bytes / 1024.0;
                break;
            case SIZETYPE_MB:
                value = bytes / (1024.0 * 1024.0);
                break;
            case SIZETYPE_GB:
                value = bytes / (1024.0 * 1024.0 * 1024.0);
                break;
            default:
                value = bytes;
                break;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    /** Deletes everything inside the folder; the folder itself stays. */
    public static void delAllFile(String path) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                delAllFile(child.getPath());
            }
            child.delete();
        }
    }
}
