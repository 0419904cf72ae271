package jp.telnevan.nyabel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.telnevan.nyabel.android.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Runs MainActivity as the device would: frames on the main looper, touches through its view. */
public class GameHarness {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    public GameHarness() {
        // the emulated device's media: every sound lasts ten minutes
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // the game leaves some cursors to the collector; no stack trace for each
        dalvik.system.CloseGuard.setEnabled(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        frames(3);
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    public void seconds(float s) {
        frames((int) (s * 60));
    }

    public Stage scene() {
        return (Stage) Gdx.input.processor;
    }

    /** A field of the Stage itself (a scene may declare its own field of the same name). */
    private static Object field(Object o, String name) {
        try {
            Field f = Stage.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }

    /** A private field's value, looked up from the object's class upwards (a Class for a static). */
    public static Object peek(Object o, String name) {
        for (Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o instanceof Class ? null : o);
            } catch (NoSuchFieldException ex) {
                // declared further up
            } catch (IllegalAccessException ex) {
                throw new AssertionError(ex);
            }
        }
        throw new AssertionError(name);
    }

    /** The shadow of the one background-music player that SoundManager holds. */
    public static ShadowMediaPlayer music() {
        return shadowOf((android.media.MediaPlayer) peek(jp.telnevan.nyabel.common.SoundManager.class, "player"));
    }

    /** The actors of the current scene with this name, or of this class. */
    public List<Actor> actors(Object nameOrClass) {
        List<Actor> found = new ArrayList<>();
        collect((Actor) field(scene(), "root"), nameOrClass, found);
        return found;
    }

    private static void collect(Actor actor, Object key, List<Actor> found) {
        if (key.equals(actor.v()) || key instanceof Class && ((Class<?>) key).isInstance(actor)) found.add(actor);
        if (actor instanceof Group) for (Object child : ((Group) actor).getChildren().snapshot()) collect((Actor) child, key, found);
    }

    /** Closes the tutorial card on screen with its close button. */
    public void closeTutorial() {
        Actor panel = actors(jp.telnevan.nyabel.menu.TutorialPanel.class).get(0);
        tap(((Group) panel).getChildren().get(1));
    }

    /** Taps the middle of an actor: a touch down and up on the game's view. */
    public void tap(Actor actor) {
        float x = actor.l() / 2, y = actor.m() / 2;
        for (Actor a = actor; a != null; a = a.getParent()) {
            x += a.j();
            y += a.k();
        }
        tapWorld(x, y);
    }

    public void tapWorld(float x, float y) {
        com.badlogic.gdx.utils.viewport.Viewport viewport = (com.badlogic.gdx.utils.viewport.Viewport) field(scene(), "viewport");
        float sx = viewport.screenX + x * viewport.screenWidth / 640f;
        float sy = Gdx.graphics.getHeight() - 1 - (viewport.screenY + y * viewport.screenHeight / 1036f);
        View view = ((ViewGroup) activity.findViewById(R.id.game_view)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sx, sy, 0));
        frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, sx, sy, 0));
        frames(1);
    }
}
