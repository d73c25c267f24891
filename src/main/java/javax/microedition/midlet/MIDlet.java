package javax.microedition.midlet;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;

/**
 * A MIDlet on an Android activity: c() is startApp, run as the activity is created, and b() is
 * pauseApp, run whenever the activity pauses. The game is laid out for a 480x800 screen.
 */
public abstract class MIDlet extends ActivityMIDletBridge {
    /**
     * The device's display metrics; the image cache reads the density.
     */
    public static DisplayMetrics C;

    /**
     * Layout to back buffer, x (D) and y (F). The back buffer is the 480x800 layout itself and
     * is stretched to the display afterwards, so both are 1.
     */
    public static float D;
    public static float F;

    /**
     * Layout to display pixels, x (E) and y (G): touches and the surface canvas are in these.
     */
    public static float E;
    public static float G;

    /**
     * Divisor of the 480 screen mode, whose images stand at 3/2 of their size.
     */
    public static float H;

    public static Vibrator J;

    /**
     * Ranking type the ranking screen is opened with.
     */
    public static int y;

    protected abstract void b();

    protected abstract void c();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C = getResources().getDisplayMetrics();
        D = 1.0F;
        F = 1.0F;
        E = C.widthPixels / 480.0F;
        G = C.heightPixels / 800.0F;
        H = 1.5F;
        J = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        c();
    }

    @Override
    protected void onPause() {
        super.onPause();
        b();
    }
}
