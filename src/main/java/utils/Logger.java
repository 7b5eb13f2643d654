/*
 * Writes a message to the Android error log under a fixed tag; a null argument prints as "null".
 */
package utils;

import android.util.Log;

public final class Logger {

    public static void Print(String val) {
        Log.e(">>>>> yahoo", val + "");
    }
}
