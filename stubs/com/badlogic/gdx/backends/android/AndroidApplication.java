// Stand-in for libGDX's Android backend: runs the listener on the headless backend with a GL20 that draws nothing.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class AndroidApplication extends Activity {
    private HeadlessApplication app;
    private InputProcessor processor;
    private int width, height, touchX, touchY, lastId;
    private boolean paused;

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = Math.max(metrics.widthPixels, metrics.heightPixels);
        height = Math.min(metrics.widthPixels, metrics.heightPixels);
        Gdx.gl = Gdx.gl20 = proxy(GL20.class, null);
        return new View(this) {
            // As a phone's GL thread waits for its surface, the loop starts once the view is in the window: after onCreate.
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (app != null) return;
                app = new HeadlessApplication(listener, new HeadlessApplicationConfiguration()) {
                    @Override
                    protected void mainLoop() {
                        Gdx.graphics = proxy(Graphics.class, graphics);
                        Gdx.input = proxy(Input.class, input);
                        super.mainLoop();
                    }
                };
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                int action = event.getActionMasked(), x = (int) event.getX(), y = (int) event.getY();
                app.postRunnable(() -> {
                    touchX = x;
                    touchY = y;
                    if (processor == null) return;
                    if (action == MotionEvent.ACTION_DOWN) processor.touchDown(x, y, 0, 0);
                    else if (action == MotionEvent.ACTION_MOVE) processor.touchDragged(x, y, 0);
                    else if (action == MotionEvent.ACTION_UP) processor.touchUp(x, y, 0, 0);
                });
                return true;
            }
        };
    }

    /** Graphics and Input answer the view's size, a frame time of at least 1/60 s and the last touch, else ask the headless ones; GL20 (target null) hands out ids and reports shaders compiled and programs linked. */
    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, Object target) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            String name = m.getName();
            Class<?> r = m.getReturnType();
            switch (name) {
                case "getWidth": return width;
                case "getHeight": return height;
                case "getDeltaTime": return Math.max((float) m.invoke(target, a), 1 / 60f); // a phone draws at most once per 60 Hz vsync; back-to-back headless frames would stretch the game's delta-based animations
                case "getX": return touchX;
                case "getY": return touchY;
                case "getInputProcessor": return processor;
                case "setInputProcessor": processor = (InputProcessor) a[0]; return null;
                case "glGetShaderiv":
                case "glGetProgramiv":
                    ((IntBuffer) a[2]).put(0, (int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS ? 1 : 0);
                    return null;
            }
            if (target != null) return m.invoke(target, a);
            if (r == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? ++lastId : 0;
            return r == boolean.class ? false : r == String.class ? "" : null;
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (app == null) return;
        paused = true;
        app.postRunnable(app.getApplicationListener()::pause);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) app.postRunnable(app.getApplicationListener()::resume);
        paused = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (app != null) app.exit();
    }
}
