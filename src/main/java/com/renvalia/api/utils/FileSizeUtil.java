/*
 * Measures a file, or a directory by summing every file beneath it, and reports the total in the
 * chosen unit rounded to two decimals.
 */
package com.renvalia.api.utils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 文件或文件夹大小
 */
public final class FileSizeUtil {

    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    private FileSizeUtil() {
    }

    /**
     * 按 sizeType（1 B，2 KB，3 MB，4 GB）返回大小，保留两位小数；路径为空或不存在时为 0
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        if (path == null) {
            return 0;
        }
        long size = getSize(new File(path));
        double value;
        // Any sizeType outside 2 to 4 falls to the default and returns bytes.
        switch (sizeType) {
            case SIZETYPE_KB:
                value = size / 1024.0;
                break;
            case SIZETYPE_MB:
                value = size / (1024.0 * 1024);
                break;
            case SIZETYPE_GB:
                value = size / (1024.0 * 1024 * 1024);
                break;
            default:
                value = size;
                break;
        }
        // BigDecimal rounds half up to two places. For example, 1536 bytes in KB is 1.5, and 1000
        // bytes in KB is 0.9765625, which becomes 0.98.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Recurses into directories. A missing path counts as 0, and a directory whose listing returns
     * null adds nothing.
     */
    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
