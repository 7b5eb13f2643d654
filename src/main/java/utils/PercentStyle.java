/*
 * Mutable holder for a text size and a Paint alignment, with getters and setters. The no-argument
 * constructor leaves the size at 0 and the alignment null until they are set.
 */
package utils;

import android.graphics.Paint;

public class PercentStyle {
    private float textSize;
    private Paint.Align align;
    private boolean percentSign;

    public PercentStyle() {
    }


    public Paint.Align getAlign() {
        return align;
    }

    public float getTextSize() {
        return textSize;
    }


    public void setAlign(Paint.Align align) {
        this.align = align;
    }


    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
