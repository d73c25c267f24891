package javax.microedition.graphics;

import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.brivira.feijidazhan2dx.GameState;

public abstract class GameCanvas extends Displayable {
	private GameGraphics a_3;
	private boolean b_4;
	private PaintFlagsDrawFilter c;
	protected SurfaceHolder fE;

	public GameCanvas() {
		// Flag value 3 turns on anti-aliasing and bitmap filtering for every draw.
		c = new PaintFlagsDrawFilter(0, 3);
		a_3 = new GameGraphics();
	}

	protected void pointerDragged(float x, float y) {
	}

	/**
	 * States 3 and 5 hide and state 4 shows; hideNotify() and showNotify() run only when the state really changes.
	 */
	public final void a(int state) {
		switch (state) {
		case 5:
		case 3:
			if (!b_4)
				hideNotify();
			b_4 = true;
			break;
		case 4:
			if (b_4)
				showNotify();
			b_4 = false;
			break;
		}
	}

	/**
	 * The filter is set on each canvas passed in; drawing happens only while shown.
	 */
	protected final void a(Canvas canvas) {
		a_3.canvas = canvas;
		a_3.canvas.setDrawFilter(c);
		// setClip saves the canvas without restoring it; the frame's saves are undone here, so the
		// reused canvas does not pile them up frame after frame.
		int saveCount = canvas.save();
		if (!b_4)
			paint(a_3);
		canvas.restoreToCount(saveCount);
	}

	protected abstract void paint(GameGraphics graphics);

	protected void pointerPressed(float x, float y) {
	}

	protected void pointerReleased(float x, float y) {
	}

	public boolean isShown() {
		return (!b_4);
	}

	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		// Action 0 is down, 1 is up and 2 is move; on down the offset from the stored press point
		// is saved.
		case 0:
			pointerPressed(x, y);
			GameState.dragOffsetX = x - GameState.downX;
			GameState.dragOffsetY = y - GameState.downY;
			break;
		case 1:
			pointerReleased(x, y);
			break;
		case 2:
			pointerDragged(x, y);
		}
		// Every touch event is consumed.
		return true;
	}

	public boolean onTrackballEvent(MotionEvent event) {
		return super.onTrackballEvent(event);
	}

	protected void showNotify() {
		b_4 = false;
	}

	protected void hideNotify() {
		b_4 = true;
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	protected final void x() {
		fE = getHolder();
		fE.addCallback(this);
		setFocusable(true);
	}
}
