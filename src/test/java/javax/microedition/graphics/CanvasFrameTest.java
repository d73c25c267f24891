package javax.microedition.graphics;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.brivira.engine.GfxUtil;
import com.brivira.test.J2meTestRunner;

import javax.microedition.midlet.MIDletTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@RunWith(J2meTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasFrameTest {

    static class Screen extends GameCanvas {
        @Override
        protected void paint(GameGraphics graphics) {
            GfxUtil.drawClippedRegion(graphics, 0xFF00FF00, 0, 0, 10, 10);
        }

        public void surfaceCreated(SurfaceHolder holder) {
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    @Test
    public void framesDrawButLeaveNoSavedCanvasStateBehind() {
        Robolectric.buildActivity(MIDletTest.App.class).setup();
        Bitmap buffer = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(buffer);
        Screen screen = new Screen();

        screen.a(canvas);
        screen.a(canvas);

        assertEquals(0xFF00FF00, buffer.getPixel(5, 5));
        assertEquals(1, canvas.getSaveCount());
    }
}
