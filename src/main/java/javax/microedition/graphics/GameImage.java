package javax.microedition.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.brivira.feijidazhan2dx.GameState;

/**
 * Image backed directly by an Android Bitmap.
 */
public final class GameImage {
    /**
     * Stays null when loading fails, and getWidth or getHeight then throw NullPointerException.
     */
    public Bitmap bitmap = null;

    GameGraphics graphics;
    BitmapFactory.Options decodeOptions = null;

    /**
     * creates a mutable 1x1 image with its own graphics.
     */
    public GameImage() {
        // This is the only constructor that sets graphics. Images loaded from paths or bytes have
        // none, so drawRegion's self-target check never matches them.
        this.bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        this.graphics = new GameGraphics(this.bitmap);
    }

    /**
     * @param path file path
     */
    public GameImage(String path) {
        try {
            // Load failures are logged and swallowed instead of thrown.
            this.bitmap = BitmapCache.getInstance().loadBitmap(path);
        } catch (Exception ex) {
            Log.e("Image", "create image from \"" + path + "\" failed!", ex);
        }

        Log.v("Image", "Image.bitmap = " + this.bitmap);
    }

    public GameImage(String path, int width, int height) {
        try {
            this.bitmap = BitmapCache.getInstance().loadScaledBitmap(path, width, height);
        } catch (Exception ex) {
            Log.e("Image", "create image from \"" + path + "\" failed!", ex);
        }
        Log.v("Image", "Image.bitmap = " + this.bitmap);
    }

    /**
     * @param data   encoded image data, read from offset 0
     * @param length length of created image
     */
    private GameImage(byte[] data, int length) {
        Log.v("Image", "created bitmap: data = " + data.length + "\toffset=0\tlength = " + length);
        String header = "";
        // Reads data[0] to data[15], so an array shorter than 16 bytes throws
        // ArrayIndexOutOfBoundsException here. Negative bytes print sign-extended: -1 shows as
        // ffffffff.
        for (int i = 0; i < 16; ++i) {
            header += "  " + Integer.toHexString((int) data[i + 0]);
        }
        Log.v("Image", "header: " + header);

        // decodeByteArray returns null for undecodable data, leaving bitmap null.
        this.bitmap = BitmapFactory.decodeByteArray(data, 0, length);

        Log.v("Image", "created bitmap: " + this.bitmap);
    }

    /**
     * create from encoded image bytes
     *
     * @param data   encoded image data
     * @param length number of bytes to decode, starting at 0
     *
     * @return new GameImage
     */

    public static GameImage fromBytes(byte[] data, int length) {
        // Rejects empty arrays and lengths past the end of data. A length of 0 passes.
        if (data.length <= 0 || length < 0 || (length + 0) > data.length) {
            throw new ArrayIndexOutOfBoundsException();
        }

        return new GameImage(data, length);
    }

    public final int getHeight() {
        return this.bitmap.getHeight();
    }

    public final int getWidth() {
        return this.bitmap.getWidth();
    }

    public final int getScaledWidth() {
        // The 480 size uses integer 3/2 scaling: width 41 gives 61.
        return GameState.screenHeight2 == 480 ? this.bitmap.getWidth() * 3 / 2 : this.bitmap.getWidth();
    }

    public final int getScaledHeight() {
        return GameState.screenHeight2 == 480 ? this.bitmap.getHeight() * 3 / 2 : this.bitmap.getHeight();
    }
}
