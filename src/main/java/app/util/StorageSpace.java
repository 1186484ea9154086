/*
 * The free-space check before a song is loaded for singing: the hasEnoughStorage branch that R8
 * merged into AppHelper, which calls it here.
 */
package app.util;

import android.os.Environment;
import android.os.StatFs;

public final class StorageSpace {

    private StorageSpace() {
    }

    /**
     * Measures usable space on the data directory in decimal megabytes, rounded down. For example,
     * 100000 free blocks of 4096 bytes gives 409600000 bytes, which is 409, so the result is false
     * against the 500 threshold.
     */
    public static boolean hasEnoughStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        long availableBytes = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        return availableBytes / ((long) 1000000) >= 500;
    }
}
