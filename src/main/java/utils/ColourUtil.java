/*
 * A public class whose only code is a static initializer that constructs a new ArrayList.
 */
package utils;

import java.util.ArrayList;

public class ColourUtil {

    static {
        new ArrayList<>();
    }

}
