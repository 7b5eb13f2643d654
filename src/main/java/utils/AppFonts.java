package utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads the game font once. Avanti stays set for the whole process, so screens that never build
 * an AppFonts can still read it.
 */
public class AppFonts {

    public static Typeface Avanti;

    public AppFonts(Context context) {
        if (Avanti == null) {
            Avanti = Typeface.createFromAsset(context.getAssets(), "font/poetsenone.ttf");
        }
    }
}
