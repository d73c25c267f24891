/*
 * Draws text, filled rectangles, raw RGB arrays and bitmaps onto an Android Canvas. Bitmaps can be
 * placed by anchor bits, rotated about a pivot, or cut into regions that are mirrored or rotated
 * by a transform code. A single Paint carries the current colour, and text drawing copies that
 * colour into the font's own paint. The canvas, the destRect scratch rectangle and the matrices
 * are shared by every method. As a result, the destRect last set by setClip, drawImageRotatedAt or
 * drawRegionScaled is the rectangle that drawImageRotated and the two drawImageAnchored methods
 * stretch into. The scaled variants multiply coordinates by MIDlet's buffer scale, and some of
 * them branch on GameState.screenHeight2 being 480.
 */
package javax.microedition.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.brivira.feijidazhan2dx.GameState;

import javax.microedition.midlet.MIDlet;

/**
 * Drawing surface that wraps an Android {@link Canvas}.
 * Anchor bits: 1 = horizontal centre, 2 = vertical centre, 8 = right, 0x10 = top, 0x20 = bottom.
 */
public final class GameGraphics {
    /**
     * Row-major 3x3 matrix that maps x to -x. Element [2] is the x translation; each mirror case
     * in the region methods overwrites it with the bitmap width, so the matrix maps x to width -
     * x. The array is static, so every instance shares it.
     */
    private static final float[] FLIP_X_VALUES = {
            -1, 0, 0, //
            0, 1, 0, //
            0, 0, 1 //
    };

    /**
     * Row-major 3x3 matrix that maps y to -y. Element [5] is the y translation; case 1 overwrites
     * it with the bitmap height, so the matrix maps y to height - y.
     */
    private static final float[] FLIP_Y_VALUES = {
            1, 0, 0, //
            0, -1, 0, //
            0, 0, 1 //
    };
    /**
     * Target of every draw call. It stays null after the no-argument constructor, so it has to be
     * assigned before any method here runs.
     */
    public Canvas canvas;
    /**
     * Holds the current colour and style for every draw. Text methods copy its colour into the
     * font's paint.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangle. It is rewritten by drawImageRotatedAt, setClip and drawRegionScaled, and
     * read as the stretch target by drawImageRotated, drawImageAnchored and
     * drawImageAnchoredChecked.
     */
    private Rect destRect = new Rect();
    RectF fillRect = new RectF();
    private TextFont font = TextFont.getInstance();
    private Matrix flipXMatrix = new Matrix();
    private Matrix flipYMatrix = new Matrix();
    /**
     * Reset and rebuilt on each transformed drawRegion or drawRegionScaled call, then handed to
     * drawBitmap.
     */
    private Matrix transform = new Matrix();
    private Matrix spareMatrix = new Matrix();
    /**
     * Running totals of every translate() offset, kept alongside the canvas's own translation.
     */
    private int translateX = 0;
    private int translateY = 0;

    /**
     * Leaves canvas null, so the caller must set the public canvas field before drawing.
     */
    public GameGraphics() {
    }

    /**
     * @param target get bitmap. create Canvas for bitmap target.
     */
    public GameGraphics(Bitmap target) {
        // Every draw through this instance lands in the bitmap. Android only accepts a mutable
        // bitmap here.
        canvas = new Canvas(target);
    }

    public final void drawChar(char character, int x, int y, int anchor) {
        // if anchor == 0,use TopLeftAnchor
        if (anchor == 0) {
            // 20 is 0x10 | 4. The top bit is set and neither horizontal bit (1 or 8) is, so the
            // character is placed top-left.
            anchor = 20;
        }

        // vertical placement: top or bottom
        if ((anchor & 0x10) != 0) {
            // Android's ascent is negative, so subtracting it moves the baseline down. For
            // example, with y = 10 and ascent = -12, the baseline becomes 22 and the glyph top
            // sits at y.
            y -= this.font.paint.getFontMetricsInt().ascent;
        } else if ((anchor & 0x20) != 0) {
            // Descent is positive, so the baseline moves up and the descenders end at y.
            y -= this.font.paint.getFontMetricsInt().descent;
        }

        // horizontal placement: centre or right
        if ((anchor & 1) != 0) {
            // Integer division. A 9-pixel character shifts left by 4.
            x -= this.font.charWidth(character) / 2;
        } else if ((anchor & 8) != 0) {
            x -= this.font.charWidth(character);
        }

        // Text is drawn with the font's paint, so the current colour is copied in on every call.
        this.font.paint.setColor(this.paint.getColor());
        this.canvas.drawText(character + "", x, y, this.font.paint);
    }

    public final void scale(float sx, float sy, int px, int py) {
        // Only the pivot is multiplied by the buffer scale; sx and sy pass through unchanged. The
        // compound assignment truncates to int, so px = 10 at scale 1.5 becomes 15.
        px *= MIDlet.bufferScaleX;
        py *= MIDlet.bufferScaleY;
        this.canvas.scale(sx, sy, px, py);
    }

    /**
     * register color to paint.
     *
     * @param color
     */
    public final void setColor(int color) {
        // Forces full opacity. For example, 0x00FF0000 becomes 0xFFFF0000, so callers pass plain
        // RGB values.
        this.paint.setColor(0xff000000 | color);
    }

    /**
     * move drawing pen to (x,y).
     *
     * @param x
     * @param y
     */
    public final void translate(int x, int y) {
        // Offsets accumulate, so translate(5, 0) called twice leaves translateX at 10.
        this.translateX += x;
        this.translateY += y;
        this.canvas.translate(x, y);
    }

    /**
     * x,y:left up corner of the filled rect. width,height:size of filled rect.
     *
     * @param x      left up corner's x value.
     * @param y      y index
     * @param width  set width of filled rect
     * @param height height of rect
     */
    public final void fillRect(int x, int y, int width, int height) {
        // Style is set on every call because the paint is shared by all draws.
        this.paint.setStyle(Paint.Style.FILL);
        this.fillRect.set(x, y, x + width, y + height);
        this.canvas.drawRect(this.fillRect, this.paint);
    }

    public final void fillRectWithColor(int color, int x, int y, int width, int height) {
        this.paint.setStyle(Paint.Style.FILL);
        this.fillRect.set(x, y, x + width, y + height);
        // Unlike setColor, the colour is used as given, alpha included. 0x80000000 therefore fills
        // with half-transparent black.
        this.paint.setColor(color);
        this.canvas.drawRect(this.fillRect, this.paint);
        // The colour stays set, but alpha returns to 255. Later bitmap draws through the shared
        // paint are then not faded by this colour's alpha.
        this.paint.setAlpha(255);
    }

    /**
     * @param str
     * @param x
     * @param y
     * @param anchor
     */
    public final void drawString(String str, int x, int y, int anchor) {
        // if anchor == 0,use TopLeftAnchor
        if (anchor == 0) {
            // Same default as drawChar: top-left.
            anchor = 20;
        }

        // vertical placement: top or bottom
        if ((anchor & 0x10) != 0) {
            y -= this.font.paint.getFontMetricsInt().ascent;
        } else if ((anchor & 0x20) != 0) {
            y -= this.font.paint.getFontMetricsInt().descent;
        }

        // horizontal placement: centre or right
        if ((anchor & 1) != 0) {
            // measureText returns a float, and the compound assignment truncates the adjusted x
            // back to int.
            x -= this.font.paint.measureText(str) / 2;
        } else if ((anchor & 8) != 0) {
            x -= this.font.paint.measureText(str);
        }

        this.font.paint.setColor(this.paint.getColor());
        this.canvas.drawText(str, x, y, this.font.paint);
    }

    public final void setFont(TextFont newFont) {
        // Null falls back to the shared default font instance.
        this.font = newFont != null ? newFont : TextFont.getInstance();
    }

    public final void drawImageRotated(GameImage image, float rotate, int x, int y) {
        Bitmap bmp = image.bitmap;
        this.canvas.save();
        // On that screen height, the pivot offset is also divided by smallScreenDivisor. Both
        // pivot coordinates use half of the scaled bitmap width.
        if (GameState.screenHeight2 == 480) {
            this.canvas.rotate(rotate, (x + image.bitmap.getWidth() * MIDlet.bufferScaleX / MIDlet.smallScreenDivisor / 2), y + image.bitmap.getWidth() * MIDlet.bufferScaleX / MIDlet.smallScreenDivisor / 2);
        } else {
            this.canvas.rotate(rotate, (x + image.bitmap.getWidth() * MIDlet.bufferScaleX / 2), y + image.bitmap.getWidth() * MIDlet.bufferScaleX / 2);
        }
        // Stretches the bitmap into destRect as it was last set by another method, because this
        // method does not set it. The rotation is undone by the restore that follows.
        this.canvas.drawBitmap(bmp, null, destRect, this.paint);
        this.canvas.restore();
    }

    /**
     * draw the whole image stretched into the current destination rect; the anchor does not move it.
     *
     * @param image  draw Bitmap object
     * @param anchor anchor bits
     */
    public final void drawImageAnchored(GameImage image, int anchor) {
        // Fails before anything is drawn, with separate messages for a missing image and a missing
        // bitmap.
        if (image == null) {
            throw new NullPointerException("Image Object is Null");
        } else if (image.bitmap == null) {
            throw new NullPointerException("OMG!! Maybe you create a wrong Bitmap!");
        }

        // Same anchor default as the text methods.
        if (anchor == 0) {
            anchor = 20;
        }

        if ((anchor & 8) != 0) {
            image.bitmap.getWidth();
        } else if ((anchor & 1) != 0) {
            image.bitmap.getWidth();
        }

        if ((anchor & 0x20) != 0) {
            image.bitmap.getHeight();
        } else if ((anchor & 2) != 0) {
            image.bitmap.getHeight();
        }

        // Scales the whole bitmap to fill destRect's current bounds.
        this.canvas.drawBitmap(image.bitmap, null, destRect, this.paint);
    }

    /**
     * draw complete image at the destination point, positioned by the anchor.
     *
     * @param image  image
     * @param x      destination x
     * @param y      destination y
     * @param anchor anchor bits
     */
    public final void drawImageAt(GameImage image, int x, int y, int anchor) {

        if (image == null) {
            throw new NullPointerException("Image Object is Null");
        } else if (image.bitmap == null) {
            throw new NullPointerException("OMG!! Maybe you create a wrong Bitmap!");
        }

        if (anchor == 0) {
            anchor = 20;
        }

        // Right anchor: the image ends at x. A 40-pixel-wide image drawn at x = 100 starts at 60.
        if ((anchor & 8) != 0) {
            x -= image.bitmap.getWidth();
        } else if ((anchor & 1) != 0) {
            // Horizontal centre: a 40-pixel-wide image drawn at x = 100 starts at 80. The shift
            // rounds down for odd widths.
            x -= image.bitmap.getWidth() >> 1;
        }

        if ((anchor & 0x20) != 0) {
            // Bottom anchor: the image ends at y. With centre anchor 2, a 30-pixel-tall image
            // drawn at y = 100 starts at 85.
            y -= image.bitmap.getHeight();
        } else if ((anchor & 2) != 0) {
            y -= image.bitmap.getHeight() >> 1;
        }

        this.canvas.drawBitmap(image.bitmap, x, y, this.paint);
    }

    public final void drawImageRotatedAt(GameImage image, int angle, int x, int y, int anchor) {
        Bitmap bmp = image.bitmap;
        // The save is paired with the restore at the end, so the rotation does not leak into later
        // draws.
        this.canvas.save();
        // The destination rectangle is the unscaled position and size multiplied by MIDlet.bufferScaleX and
        // MIDlet.bufferScaleY.
        this.destRect.set((int) (x * MIDlet.bufferScaleX), (int) (y * MIDlet.bufferScaleY),
                (int) ((image.bitmap.getWidth() + x) * MIDlet.bufferScaleX), (int) ((image.bitmap.getHeight() + y) * MIDlet.bufferScaleY));

        // anchor selects the rotation pivot
        switch (anchor) {
            // Anchor selects the pivot. Case 1 is the top centre, case 2 the quarter point, case 3
            // the three-quarter-x/quarter-y point, case 4 the bottom centre and case 5 the exact
            // centre. Any other value draws unrotated. Cases 1 to 4 use integer division.
            case 1:
                this.canvas.rotate(angle, (x + image.bitmap.getWidth() / 2) * MIDlet.bufferScaleX, y * MIDlet.bufferScaleY);
                break;
            case 2:
                this.canvas.rotate(angle, (x + image.bitmap.getWidth() / 4) * MIDlet.bufferScaleX, (y + image.bitmap.getHeight() / 4) * MIDlet.bufferScaleY);
                break;
            case 3:
                this.canvas.rotate(angle, (x + image.bitmap.getWidth() * 3 / 4) * MIDlet.bufferScaleX, (y + image.bitmap.getHeight() / 4) * MIDlet.bufferScaleY);
                break;
            case 4:
                this.canvas.rotate(angle, (x + image.bitmap.getWidth() / 2) * MIDlet.bufferScaleX, (y + image.bitmap.getHeight()) * MIDlet.bufferScaleY);
                break;
            case 5:
                // Float division gives an exact centre. A 64x32 image at (10, 20) with both scales
                // at 1.5 pivots at (63, 54).
                this.canvas.rotate(angle, (x + image.bitmap.getWidth() / 2f) * MIDlet.bufferScaleX, (y + image.bitmap.getHeight() / 2f) * MIDlet.bufferScaleY);
                break;
            default:
                break;
        }

        // Stretches the whole bitmap into the scaled destination rectangle set above.
        this.canvas.drawBitmap(bmp, null, this.destRect, this.paint);
        this.canvas.restore();
    }

    public final void drawRegion(GameImage image, int sX, int sY, int sW, int sH, int type, int dX, int dY, int anchor) {
        // source region must lie inside the image
        if (((sX + sW) > image.bitmap.getWidth()) || ((sY + sH) > image.bitmap.getHeight()) || (sW < 0) || (sH < 0) || (sX < 0) || (sY < 0)) {
            // The region must be non-negative and fit inside the bitmap. sX = 50 with sW = 20 on a
            // 64-pixel-wide image fails.
            throw new IllegalArgumentException("Area out of Image");
        }

        // Image is target and source overlapped
        if (image.bitmap.isMutable() && image.graphics == this) {
            // A mutable image whose own graphics object is this instance would be drawing into
            // itself.
            throw new IllegalArgumentException("Image is source and target");
        }

        // transforms 4 to 7 swap width and height on screen
        final boolean swapWidthHeight = (type == 5) || (type == 6) || (type == 7)
                || (type == 4);

        if ((anchor & 1) != 0) {
            // Anchors use the on-screen size. For type 5 with sW = 20, sH = 10 and anchor 3, dX
            // shifts by 5 and dY by 10.
            dX -= (swapWidthHeight ? sH : sW) >> 1;
        } else if ((anchor & 8) != 0) {
            dX -= (swapWidthHeight ? sH : sW);
        }

        if ((anchor & 2) != 0) {
            dY -= (swapWidthHeight ? sW : sH) >> 1;
        } else if ((anchor & 0x20) != 0) {
            dY -= (swapWidthHeight ? sW : sH);
        }

        final Bitmap bmp = image.bitmap;
        // Type 0 needs no matrix. The clip limits the output to the region's size at (dX, dY).
        if (type == 0) {
            // Clip
            this.canvas.save(Canvas.CLIP_SAVE_FLAG);
            // The clip is saved and later restored, so the caller's clip is unchanged afterwards.
            this.canvas.clipRect(dX, dY, dX + sW, dY + sH);

            // Do transform
            this.canvas.drawBitmap(bmp, dX - sX, dY - sY, this.paint);

            // Restore
            this.canvas.restore();
        } else {
            // Each case builds a matrix that maps the whole bitmap into positive coordinates. It
            // then adjusts tX and tY so the region's transformed corner lands on (dX, dY) after
            // the final translate.
            final int bmpWidth = bmp.getWidth();
            final int bmpHeight = bmp.getHeight();
            this.transform.reset();

            int tX = dX;
            int tY = dY;
            switch (type) {
                case 1:
                    // vertical mirror
                    FLIP_Y_VALUES[5] = bmpHeight;
                    this.flipYMatrix.setValues(FLIP_Y_VALUES);
                    this.transform.postConcat(this.flipYMatrix);
                    tX -= sX;
                    // After the flip, rows sY to sY+sH land at bmpHeight-sY-sH onwards. With
                    // height 100, sY = 10 and sH = 20, the region starts at 70, so tY = dY - 70.
                    tY -= bmpHeight - sY - sH;
                    break;
                case 2:
                    // horizontal mirror
                    FLIP_X_VALUES[2] = bmpWidth;
                    this.flipXMatrix.setValues(FLIP_X_VALUES);
                    this.transform.postConcat(this.flipXMatrix);
                    tX -= bmpWidth - sX - sW;
                    tY -= sY;
                    break;
                case 3:
                    // Rotating 180 degrees sends the bitmap to negative coordinates, and
                    // translating by the full width and height brings it back.
                    this.transform.setRotate(180);
                    this.transform.postTranslate(bmpWidth, bmpHeight);
                    tX -= bmpWidth - sX - sW;
                    tY -= bmpHeight - sY - sH;
                    break;
                case 4:
                    // horizontal mirror, then rotate 270
                    FLIP_X_VALUES[2] = bmpWidth;
                    this.flipXMatrix.setValues(FLIP_X_VALUES);
                    this.transform.postConcat(this.flipXMatrix);
                    this.transform.postRotate(270);
                    // The mirror followed by the 270-degree rotation and the translate maps (x, y)
                    // to (y, x), so the region's corner is at (sY, sX).
                    this.transform.postTranslate(0, bmpWidth);
                    tX -= sY;
                    tY -= sX;
                    break;
                case 5:
                    this.transform.setRotate(90);
                    // The 90-degree rotation maps (x, y) to (-y, x), and the translate makes it
                    // (bmpHeight - y, x).
                    this.transform.postTranslate(bmpHeight, 0);
                    tX -= bmpHeight - sY - sH;
                    tY -= sX;
                    break;
                case 6:
                    this.transform.setRotate(270);
                    // Maps (x, y) to (y, bmpWidth - x).
                    this.transform.postTranslate(0, bmpWidth);
                    tX -= sY;
                    tY -= bmpWidth - sX - sW;
                    break;
                case 7:
                    // horizontal mirror, then rotate 90
                    FLIP_X_VALUES[2] = bmpWidth;
                    this.flipXMatrix.setValues(FLIP_X_VALUES);
                    this.transform.postConcat(this.flipXMatrix);
                    this.transform.postRotate(90);
                    // The mirror, the 90-degree rotation and the translate together map (x, y) to
                    // (bmpHeight - y, bmpWidth - x).
                    this.transform.postTranslate(bmpHeight, 0);
                    tX -= bmpHeight - sY - sH;
                    tY -= bmpWidth - sX - sW;
                    break;
                case 8:
                    // Types 8 and 9 rotate by 30 and 330 degrees without a corrective translate.
                    // Their clip keeps the unswapped sW by sH size.
                    this.transform.postRotate(30);
                    tX -= sY;
                    tY -= sX;
                    break;
                case 9:
                    this.transform.postRotate(330);
                    // falls through: no offset correction
                default:
                    break;
            }

            // Applied last, so this translation comes after every rotation and flip in the matrix.
            this.transform.postTranslate(tX, tY);
            // Clip
            this.canvas.save(Canvas.CLIP_SAVE_FLAG);
            // For types 4 to 7, the clip width and height are swapped to match the rotated region.
            this.canvas.clipRect(dX, dY, dX + (swapWidthHeight ? sH : sW), dY + (swapWidthHeight ? sW : sH));

            // Do transform
            this.canvas.drawBitmap(bmp, this.transform, this.paint);

            // Restore
            this.canvas.restore();
        }
    }

    /**
     * draw array of color region.
     *
     * @param rgbData   colors
     * @param stride    number of colors between rows
     * @param x,y       destination
     * @param width,height with and height of region.
     */
    public final void drawRGB(int[] rgbData, int stride, int x, int y, int width, int height) {
        // Reads from index 0, with stride entries per row. hasAlpha is true, so the alpha byte of
        // each int is honoured.
        this.canvas.drawBitmap(rgbData, 0, stride, x, y, width, height, true, this.paint);
    }

    /**
     * @param x      leftUp x index
     * @param y
     * @param width  set clip size.
     * @param height
     */
    public final void setClip(int x, int y, int width, int height) {
        // Saves the current clip first, so a later canvas.restore() returns to it.
        this.canvas.save(Canvas.CLIP_SAVE_FLAG);
        // Overwrites the shared destRect, which is what drawImageAnchored and drawImageRotated
        // stretch into next.
        this.destRect.set(x, y, x + width, y + height);
        // REPLACE discards the current clip instead of intersecting with it, so a new clip can be
        // larger than the old one.
        this.canvas.clipRect(this.destRect, Region.Op.REPLACE);
    }

    public final void drawImageRotatedCentered(GameImage image, float rotate, int x, int y) {
        Bitmap bmp = image.bitmap;
        this.canvas.save();
        // Pivots about the centre of the unscaled bitmap at (x, y). Integer division: a 33-pixel
        // width gives an offset of 16.
        this.canvas.rotate(rotate, image.bitmap.getWidth() / 2 + x, image.bitmap.getHeight() / 2 + y);
        // Drawn at natural size, unlike drawImageRotated, which stretches into destRect.
        this.canvas.drawBitmap(bmp, x, y, this.paint);
        this.canvas.restore();
    }

    /**
     * Same checks, defaults and stretch into destRect as drawImageAnchored.
     */
    public final void drawImageAnchoredChecked(GameImage image, int anchor) {
        if (image == null) {
            throw new NullPointerException("Image Object is Null");
        } else if (image.bitmap == null) {
            throw new NullPointerException("OMG!! Maybe you create a wrong Bitmap!");
        }
        if (anchor == 0) {
            anchor = 20;
        }

        if ((anchor & 8) != 0) {
            image.bitmap.getWidth();
        } else if ((anchor & 1) != 0) {
            image.bitmap.getWidth();
        }

        if ((anchor & 0x20) != 0) {
            image.bitmap.getHeight();
        } else if ((anchor & 2) != 0) {
            image.bitmap.getHeight();
        }

        this.canvas.drawBitmap(image.bitmap, null, destRect, this.paint);
    }

    public final void drawRegionScaled(GameImage image, int sX, int sY, int sW, int sH, int type, int dX, int dY, int anchor) {
        // source region must lie inside the image
        if (((sX + sW) > image.bitmap.getWidth()) || ((sY + sH) > image.bitmap.getHeight()) || (sW < 0) || (sH < 0) || (sX < 0) || (sY < 0)) {
            throw new IllegalArgumentException("Area out of Image");
        }

        // Image is target and source overlapped
        if (image.bitmap.isMutable() && image.graphics == this) {
            throw new IllegalArgumentException("Image is source and target");
        }

        // transforms 4 to 7 swap width and height on screen
        final boolean swapWidthHeight = (type == 5) || (type == 6) || (type == 7)
                || (type == 4);

        if ((anchor & 1) != 0) {
            dX -= (swapWidthHeight ? sH : sW) >> 1;
        } else if ((anchor & 8) != 0) {
            dX -= (swapWidthHeight ? sH : sW);
        }

        if ((anchor & 2) != 0) {
            dY -= (swapWidthHeight ? sW : sH) >> 1;
        } else if ((anchor & 0x20) != 0) {
            dY -= (swapWidthHeight ? sW : sH);
        }

        final Bitmap bmp = image.bitmap;
        if (type == 0) {
            // Clip
            if (GameState.screenHeight2 == 480) {
                this.canvas.save(Canvas.CLIP_SAVE_FLAG);

                this.canvas.clipRect(dX * MIDlet.bufferScaleX, dY * MIDlet.bufferScaleY, dX * MIDlet.bufferScaleX + sW, dY * MIDlet.bufferScaleY + sH);
                // The width is the raw bitmap width. The height is scaled by bufferScaleY divided
                // by smallScreenDivisor.
                destRect.set((int) ((dX * MIDlet.bufferScaleX) - sX), (int) ((dY * MIDlet.bufferScaleY) - sY), (int) (((dX * MIDlet.bufferScaleX) - sX) + bmp.getWidth()),
                        (int) (((dY * MIDlet.bufferScaleY) - sY) + bmp.getHeight() * MIDlet.bufferScaleY / MIDlet.smallScreenDivisor));
                // Do transform
                this.canvas.drawBitmap(bmp, null, destRect, this.paint);

                // Restore
                this.canvas.restore();

            } else {
                {
                    this.canvas.save(Canvas.CLIP_SAVE_FLAG);
                    // The clip origin and size are both multiplied by MIDlet.bufferScaleX and MIDlet.bufferScaleY. The
                    // whole bitmap is stretched so the region's corner lands on the scaled dX, dY.
                    this.canvas.clipRect(dX * MIDlet.bufferScaleX, dY * MIDlet.bufferScaleY, (dX + sW) * MIDlet.bufferScaleX, (dY + sH) * MIDlet.bufferScaleY);

                    // With bufferScaleX = 2, dX = 10, sX = 5 and a 64-pixel-wide bitmap, the
                    // rectangle spans 10 to 138. Source pixel 5 lands at 20, the clip's left edge.
                    destRect.set((int) ((dX - sX) * MIDlet.bufferScaleX), (int) ((dY - sY) * MIDlet.bufferScaleY),
                            (int) ((dX - sX + bmp.getWidth()) * MIDlet.bufferScaleX), (int) ((dY - sY + bmp.getHeight()) * MIDlet.bufferScaleY));
                    // Do transform
                    this.canvas.drawBitmap(bmp, null, destRect, this.paint);
                    // Restore
                    this.canvas.restore();
                }
            }

        } else {
            // These cases build the same matrices as drawRegion. The translation and clip here are
            // not multiplied by the buffer scale.
            final int bmpWidth = bmp.getWidth();
            final int bmpHeight = bmp.getHeight();
            this.transform.reset();

            int tX = dX;
            int tY = dY;
            switch (type) {
                case 1:
                    // vertical mirror
                    FLIP_Y_VALUES[5] = bmpHeight;
                    this.flipYMatrix.setValues(FLIP_Y_VALUES);
                    this.transform.postConcat(this.flipYMatrix);
                    tX -= sX;
                    tY -= bmpHeight - sY - sH;
                    break;
                case 2:
                    // horizontal mirror
                    FLIP_X_VALUES[2] = bmpWidth;
                    this.flipXMatrix.setValues(FLIP_X_VALUES);
                    this.transform.postConcat(this.flipXMatrix);
                    tX -= bmpWidth - sX - sW;
                    tY -= sY;
                    break;
                case 3:
                    this.transform.setRotate(180);
                    this.transform.postTranslate(bmpWidth, bmpHeight);
                    tX -= bmpWidth - sX - sW;
                    tY -= bmpHeight - sY - sH;
                    break;
                case 4:
                    // horizontal mirror, then rotate 270
                    FLIP_X_VALUES[2] = bmpWidth;
                    this.flipXMatrix.setValues(FLIP_X_VALUES);
                    this.transform.postConcat(this.flipXMatrix);
                    this.transform.postRotate(270);
                    this.transform.postTranslate(0, bmpWidth);
                    tX -= sY;
                    tY -= sX;
                    break;
                case 5:
                    this.transform.setRotate(90);
                    this.transform.postTranslate(bmpHeight, 0);
                    // This case subtracts sY and sX directly from the offsets.
                    tX -= sY;
                    tY -= sX;
                    break;
                case 6:
                    this.transform.setRotate(270);
                    this.transform.postTranslate(0, bmpWidth);
                    tX -= sY;
                    tY -= bmpWidth - sX - sW;
                    break;
                case 7:
                    // horizontal mirror, then rotate 90
                    FLIP_X_VALUES[2] = bmpWidth;
                    this.flipXMatrix.setValues(FLIP_X_VALUES);
                    this.transform.postConcat(this.flipXMatrix);
                    this.transform.postRotate(90);
                    this.transform.postTranslate(bmpHeight, 0);
                    tX -= bmpHeight - sY - sH;
                    tY -= bmpWidth - sX - sW;
                    break;
                case 8:
                    this.transform.postRotate(30);
                    tX -= sY;
                    tY -= sX;
                    break;
                case 9:
                    this.transform.postRotate(330);
                    // falls through: no offset correction
                default:
                    break;
            }

            // The final translate moves the region's corner to (dX, dY) in unscaled canvas units.
            this.transform.postTranslate(tX, tY);
            // Clip
            this.canvas.save(Canvas.CLIP_SAVE_FLAG);
            // Swapped for types 4 to 7, as in drawRegion.
            this.canvas.clipRect(dX, dY, dX + (swapWidthHeight ? sH : sW), dY + (swapWidthHeight ? sW : sH));

            // Do transform
            this.canvas.drawBitmap(bmp, this.transform, this.paint);

            // Restore
            this.canvas.restore();
        }
    }
}
