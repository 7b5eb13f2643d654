package com.Zenbelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Runs the app as the phone would: the launcher activity, then each activity it starts. */
public final class AppRun {
    private AppRun() {
    }

    /** MediaPlayer.create returns null under Robolectric until the sounds are described. */
    public static void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Starts the manifest's launcher activity and follows the screens it opens until one of the class shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startUntil(Class<T> screen, int seconds) throws Exception {
        sounds();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity first = Robolectric.buildActivity(cls, launch).setup().get();
        return cls == screen ? (T) first : follow(screen, seconds);
    }

    /** Runs the main looper, starting each activity that is asked for, until one of the class shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> screen, int seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < seconds * 10; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Activity a = Robolectric.buildActivity(cls, next).setup().get();
                if (cls == screen) {
                    return (T) a;
                }
                continue;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError(screen.getSimpleName() + " did not show within " + seconds + " s");
    }

    /** Runs the main looper and lets real time pass (a game runs on its own thread), 0.1 s at a time, until done. */
    public static void until(BooleanSupplier done, int seconds) throws Exception {
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("not done within " + seconds + " s");
        }
    }

    /** Half a second after the last touch (GameView ignores touches for 10 frames after one), touches the game at x, y (libGDX counts y from the bottom). */
    public static void touch(Playscreen play, float x, float y) throws Exception {
        Thread.sleep(500);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            play.gameViewContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, Gdx.graphics.getHeight() - y, 0));
        }
    }

    /** Touches the sprite's middle, as touch(play, x, y) does. */
    public static void touch(Playscreen play, Sprite target) throws Exception {
        Rectangle t = target.getBoundingRectangle();
        touch(play, t.x + t.width / 2, t.y + t.height / 2);
    }

    /** True when the activity asked for next (which follow starts) is of the class. */
    public static boolean started(Class<? extends Activity> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /** The texts a person sees on the activity's window. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
