package com.brivira.feijidazhan2dx;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Test helper: starts LeiDianHDActivity on a first launch, gives the game its surface and runs its
 * loop one frame at a time (tick, update, touch, draw) instead of the game's own thread.
 */
final class Play {
    final LeiDianHDActivity activity;
    final GameState game;
    private final Method update;
    private final Method touch;

    Play(boolean toMenu) throws Exception {
        GameState.player = null;
        Game.resetKeys();
        Game.clearTouch();
        LeiDianHDActivity.gameStarted = false;
        activity = Robolectric.buildActivity(LeiDianHDActivity.class).setup().get();
        game = LeiDianHDActivity.gameWorld;
        Thread loop = game.gameThread;
        game.gameThread = null;
        loop.join(2000);
        // statics and the record store outlive a test: each test starts as a first launch
        GameState.running = true;
        GameState.difficulty = 0;
        GameState.maxProgress = 0;
        GameState.activated = false;
        GameState.busy = false;
        GameState.level3 = 0;
        set("isTutorialDone", false);
        game.surfaceCreated(game.getHolder());
        update = GameState.class.getDeclaredMethod("updateState");
        touch = GameState.class.getDeclaredMethod("handleTouch");
        update.setAccessible(true);
        touch.setAccessible(true);
        if (toMenu) {
            until(3, 100);
        }
    }

    void frames(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            GfxUtil.tick();
            update.invoke(game);
            touch.invoke(game);
            game.repaintScreen();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What the game draws now (its back buffer), with no frame run. */
    Bitmap drawn() {
        game.repaintScreen();
        return game.backgroundBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    boolean until(int state, int max) throws Exception {
        for (int i = 0; i < max && GameState.gameState != state; i++) {
            frames(1);
        }
        return GameState.gameState == state;
    }

    void event(int action, float x, float y) throws Exception {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        game.dispatchTouchEvent(e);
        e.recycle();
        frames(1);
    }

    void tap(float x, float y) throws Exception {
        event(MotionEvent.ACTION_DOWN, x, y);
        event(MotionEvent.ACTION_UP, x, y);
        frames(2);
    }

    void back() throws Exception {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frames(2);
    }

    Object get(String name) throws Exception {
        Field f = GameState.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(game);
    }

    void set(String name, Object value) throws Exception {
        Field f = GameState.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(game, value);
    }

    void call(String method) throws Exception {
        Method m = GameState.class.getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(game);
    }

    /** A player past the tutorial and the training stage, on the given stage. */
    void trained(int stage) throws Exception {
        GameState.running = false;
        GameState.onlineMode = false;
        set("isTutorialDone", true);
        GameState.difficulty = (byte) stage;
        GameState.maxProgress = stage;
    }

    /** Main menu START, the briefing's start, the hangar's next: the props screen (126). */
    void toProps() throws Exception {
        tap(240, 295);
        until(27, 30);
        frames(30);
        tap(475, 795);
        frames(5);
        tap(400, 770);
        until(126, 10);
        frames(30);
    }

    /** The props screen's start: the battle, its plane climbed in. */
    void toBattle() throws Exception {
        tap(475, 795);
        frames(60);
    }
}
