package com.Zenbelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.Zenbelia.gameplay.GameView;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.C;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void helpButtonStartsARoundOfOneCardWithTheFingerOnEachStep() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out; //DEBUG
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        dash.findViewById(R.id.help_btn).performClick();
        TutorialPlayscreen tutorial = AppRun.follow(TutorialPlayscreen.class, 5);
        GameView game = tutorial.gameView;

        until(() -> GameView.ispass, 60);
        assertEquals(1, C.getInstance().currentTotalCard);
        until(() -> pointsAt(game, game.spriteManager.mDisbtn[0]), 5);
        tap(tutorial, game.spriteManager.mDisbtn[0]);
        until(() -> pointsAt(game, game.spriteManager.Pass_btn), 5);
        tap(tutorial, game.spriteManager.Pass_btn);
        until(() -> started(TutorialScorboard.class), 60);
        AppRun.follow(TutorialScorboard.class, 1);
    }

    /** True when the finger stands over the middle of the sprite's top edge. */
    private static boolean pointsAt(GameView game, Sprite target) {
        Rectangle f = game.spriteManager.arrow2.getBoundingRectangle(), t = target.getBoundingRectangle();
        return Math.abs(f.x + f.width / 2 - (t.x + t.width / 2)) < 1 && Math.abs(f.y - (t.y + t.height)) < 1;
    }

    /** Touches the libGDX view at the middle of the sprite (libGDX counts y from the bottom). */
    private static void tap(TutorialPlayscreen tutorial, Sprite target) {
        Rectangle t = target.getBoundingRectangle();
        float x = t.x + t.width / 2, y = Gdx.graphics.getHeight() - (t.y + t.height / 2);
        long now = SystemClock.uptimeMillis();
        tutorial.gameViewContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        tutorial.gameViewContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static boolean started(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    private static void until(BooleanSupplier done, int seconds) throws Exception {
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }
}
