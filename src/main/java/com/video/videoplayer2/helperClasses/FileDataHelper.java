/*
 * Formats a byte count as a readable size: for 1536, unitIndex is 1, giving "1.5 KB". Zero or
 * negative input returns "0".
 */
package com.video.videoplayer2.helperClasses;

import java.text.DecimalFormat;

public class FileDataHelper {
    public static String getFileSize(long bytes) {
        if (bytes <= 0) {
            return "0";
        }
        int unitIndex = (int) (Math.log10(bytes) / Math.log10(1024.0d));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        double pow = Math.pow(1024.0d, unitIndex);
        return decimalFormat.format(bytes / pow) + " " + new String[]{"B", "KB", "MB", "GB", "TB"}[unitIndex];
    }

}
