/*
 * A TextView subclass that adds nothing; its one constructor passes the context and attributes
 * straight to TextView.
 */
package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MagicTextView extends TextView {

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
