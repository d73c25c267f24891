package javax.microedition.midlet;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;

/**
 * A MIDlet on an Android activity: startApp runs as the activity is created, and pauseApp
 * whenever the activity pauses. The game is laid out for a 480x800 screen.
 */
public abstract class MIDlet extends ActivityMIDletBridge {
    /**
     * The device's display metrics; the image cache reads the density.
     */
    public static DisplayMetrics displayMetrics;

    /**
     * Layout to back buffer, x and y. The back buffer is the 480x800 layout itself and
     * is stretched to the display afterwards, so both are 1.
     */
    public static float bufferScaleX;
    public static float bufferScaleY;

    /**
     * Layout to display pixels, x and y: touches and the surface canvas are in these.
     */
    public static float displayScaleX;
    public static float displayScaleY;

    /**
     * Divisor of the 480 screen mode, whose images stand at 3/2 of their size.
     */
    public static float smallScreenDivisor;

    public static Vibrator vibrator;

    /**
     * Ranking type the ranking screen is opened with.
     */
    public static int rankingType;

    protected abstract void pauseApp();

    protected abstract void startApp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayMetrics = getResources().getDisplayMetrics();
        bufferScaleX = 1.0F;
        bufferScaleY = 1.0F;
        displayScaleX = displayMetrics.widthPixels / 480.0F;
        displayScaleY = displayMetrics.heightPixels / 800.0F;
        smallScreenDivisor = 1.5F;
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        startApp();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseApp();
    }
}
