package com.brivira.feijidazhan2dx;

import com.brivira.engine.GfxUtil;

/**
 * A pickup dropped by a destroyed enemy or by the player's wreck, kept in GameState.bossList.
 * The mode is both its kind and the index of its image in the props strip array: coins worth 1, 5
 * and 10 (RETREAT, DIVE, SPIN), the power-up (BOSS), and the two bonus drops (STILL, PATROL).
 * Setting active marks it for removal, as for every other sprite.
 */
public final class EnemyPlane extends BaseSprite {
	public static final int MODE_STILL = 0;
	public static final int MODE_PATROL = 3;
	public static final int MODE_RETREAT = 4;
	public static final int MODE_DIVE = 5;
	public static final int MODE_SPIN = 6;
	public static final int MODE_BOSS = 10;

	/** Frames the power-up keeps bouncing inside the screen before it is let fall off. */
	private static final int BOUNCE_TIME = 300;

	public int type;
	javax.microedition.graphics.GameImage image;
	int width, height;
	/** Set by update while the pickup overlaps the camera's screen; only those are drawn. */
	public boolean colliding;
	private int vx, vy;
	private int tick;
	private int baseX, baseY;

	public EnemyPlane(int mode, javax.microedition.graphics.GameImage image, int x, int y) {
		this.type = mode;
		this.image = image;
		if (image != null && image.bitmap != null) {
			this.width = image.bitmap.getWidth();
			this.height = image.bitmap.getHeight();
		}
		this.posX = this.baseX = x;
		this.posY = this.baseY = y;
		this.vx = GfxUtil.randomBool() ? 3 : -3;
		this.vy = mode == MODE_BOSS ? 3 : 2;
	}

	/** Moves the pickup one frame by its mode and refreshes colliding. */
	public final void update() {
		this.tick++;
		switch (this.type) {
		case MODE_STILL:
			break;
		case MODE_DIVE:
			this.posY += 4;
			break;
		case MODE_SPIN:
			// Circles a point that sinks 2 px a frame, one turn every 30 frames.
			this.baseY += 2;
			double a = this.tick * Math.PI / 15;
			this.posX = this.baseX + (int) (Math.cos(a) * 20);
			this.posY = this.baseY + (int) (Math.sin(a) * 20);
			break;
		case MODE_PATROL:
			int px = this.posX + this.vx - GameState.cameraX2;
			if (px < 0 || px > GameState.screenWidth2) {
				this.vx = -this.vx;
			}
			this.posX += this.vx;
			this.posY += 1;
			break;
		case MODE_BOSS:
			// Turns back before a step would take it off the screen, until its time is up; then it
			// falls away.
			if (this.tick < BOUNCE_TIME) {
				int x = this.posX + this.vx - GameState.cameraX2;
				int y = this.posY + this.vy - GameState.cameraY2;
				if (x < 0 || x > GameState.screenWidth2) {
					this.vx = -this.vx;
				}
				if (y < 0 || y > GameState.screenHeight2) {
					this.vy = -this.vy;
				}
			} else if (this.vy < 0) {
				this.vy = -this.vy;
			}
			this.posX += this.vx;
			this.posY += this.vy;
			break;
		default:
			this.posY += 2;
		}
		this.colliding = this.collidesAt(GameState.cameraX2, GameState.cameraY2, GameState.screenWidth2);
	}

	/** The player's half-size box, as for enemies, against this pickup's whole image. */
	public final boolean collidesWith(PlayerPlane p) {
		return GfxUtil.rectsIntersect(p.posX - p.quarterWidth, p.posY - p.quarterHeight, p.halfWidth, p.halfHeight,
				this.posX - this.width / 2, this.posY - this.height / 2, this.width, this.height);
	}

	/**
	 * Whether the pickup overlaps the area of the given width starting at the camera, centred on
	 * the screen horizontally; vertically the area spans the screen height plus the same margin.
	 */
	public final boolean collidesAt(int cameraX, int cameraY, int areaWidth) {
		int margin = (areaWidth - GameState.screenWidth2) / 2;
		return GfxUtil.rectsIntersect(this.posX - this.width / 2, this.posY - this.height / 2, this.width, this.height,
				cameraX - margin, cameraY - margin, areaWidth, GameState.screenHeight2 + 2 * margin);
	}

	public final void draw(javax.microedition.graphics.GameGraphics g, int cameraX, int cameraY) {
		if (this.image != null) {
			GfxUtil.drawImageByMode(g, this.image, this.posX - cameraX - this.width / 2, this.posY - cameraY - this.height / 2, 0);
		}
	}
}
