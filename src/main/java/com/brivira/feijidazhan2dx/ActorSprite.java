/*
 * Moves a game sprite and picks the frame it shows. Each advance steps the position by twice the
 * velocity, counts its age and chooses the frame from its kind and mode. For kind 30 it keeps
 * shrinking the current bitmap instead. draw paints that frame relative to a camera offset.
 * checkCollision tests the hit box against a rectangle and keeps the answer in the inherited hit
 * flag.
 */
package com.brivira.feijidazhan2dx;

import android.graphics.Bitmap;
import com.brivira.engine.GfxUtil;

public final class ActorSprite extends BaseSprite {
	private int kind;
	private int mode;
	private int age;
	int velX;
	int velY;
	javax.microedition.graphics.GameImage curImg;
	javax.microedition.graphics.GameImage frameImg;
	javax.microedition.graphics.GameImage altFrameImg;
	int hitWidth;
	int hitHeight;

	/**
	 * Kinds 8, 10, 16 and 18 show altFrameImg when mode is nonzero, and the other listed kinds
	 * show frameImg. Unlisted kinds keep curImg unchanged. With velX 3, one call moves posX by 6.
	 */
	public final void advance() {
		posY += velY * 2;
		posX += velX * 2;
		age++;
		switch (this.kind) {
		case 1:
			this.curImg = this.frameImg;
			break;

		case 2:
			this.curImg = this.frameImg;
			break;

		case 6:
			if (this.mode == 0) {
				this.curImg = this.frameImg;
				this.curImg = this.frameImg;
			} else {
				this.curImg = this.frameImg;

			}
			break;

		case 5:
			if (this.mode == 0) {
				this.curImg = this.frameImg;
				this.curImg = this.frameImg;
			} else {
				this.curImg = this.frameImg;

			}
			break;

		case 4:
			if (this.mode == 0) {
				this.curImg = this.frameImg;
				this.curImg = this.frameImg;
			} else {
				this.curImg = this.frameImg;

			}
			break;
		case 7:
			this.curImg = this.frameImg;

			break;
		case 8:
			if (this.mode == 0) {
				this.curImg = this.frameImg;
				this.curImg = this.frameImg;
			} else {
				this.curImg = this.altFrameImg;

			}
			break;
		case 9:
			this.curImg = this.frameImg;
			break;

		case 10:
			if (this.mode == 0) {
				this.curImg = this.frameImg;
				this.curImg = this.frameImg;
			} else {
				this.curImg = this.altFrameImg;

			}
			break;
		case 16:
			if (this.mode == 0) {
				this.curImg = this.frameImg;
				this.curImg = this.frameImg;
			} else {
				this.curImg = this.altFrameImg;

			}
			break;
		case 18:
			if (this.mode == 0) {
				this.curImg = this.frameImg;
				this.curImg = this.frameImg;
			} else {
				this.curImg = this.altFrameImg;

			}
			break;
		case 19:
			this.curImg = this.frameImg;
			break;
		// Kind 30 does not choose a frame; it works on whatever curImg already holds, so curImg
		// must be non-null here.
		case 30:
			// 每5帧缩小一次，直到宽度不超过15
			if (GfxUtil.frameCount % 5 == 0) {
				if (this.curImg.bitmap.getWidth() > 15) {
					// Truncating 0.8 steps from width 100 give 80, 64, 51, 40, 32, 25, 20, 16 and
					// then 12, where shrinking stops. The new bitmap replaces the one inside the
					// GameImage object itself, so every holder of that object sees the smaller
					// image.
					this.curImg.bitmap = Bitmap
							.createScaledBitmap(this.curImg.bitmap,
									(int) (this.curImg.bitmap.getWidth() * 0.8F),
									(int) (this.curImg.bitmap.getHeight() * 0.8F),
									true);
				}
			}
		}
	}

	public final void draw(javax.microedition.graphics.GameGraphics g, int dx, int dy) {
		// Screen position is world position minus the camera offset (dx, dy); a null curImg draws
		// nothing.
		int drawX = this.posX - dx + 0;
		int drawY = this.posY - dy + 0;
		if (curImg != null) {
			GfxUtil.drawImageByMode(g, this.curImg, drawX, drawY,
					0);
		}
	}

	/**
	 * Tests the hitWidth by hitHeight box at posX, posY, stores the result in hit and also returns
	 * it.
	 */
	public final boolean checkCollision(int x, int y, int width, int height) {
		this.hit = GfxUtil.rectsIntersect(this.posX, this.posY, this.hitWidth,
				this.hitHeight, x, y, width, height);
		return this.hit;
	}
}
