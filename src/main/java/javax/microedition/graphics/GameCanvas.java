package javax.microedition.graphics;

import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.brivira.feijidazhan2dx.GameState;

public abstract class GameCanvas extends Displayable {
	private GameGraphics graphics;
	private boolean hidden;
	private PaintFlagsDrawFilter drawFilter;
	protected SurfaceHolder holder;

	public GameCanvas() {
		// Flag value 3 turns on anti-aliasing and bitmap filtering for every draw.
		drawFilter = new PaintFlagsDrawFilter(0, 3);
		graphics = new GameGraphics();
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
			if (!hidden)
				hideNotify();
			hidden = true;
			break;
		case 4:
			if (hidden)
				showNotify();
			hidden = false;
			break;
		}
	}

	/**
	 * The filter is set on each canvas passed in; drawing happens only while shown.
	 */
	protected final void a(Canvas canvas) {
		graphics.canvas = canvas;
		graphics.canvas.setDrawFilter(drawFilter);
		// setClip saves the canvas without restoring it; the frame's saves are undone here, so the
		// reused canvas does not pile them up frame after frame.
		int saveCount = canvas.save();
		if (!hidden)
			paint(graphics);
		canvas.restoreToCount(saveCount);
	}

	protected abstract void paint(GameGraphics graphics);

	protected void pointerPressed(float x, float y) {
	}

	protected void pointerReleased(float x, float y) {
	}

	public boolean isShown() {
		return (!hidden);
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
		hidden = false;
	}

	protected void hideNotify() {
		hidden = true;
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	protected final void x() {
		holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
	}
}
