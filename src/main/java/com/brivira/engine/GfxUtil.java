/*
 * Collects static helpers for random numbers, asset image loading, clipped drawing and hit tests,
 * all sharing static state such as random, alpha and digitBuffer. Images come from loadImage or
 * loadImageSized, which decode .png and .jpg assets directly and hand every other name to
 * openImage to rebuild the bytes before decoding. Drawing helpers mostly turn logical coordinates
 * into buffer pixels by multiplying with MIDlet.bufferScaleX and bufferScaleY, set a clip, draw
 * with alpha, then reset the clip to the whole GameState screen; drawClippedRegion and
 * drawImageStretched leave their clip in place. Hit tests compare points and rectangles with
 * inclusive edges, scaling by the MIDlet display factors where asked.
 */
package com.brivira.engine;

import android.graphics.Bitmap;

import com.brivira.feijidazhan2dx.GameState;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.graphics.GameGraphics;
import javax.microedition.graphics.GameImage;
import javax.microedition.midlet.ActivityMIDletBridge;
import javax.microedition.midlet.MIDlet;

/**
 * GfxUtil — shared constants and static helpers: random numbers, image
 * loading, clipped drawing and hit tests.
 */
public class GfxUtil {
    public static int quality = 3;

    /**
     * Passed as the last argument of the GameGraphics draw calls made here, so one change affects
     * all of these helpers.
     */
    public static int alpha = 20;

    /**
     * openImage copies these 16 bytes to the start of each rebuilt buffer, so the packed body
     * begins at index 16.
     */
    public static final byte[] pngHeader = new byte[]{-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82};

    /**
     * openImage copies these 12 bytes to the end of each rebuilt buffer, after the body.
     */
    public static final byte[] pngFooter = new byte[]{0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};

    /**
     * Only tick increments it; nothing here resets it.
     */
    public static int frameCount = 0;

    /**
     * Seeded from the clock, so each run gives a different sequence; randomTowards, randomBool and
     * nextRandom all draw from it.
     */
    public static Random random = new Random(System.currentTimeMillis());

    /**
     * Global touch/keypress-ignore flag.
     */
    public static boolean enabled = true;

    public static String pngExtension = ".png";
    public static String jpgExtension = ".jpg";
    public static String pExtension = ".p";

    public static String punctuation = ",.!\"'?";
    public static String digits = "0123456789";
    public static String signedDigits = "+0123456789";
    public static String negativeDigits = "-0123456789";

    // 四方向偏移数组
    public static int[] directionOffsets = new int[]{-1, 0, 1, 0};

    // 环形偏移数组
    public static final int[] ringOffsets = new int[]{-1, -1, 0, 1, 2, 2, 1, 0};

    static Bitmap bitmap = null;

    /**
     * 整数位数上限为 10
     */
    static int[] digitBuffer = new int[10];

    // 图片区域的像素解析目标 值
    public static int sampledPixel;

    /**
     * Random value between {@code value} and {@code target}, moving from
     * {@code value} towards {@code target}. Returns {@code value} if already equal.
     */
    public static int randomTowards(int value, int target) {
        if (target != value) {
            if (target < value) {
                // Moves back by 0 to (value - target - 1); for value 10 and target 4 the result
                // falls in 5..10 and never reaches 4.
                value -= Math.abs(random.nextInt()) % (value - target);
            } else {
                // Likewise upward: value 4 and target 10 give a result in 4..9.
                value += Math.abs(random.nextInt()) % (target - value);
            }
        }
        return value;
    }

    /**
     * {@link Math#pow(double, double)} as a float.
     */
    public static float power(double base, double exp) {
        return (float) Math.pow(base, exp);
    }

    /**
     * Load an image from a resource path.
     * <ul>
     *   <li>Paths ending in {@code .png} / {@code .jpg} are decoded directly.</li>
     *   <li>Any other resource name is read as a packed stream and rebuilt
     *       into PNG data with the PNG header and footer.</li>
     * </ul>
     * Returns {@code null} on any failure (caller must handle).
     */
    public static GameImage loadImage(String path) {

        GameImage img = null;
        if (path.startsWith("/")) {
            // Only one leading slash is removed, turning a resource path into a relative asset
            // path.
            path = path.substring(1);
        }
        try {
            // The extension test is case-sensitive, so a name ending in .PNG takes the packed
            // branch.
            if (path.endsWith(pngExtension) || path.endsWith(jpgExtension)) {
                GameImage gi = new GameImage(path);
                // A decode that leaves bitmap null counts as a failure, and null is returned.
                if (gi.bitmap != null) img = gi;
            } else {
                // Names with any other ending, or none, are read as packed data by openImage.
                img = openImage(path);
            }

        } catch (Exception e) {
            // Any exception, including an IOException from openImage, is printed and the method
            // returns null.
            e.printStackTrace();
        }
        return img;
    }


    /**
     * Same as loadImage but passes w and h to the GameImage constructor for decoded files; packed
     * resources ignore the size.
     */
    public static GameImage loadImageSized(String path, int w, int h) {
        GameImage img = null;
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        try {
            if (path.endsWith(pngExtension) || path.endsWith(jpgExtension)) {
                GameImage gi = new GameImage(path, w, h);
                if (gi.bitmap != null) img = gi;
            } else {
                img = openImage(path);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return img;
    }

    /**
     * The packed format is a 4-byte length followed by the body in 100-byte chunks stored last
     * chunk first, with any shorter remainder chunk leading.
     */
    private static GameImage openImage(String path) throws IOException {
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        // Opens the asset through the Android asset manager reached via ActivityMIDletBridge.
        DataInputStream in = new DataInputStream(ActivityMIDletBridge.getInstance().getAssets().open(path));
        byte[] data1 = new byte[4];
        in.readFully(data1);
        // Big-endian: bytes 0, 0, 1, 44 give 256 + 44 = 300.
        int length = ((data1[0] & 0xff) << 24) + ((data1[1] & 0xff) << 16) + ((data1[2] & 0xff) << 8) + (data1[3] & 0xff);
        // Room for header, body and footer; header and footer are placed before any body bytes are
        // read.
        byte[] data = new byte[length + pngHeader.length + pngFooter.length];
        System.arraycopy(pngHeader, 0, data, 0, pngHeader.length);
        System.arraycopy(pngFooter, 0, data, data.length - pngFooter.length, pngFooter.length);
        int length1 = length / 100;

        int last;
        last = length % 100;
        // index starts just past the body's end and walks backward as each chunk is read.
        int index = length + pngHeader.length;
        // The body is stored as 100-byte chunks in reverse order, tail first
        if (last != 0) {
            // Example length 250: length1 is 2 and last is 50, so index goes from 266 to 216 and
            // the 50 tail bytes fill 216..265.
            index -= last;
            in.readFully(data, index, last);
        }
        length1--;
        while (length1 >= 0) {
            // Continuing the example, the two full chunks land at 116 and then 16, filling the
            // body from 16 upward; with length 200, last is 0 and only the two full chunks are
            // read.
            index -= 100;
            in.readFully(data, index, 100);
            length1--;
        }
        in.close();
        // Decodes the complete buffer, header and footer included.
        return GameImage.fromBytes(data, data.length);
    }

    /**
     * Counts frames.
     */
    public static void tick() {
        frameCount++;

    }

    /**
     * Single-line exception logger.
     */
    public static void logException(Exception ex) {
        ex.printStackTrace();
    }

    /**
     * Fill a scaled rectangle with a colour; the clip is left set to it.
     */
    public static void drawClippedRegion(GameGraphics g, int colour, int x, int y, int w, int h) {
        // The clip and the fill use the same scaled rectangle; with bufferScaleX 1.5, x 10 and w
        // 20 become 15 and 30.
        g.setClip((int) ((float) x * MIDlet.bufferScaleX), (int) ((float) y * MIDlet.bufferScaleY), (int) ((float) w * MIDlet.bufferScaleX),
                (int) ((float) h * MIDlet.bufferScaleY));
        g.fillRectWithColor(colour, (int) ((float) x * MIDlet.bufferScaleX), (int) ((float) y * MIDlet.bufferScaleY),
                (int) ((float) w * MIDlet.bufferScaleX), (int) ((float) h * MIDlet.bufferScaleY));

    }

    /**
     * Paint an image at scaled (x, y), clipped from there to the screen size.
     */
    public static void drawImage(GameGraphics g, GameImage img, int x, int y) {
        // The clip starts at the scaled point but spans the full screen size, so only its top and
        // left sides cut the image.
        g.setClip((int) ((float) x * MIDlet.bufferScaleX), (int) ((float) y * MIDlet.bufferScaleY), GameState.screenWidth, GameState.screenHeight);
        g.drawImageAnchored(img, alpha);
        // Resets the clip so later drawing isn't cut by this one.
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
    }

    /**
     * The five-argument form Boss calls: {@link #drawImageByMode}.
     */
    public static void drawImage(GameGraphics g, GameImage img, int x, int y, int mode) {
        drawImageByMode(g, img, x, y, mode);
    }

    /**
     * Scaled full-size image (rotation/scale factor {@code angle}).
     */
    public static void drawImageScaled(GameGraphics g, GameImage img, int x, int y, float angle) {
        // Screens 480 pixels high shrink the clip size by MIDlet.smallScreenDivisor; other heights
        // use the scaled bitmap size.
        if (GameState.screenHeight == 480) {

            g.setClip((int) ((float) x * MIDlet.bufferScaleX), (int) ((float) y * MIDlet.bufferScaleY),
                    (int) ((float) img.bitmap.getWidth() * MIDlet.bufferScaleX / MIDlet.smallScreenDivisor), (int) ((float) img.bitmap.getHeight() * MIDlet.bufferScaleX / MIDlet.smallScreenDivisor));

        } else {
            g.setClip((int) ((float) x * MIDlet.bufferScaleX), (int) ((float) y * MIDlet.bufferScaleY),
                    (int) ((float) img.bitmap.getWidth() * MIDlet.bufferScaleX),
                    (int) ((float) img.bitmap.getHeight() * MIDlet.bufferScaleX));
        }
        // The draw position is scaled the same way as the clip origin, so the clip sits on the
        // image's top-left corner.
        g.drawImageRotated(img, angle, (int) ( x * MIDlet.bufferScaleX), (int) ( y * MIDlet.bufferScaleY));
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
    }

    public static void drawImageStretched(GameGraphics g, GameImage img, int x, int y, int h) {
        g.setClip((int) ((float) x * MIDlet.bufferScaleX), (int) ((float) y * MIDlet.bufferScaleY),
                (int) ((float) img.bitmap.getWidth() * MIDlet.bufferScaleX), (int) ((float) h * MIDlet.bufferScaleY));
        // The clip is not reset afterwards, so callers drawing more must set their own.
        g.drawImageAnchoredChecked(img, alpha);
    }

    public static void drawNumber(GameGraphics g, GameImage sprite, int value, int x, int y, int frameW) {

        // The atlas's full height is the frame height, and each digit's frame index equals the
        // digit itself.
        int frameH = sprite.bitmap.getHeight();
        int digits = 0;
        // A do-while so that 0 still yields one digit; digits come out least significant first, at
        // most 10 of them.
        do {
            digitBuffer[digits] = value % 10;
            value /= 10;
            digits++;
        } while (value != 0 && digits < 10);
        --digits;
        int i = 0;
        // Walks the buffer backward to draw the most significant digit first: 305 is stored as 5,
        // 0, 3 and drawn 3, 0, 5 at steps of frameW.
        while (digits >= 0) {
            // On 480-high screens the step is divided by bufferScaleX.
            if (GameState.screenHeight == 480) {
                drawTileFrame(g, sprite, digitBuffer[digits], frameW, frameH, 0, (int) (x + (frameW + 0) * i / MIDlet.bufferScaleX),
                        y);
            } else {
                drawTileFrame(g, sprite, digitBuffer[digits], frameW, frameH, 0, x + ((frameW + 0) * i), y);
            }

            digits--;
            i++;
        }
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
    }

    /**
     * Paint one frame of a grid atlas. For transforms 4 and above the clip
     * is first set with width and height swapped.
     */
    public static void drawTileFrame(GameGraphics g, GameImage atlas, int frame, int tileW, int tileH, int transform, int x, int y) {

        // Guards the division that computes the column count.
        if (tileW == 0) {
            return;
        }

        // Frames are numbered row by row: a 100-wide atlas with 20-wide tiles has 5 columns, so
        // frame 7 comes from srcX 40 in the second row.
        int cols = atlas.bitmap.getWidth() / tileW;
        int srcX = tileW * (frame % cols);
        int srcY = tileH * (frame / cols);
        // Below transform 4 no clip is set here, so the clip left by the caller applies.
        if (transform >= 4) {
            g.setClip(x, y, tileH, tileW);
        }
        g.drawRegionScaled(atlas, srcX, srcY, tileW, tileH, transform, x, y, alpha);
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
    }

    public static void drawFrameRegion(GameGraphics g, GameImage img, int srcX, int srcY, int width, int height, int transform, int x, int y) {
        // The clip is sized to the region, with width and height swapped for transforms 4 and
        // above.
        if (transform < 4) {
            g.setClip(x, y, width, height);
        } else {
            g.setClip(x, y, height, width);
        }

        // Unlike drawTileFrame this uses drawRegion, and coordinates are used as given without
        // buffer scaling.
        g.drawRegion(img, srcX, srcY, width, height, transform, x, y, alpha);
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
    }

    /**
     * Point-in-rectangle test (edges inclusive).
     */
    public static boolean rectContainsPoint(float x, float y, float rx, float ry, float w, float h) {
        // Edges count as inside: a rectangle at 0 with width 10 contains both 0 and 10.
        return (ry + h >= y) && (ry <= y) && (rx + w >= x) && (rx <= x);
    }

    /**
     * Point-in-rectangle test on a scaled rectangle. The position is scaled by
     * E/G; the size by E (mode 1), by G (mode 2), or otherwise by E/G unless
     * the screen height is 480.
     */
    public static boolean rectContainsPointScaled(float x, float y, float x1, float y1,

                                                  float width, float height, int xScale) {

        // The rectangle origin is always scaled by displayScaleX and displayScaleY before the
        // inclusive comparison with the unscaled point.
        float scaleWidth = x1 * MIDlet.displayScaleX;
        float scaleHeight = y1 * MIDlet.displayScaleY;
        if (xScale == 1) {
            width *= MIDlet.displayScaleX;
            height *= MIDlet.displayScaleX;
        } else if (xScale == 2) {
            width *= MIDlet.displayScaleY;
            height *= MIDlet.displayScaleY;
        } else if (GameState.screenHeight != 480) {
            width *= MIDlet.displayScaleX;
            height *= MIDlet.displayScaleY;
        }
        return (scaleHeight + height >= y) && (scaleHeight <= y) && (scaleWidth + width >= x) && (scaleWidth <= x);
    }

    public static boolean isBetween(int value, int start, int length) {
        // Both ends are excluded: for start 5 and length 3, only 6 and 7 pass.
        return value > start && value < start + length;
    }

    /**
     * Rectangle-intersection test (AABB, int only).
     */
    public static boolean rectsIntersect(int ax, int ay, int aw, int ah, int bx, int by, int bw, int bh) {
        // Touching edges count as an overlap: a box from 0 to 10 and one starting at 10 intersect.
        return (by + bh >= ay) && (by <= ay + ah) && (bx + bw >= ax) && (bx <= ax + aw);
    }


    public static boolean randomBool() {
        // Even results give true.
        return Math.abs(random.nextInt()) % 2 == 0;
    }

    /**
     * Next raw random int.
     */
    public static int nextRandom() {
        return random.nextInt();
    }


    /**
     * Strip a single leading '/' if present.
     */
    public static String stripLeadingSlash(String path) {
        // Only the first slash is removed, so //a becomes /a.
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /**
     * Paint an image unscaled at (x, y), clipped to its size.
     */
    public static void drawImageAtSize(GameGraphics g, GameImage img, int x, int y) {
        // Clip and position are unscaled, unlike drawImage.
        g.setClip(x, y, img.bitmap.getWidth(), img.bitmap.getHeight());
        g.drawImageAt(img, x, y, alpha);
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);

    }

    /**
     * Paint an image with a float factor at unscaled (x, y), then reset the clip.
     */
    public static void drawImageWithScale(GameGraphics g, GameImage img, int x, int y, float factor) {
        // No clip is set before drawing, so the caller's clip applies.
        g.drawImageRotatedCentered(img, factor, x, y);
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
    }

    /**
     * Paint an image at scaled (x, y) with a clip chosen by {@code mode}
     * (1..5, anything else uses the default clip).
     */
    public static void drawImageByMode(GameGraphics g, GameImage img, int x, int y, int mode) {

        // Mode 1 and the default differ only on 480-high screens, where mode 1 divides the clip by
        // smallScreenDivisor and the default uses the raw bitmap size.
        switch (mode) {
            case 1:
                if (GameState.screenHeight == 480) {
                    g.setClip((int) ((float) x * MIDlet.bufferScaleX), (int) ((float) y * MIDlet.bufferScaleY),
                            (int) ((float) img.bitmap.getWidth() * MIDlet.bufferScaleX / MIDlet.smallScreenDivisor),
                            (int) ((float) img.bitmap.getHeight() * MIDlet.bufferScaleY / MIDlet.smallScreenDivisor));
                    g.drawImageAnchoredChecked(img, alpha);
                } else {
                    g.setClip((int) ((float) x * MIDlet.bufferScaleX), (int) ((float) y * MIDlet.bufferScaleY),
                            (int) ((float) img.bitmap.getWidth() * MIDlet.bufferScaleX),
                            (int) ((float) img.bitmap.getHeight() * MIDlet.bufferScaleY));
                    g.drawImageAnchoredChecked(img, alpha);
                }
                break;
            case 2:
                if (GameState.screenHeight == 480) {
                    g.setClip((int) ((float) x * MIDlet.bufferScaleX), (int) ((float) y * MIDlet.bufferScaleY), img.bitmap.getWidth(),
                            img.bitmap.getHeight());
                    g.drawImageAnchoredChecked(img, alpha);
                } else {
                    g.setClip((int) ((float) x * MIDlet.bufferScaleX), (int) ((float) y * MIDlet.bufferScaleY),
                            (int) ((float) img.bitmap.getWidth() * MIDlet.bufferScaleX),
                            (int) ((float) img.bitmap.getHeight() * MIDlet.bufferScaleX));
                    g.drawImageAnchoredChecked(img, alpha);
                }
                break;
            case 3:
                // Mode 3 scales both clip dimensions by bufferScaleY.
                g.setClip((int) ((float) x * MIDlet.bufferScaleX), (int) ((float) y * MIDlet.bufferScaleY),
                        (int) ((float) img.bitmap.getWidth() * MIDlet.bufferScaleY),
                        (int) ((float) img.bitmap.getHeight() * MIDlet.bufferScaleY));
                g.drawImageAnchoredChecked(img, alpha);
                break;
            case 4:
                // Mode 4 clips to the full screen width and a height 400 scaled pixels beyond the
                // screen, and uses drawImageAnchored rather than the checked variant.
                g.setClip((int) ((float) x * MIDlet.bufferScaleX), (int) ((float) y * MIDlet.bufferScaleY), GameState.screenWidth,
                        (int) ((float) GameState.screenHeight + 400.0F * MIDlet.bufferScaleY));
                g.drawImageAnchored(img, alpha);
                break;
            case 5:
                // Mode 5 ignores x and y: the origin is fixed at scaled (68, 145) and the size is
                // a fixed 340 by 250 buffer pixels.
                g.setClip((int) ((float) 68 * MIDlet.bufferScaleX), (int) ((float) 145 * MIDlet.bufferScaleY), 340, 250);
                g.drawImageAnchoredChecked(img, alpha);
                break;
            default:
                if (GameState.screenHeight == 480) {
                    g.setClip((int) ((float) x * MIDlet.bufferScaleX), (int) ((float) y * MIDlet.bufferScaleY), img.bitmap.getWidth(),
                            img.bitmap.getHeight());
                    g.drawImageAnchoredChecked(img, alpha);
                } else {
                    g.setClip((int) ((float) x * MIDlet.bufferScaleX), (int) ((float) y * MIDlet.bufferScaleY),
                            (int) ((float) img.bitmap.getWidth() * MIDlet.bufferScaleX),
                            (int) ((float) img.bitmap.getHeight() * MIDlet.bufferScaleY));
                    g.drawImageAnchoredChecked(img, alpha);
                }

                break;
        }
        // Every mode ends with the full-screen clip restored.
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
    }

    /**
     * Paint an image with explicit transform and anchor at (x, y), then reset
     * the clip.
     */
    public static void drawImageTransformed(GameGraphics g, GameImage img, int x, int y, int transform, int anchor) {
        // No clip is set first; the transform and anchor are passed through unchanged.
        g.drawImageRotatedAt(img, transform, x, y, anchor);
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
    }

    /**
     * Reads the top-left pixel of a newly constructed GameImage into sampledPixel, after checking
     * the image is at least 1 by 1.
     */
    public static void readPixel() {
        GameImage image = new GameImage();
        int[] rgbData = new int[1];
        int width = 1;
        int height = 1;
        if (width > image.bitmap.getWidth() || height > image.bitmap.getHeight()) {
            throw new IllegalArgumentException("Specified area exceeds bounds of image");
        }
        if (width > rgbData.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        if (width > rgbData.length) {
            throw new ArrayIndexOutOfBoundsException();
        }

        image.bitmap.getPixels(rgbData, 0, width, 0, 0, width, 1);
        sampledPixel = rgbData[0];
    }

}
