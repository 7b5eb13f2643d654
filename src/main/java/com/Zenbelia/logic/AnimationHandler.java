/*
 * Precomputes evenly spaced positions along a straight line between two points into the parallel x
 * and y arrays, one entry per animation step.
 */
package com.Zenbelia.logic;

public class AnimationHandler {

    public float[] x = new float[5500];
    public float[] y = new float[5500];

    public int index = 0;
    public int steps = 20;
    public float sx = 0;
    public float sy = 0;
    public float error2 = 0;


    public AnimationHandler(float startX, float startY, float endX, float endY, int steps) {

        sx = endX - startX;
        sy = endY - startY;
        this.steps = steps;
        if (this.steps >= x.length)
            this.steps = 0;
        // Each step adds one fixed delta. From (0,0) to (100,0) in 20 steps gives sx = 5, so
        // x[0..19] runs 0, 5, … 95 and the end point itself is never stored. Step counts of 5500
        // or more become 0, and the loop then fills nothing past index 0.
        sx = sx / this.steps;
        sy = sy / this.steps;
        x[0] = startX;
        y[0] = startY;

        for (int i = 1; i < this.steps; i++) {

            try {
                x[i] = x[i - 1] + sx;
                y[i] = y[i - 1] + sy;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
