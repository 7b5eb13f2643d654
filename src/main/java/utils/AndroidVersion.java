/*
 * Compares the running SDK level with the Honeycomb (API 11) and Honeycomb MR2 (API 13) codes.
 */
package utils;

import android.os.Build;

public class AndroidVersion {

    public static boolean isBeforeHoneycomb() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isHoneycombMr2OrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
    }
}
