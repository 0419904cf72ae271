// Stands in for libGDX's Android backend: an Activity whose view runs the listener on the main looper, one frame every 16 ms.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

public class AndroidApplication extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> runnables = new ArrayList<>();
    private final List<int[]> touches = new ArrayList<>();
    private ApplicationListener listener;
    private View view;
    private boolean created, running, resumed;
    private long lastFrame;
    private int width, height;

    private final Runnable frame = new Runnable() {
        public void run() {
            if (!running) return;
            long now = SystemClock.uptimeMillis();
            // The first frame after a start or resume has no delta.
            Gdx.graphics.deltaTime = lastFrame == 0 ? 0 : (now - lastFrame) / 1000f;
            lastFrame = now;
            if (!created) {
                created = true;
                listener.create();
            }
            if (resumed) {
                resumed = false;
                listener.resume();
            }
            // Until the view is laid out, the display's size stands for it.
            int w = view.getWidth() > 0 ? view.getWidth() : Gdx.graphics.width, ht = view.getWidth() > 0 ? view.getHeight() : Gdx.graphics.height;
            if (w != width || ht != height) {
                Gdx.graphics.width = width = w;
                Gdx.graphics.height = height = ht;
                listener.resize(width, height);
            }
            List<Runnable> posted;
            synchronized (runnables) {
                posted = new ArrayList<>(runnables);
                runnables.clear();
            }
            for (Runnable r : posted) r.run();
            List<int[]> events = new ArrayList<>(touches);
            touches.clear();
            for (int[] t : events) {
                Gdx.InputProcessor p = Gdx.input.processor;
                if (p == null) continue;
                if (t[0] == 0) p.touchDown(t[1], t[2], t[3], 0);
                else if (t[0] == 1) p.touchDragged(t[1], t[2], t[3]);
                else p.touchUp(t[1], t[2], t[3], 0);
            }
            listener.render();
            handler.postDelayed(this, 16);
        }
    };

    /** Fills Gdx, and returns the view whose frames drive the listener (create on the first, then resize when its size changes, then render). */
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        Gdx.graphics = new Gdx.Graphics();
        Gdx.graphics.width = getResources().getDisplayMetrics().widthPixels;
        Gdx.graphics.height = getResources().getDisplayMetrics().heightPixels;
        Gdx.audio = new Gdx.Audio();
        Gdx.input = new Gdx.Input();
        Gdx.files = new Gdx.Files(getAssets());
        Gdx.gl = new com.badlogic.gdx.graphics.GL20();
        view = new View(this) {
            public boolean onTouchEvent(MotionEvent e) {
                int action = e.getActionMasked(), index = e.getActionIndex();
                if (action == MotionEvent.ACTION_MOVE) {
                    for (int i = 0; i < e.getPointerCount(); i++) touch(1, e, i);
                } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                    touch(0, e, index);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
                    touch(2, e, index);
                }
                return true;
            }
        };
        running = true;
        // Posting the frame here means create, resize and render all run on the UI thread in this
        // stub. libGDX runs them on its GL render thread after the surface exists.
        handler.post(frame);
        return view;
    }

    private void touch(int kind, MotionEvent e, int index) {
        touches.add(new int[] {kind, (int) e.getX(index), (int) e.getY(index), e.getPointerId(index)});
    }

    /** Runs on the main looper before the next frame's render. */
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    protected void onPause() {
        if (running && created) listener.pause();
        running = false;
        lastFrame = 0;
        handler.removeCallbacks(frame);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null && !running) {
            resumed = created;
            running = true;
            handler.post(frame);
        }
    }

    @Override
    protected void onDestroy() {
        if (created) listener.dispose();
        running = false;
        handler.removeCallbacks(frame);
        super.onDestroy();
    }
}
