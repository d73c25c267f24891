package com.brivira.feijidazhan2dx;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivira.engine.MusicPlayer;
import com.brivira.server.GameServer;
import com.brivira.test.J2meTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command's host (README: "Start the program"): runs the game under Robolectric from
 * LogActivity, gives it the surface Robolectric never announces, lets its own loop run, feeds the
 * input given in -Dgame.input (or -Dgame.inputFile) and writes what the game drew after each step
 * to target/run/NN.png, with the shown dialog's texts and each new toast's text in the log.
 * Steps, separated by ';' or new lines: "tap X Y", "drag X1 Y1 X2 Y2", "press X Y",
 * "move X Y FRAMES", "release", "back", "wait FRAMES", "type TEXT", "button WHICH".
 * The phone has a China Mobile SIM (-Dgame.sim= another operator code, or empty for none);
 * -Dgame.keep=true keeps the saved data from one run to the next.
 * Not a test: the test command leaves it out.
 */
@RunWith(J2meTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameRun {

    private static final int FRAME_MS = 40;
    private final File out = new File(System.getProperty("game.out", "target/run"));
    private final File saved = new File(out.getParentFile(), "run-saved");
    private int step;
    private int toasts;
    private float fingerX;
    private float fingerY;

    @Test
    public void run() throws Exception {
        out.mkdirs();
        for (File old : out.listFiles()) {
            old.delete();
        }
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimOperator(System.getProperty("game.sim", "46000"));
        for (int track : MusicPlayer.resourceIds) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + track),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        GameServer server = GameServer.start(0);
        System.setProperty("brivira.server", "127.0.0.1:" + server.getPort());
        try {
            if (Boolean.getBoolean("game.keep")) {
                restore();
            }
            LogActivity splash = Robolectric.buildActivity(LogActivity.class).setup().get();
            idle(3000);
            Intent next = shadowOf(splash).getNextStartedActivity();
            log("splash started " + next.getComponent().getShortClassName());
            LeiDianHDActivity activity =
                    Robolectric.buildActivity(LeiDianHDActivity.class, next).setup().get();
            GameState game = LeiDianHDActivity.gameWorld;
            game.surfaceCreated(game.getHolder());
            idle(FRAME_MS * 50);
            snapshot(game, "start");
            for (String line : input().split("[;\n]")) {
                String[] w = line.trim().split("\\s+");
                if (w[0].isEmpty()) {
                    continue;
                }
                switch (w[0]) {
                    case "tap":
                        touch(game, MotionEvent.ACTION_DOWN, w[1], w[2]);
                        idle(FRAME_MS * 2);
                        touch(game, MotionEvent.ACTION_UP, w[1], w[2]);
                        break;
                    case "drag":
                        drag(game, Float.parseFloat(w[1]), Float.parseFloat(w[2]),
                                Float.parseFloat(w[3]), Float.parseFloat(w[4]));
                        break;
                    case "press":
                        fingerX = Float.parseFloat(w[1]);
                        fingerY = Float.parseFloat(w[2]);
                        touch(game, MotionEvent.ACTION_DOWN, fingerX, fingerY);
                        break;
                    case "move":
                        move(game, Float.parseFloat(w[1]), Float.parseFloat(w[2]), Integer.parseInt(w[3]));
                        break;
                    case "release":
                        touch(game, MotionEvent.ACTION_UP, fingerX, fingerY);
                        break;
                    case "type":
                        type(line.trim().substring(4).trim());
                        break;
                    case "button":
                        button(w[1]);
                        break;
                    case "back":
                        activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        break;
                    case "wait":
                        idle(FRAME_MS * Integer.parseInt(w[1]));
                        break;
                    default:
                        throw new IllegalArgumentException("unknown step: " + line);
                }
                idle(FRAME_MS * 10);
                snapshot(game, line.trim());
            }
            if (Boolean.getBoolean("game.keep")) {
                keep();
            }
        } finally {
            server.stop();
        }
    }

    private String input() throws Exception {
        String file = System.getProperty("game.inputFile");
        if (file != null && !file.isEmpty()) {
            return new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
        }
        return System.getProperty("game.input", "");
    }

    private static void touch(View view, int action, String x, String y) {
        touch(view, action, Float.parseFloat(x), Float.parseFloat(y));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void drag(View view, float x1, float y1, float x2, float y2) {
        fingerX = x1;
        fingerY = y1;
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        move(view, x2, y2, 10);
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    /** Moves the finger that is down to (x, y), a step each frame. */
    private void move(View view, float x, float y, int frames) {
        float x1 = fingerX;
        float y1 = fingerY;
        for (int i = 1; i <= frames; i++) {
            idle(FRAME_MS);
            fingerX = x1 + (x - x1) * i / frames;
            fingerY = y1 + (y - y1) * i / frames;
            touch(view, MotionEvent.ACTION_MOVE, fingerX, fingerY);
        }
    }

    /** The dialog on top, or null when none is showing. */
    private static Dialog shownDialog() {
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                top = dialog;
            }
        }
        return top;
    }

    /** Types the text into the shown dialog's text field. */
    private static void type(String text) {
        for (TextView view : views(shownDialog())) {
            if (view instanceof EditText) {
                view.setText(text);
                return;
            }
        }
        log("no text field shown");
    }

    /** Presses the shown dialog's button: "positive" or "negative" of an alert, else the one labelled so. */
    private static void button(String which) {
        Dialog dialog = shownDialog();
        if (dialog instanceof AlertDialog && which.matches("positive|negative")) {
            ((AlertDialog) dialog).getButton(which.equals("positive")
                    ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            return;
        }
        for (TextView view : views(dialog)) {
            if (view.getText().toString().equals(which)) {
                view.performClick();
                return;
            }
        }
        log("no button " + which + " shown");
    }

    /** The dialog's shown text views, in layout order; none without a dialog. */
    private static List<TextView> views(Dialog dialog) {
        List<TextView> found = new ArrayList<>();
        if (dialog != null) {
            views(dialog.getWindow().getDecorView(), found);
        }
        return found;
    }

    private static void views(View view, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The texts shown under the view, one line. */
    private static String texts(View view) {
        List<TextView> found = new ArrayList<>();
        views(view, found);
        StringBuilder all = new StringBuilder();
        for (TextView text : found) {
            if (text.getText().length() > 0) {
                all.append(all.length() > 0 ? " | " : "").append(text.getText());
            }
        }
        return all.toString();
    }

    /** Lets the game's own thread run for the given time while the main looper serves its messages. */
    private static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private void snapshot(GameState game, String what) throws Exception {
        File png = new File(out, String.format("%02d.png", step++));
        Bitmap frame;
        synchronized (game.frameLock) {
            frame = game.backgroundBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        try (FileOutputStream os = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        log(png.getPath() + ": after \"" + what + "\", screen " + GameState.gameState);
        // Android's toasts and dialogs are not in the back buffer: their texts go to the log. A plain
        // toast's text is kept by its shadow, a custom one's is in its view.
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            Toast toast = shown.get(toasts);
            String text = ReflectionHelpers.getField(shadowOf(toast), "text");
            log("toast: " + (text != null ? text : texts(toast.getView())));
        }
        Dialog dialog = shownDialog();
        if (dialog != null) {
            log("dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }

    private static void log(String line) {
        System.out.println("[game] " + line.replace('\n', ' '));
    }

    private File dataDir() {
        return RuntimeEnvironment.getApplication().getDataDir();
    }

    private void restore() throws Exception {
        copyTree(saved, dataDir());
    }

    private void keep() throws Exception {
        copyTree(dataDir(), saved);
    }

    private static void copyTree(File from, File to) throws Exception {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File f : files) {
            File target = new File(to, f.getName());
            if (f.isDirectory()) {
                copyTree(f, target);
            } else {
                Files.copy(f.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
