package utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Builds one translate animation per object, each starting a little after the one before, so
 * they end in index order.
 */
public class TraslateAnimationManager {

    private static final long DURATION = 600;
    private static final long STAGGER = 60;

    public Animation[] TAnimation;

    public void setObjects(int count) {
        TAnimation = new Animation[count];
    }

    // The arguments are deltas from the view's own position, as TranslateAnimation takes them.
    public void setPositions(int fromX, int toX, int fromY, int toY) {
        for (int i = 0; i < TAnimation.length; i++) {
            TAnimation[i] = new TranslateAnimation(fromX, toX, fromY, toY);
            TAnimation[i].setDuration(DURATION);
            TAnimation[i].setStartOffset(i * STAGGER);
        }
    }
}
