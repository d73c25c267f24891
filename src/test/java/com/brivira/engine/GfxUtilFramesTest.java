/*
 * Checks that GfxUtil.drawNumber takes each digit's cell from a horizontal strip image and draws
 * the digits left to right. The test paints a 40x4 strip of ten 4-pixel cells, each in its own
 * colour, and loads it as a GameImage from PNG bytes. It then draws 305 at (100, 50) on a blank
 * 480x800 bitmap and samples one pixel inside each expected cell.
 */
package com.brivira.engine;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.brivira.feijidazhan2dx.GameState;
import com.brivira.test.J2meTestRunner;

import java.io.ByteArrayOutputStream;

import javax.microedition.graphics.GameGraphics;
import javax.microedition.graphics.GameImage;
import javax.microedition.midlet.MIDletTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(J2meTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GfxUtilFramesTest {

    @Test
    public void numberStripDrawsEachDigitsCellInOrder() {
        Robolectric.buildActivity(MIDletTest.App.class).setup();
        GameState.screenWidth = 480;
        GameState.screenHeight = 800;
        // a strip of ten 4x4 cells, one colour per digit
        Bitmap strip = Bitmap.createBitmap(40, 4, Bitmap.Config.ARGB_8888);
        for (int d = 0; d < 10; d++) {
            for (int x = 0; x < 4; x++) {
                for (int y = 0; y < 4; y++) {
                    strip.setPixel(d * 4 + x, y, colour(d));
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        strip.compress(Bitmap.CompressFormat.PNG, 100, png);
        GameImage digits = GameImage.fromBytes(png.toByteArray(), png.size());
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

        GfxUtil.drawNumber(new GameGraphics(screen), digits, 305, 100, 50, 4);

        // (101, 51) lies in the first cell, drawn from x 100; (105, 51) lies in the second and
        // (109, 51) in the third. x 113 is past all three cells and keeps the blank bitmap's 0.
        assertEquals(colour(3), screen.getPixel(101, 51));
        assertEquals(colour(0), screen.getPixel(105, 51));
        assertEquals(colour(5), screen.getPixel(109, 51));
        assertEquals(0, screen.getPixel(113, 51));
    }

    /**
     * Gives each digit a different opaque colour, e.g. 0 → (0, 255, 40) and 9 → (225, 30, 220), so
     * no cell colour can equal the blank pixel value 0.
     */
    private static int colour(int d) {
        return Color.rgb(d * 25, 255 - d * 25, 40 + d * 20);
    }
}
