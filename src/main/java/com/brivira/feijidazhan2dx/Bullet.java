/*
 * Models one projectile. The constructors size it from a frame strip or an image array and set its
 * velocity. update advances it one tick, and draw renders it relative to a view origin. The hit
 * tests compare a trimmed box around its centre with rectangles taken from the player, a boss or
 * an enemy. The sub-type constructor also rewrites or adjusts the static sharedOffsetX on each
 * call, using the player's speed, GameState.counter, the offsets table and the mirrored flag.
 */
package com.brivira.feijidazhan2dx;

import com.brivira.engine.GfxUtil;

public final class Bullet extends BaseSprite {
	// Horizontal offset shared by newly created bullets, taken from the player plane
	public static float sharedOffsetX;
	/**
	 * Indexed by GameState.player.spriteId for type 1 and type 4 bullets, so spriteId must stay
	 * within 0..4.
	 */
	public static int[] offsets = { -1, -4, -3, -5, -4 };
	/**
	 * Grows velocityY each tick in the wave-weapon case; starts at 1 and gains 0.5 per tick.
	 */
	private float acceleration;
	/**
	 * Rotation in degrees passed to drawImageTransformed; only type 0 and types 18, 19 and 20 use
	 * it in draw.
	 */
	private int angle;
	public boolean hidden;
	public boolean hit2;
	public int hits;
	public javax.microedition.graphics.GameImage image;
	public javax.microedition.graphics.GameImage[] images;
	/**
	 * Ticks since creation, counted by update; type 19 reads it to boost its speed.
	 */
	public int frameCount;
	public int frames;
	public int width;
	public int height;
	/**
	 * Collision box for the hits* tests: the drawn width minus 16, shifted 8 to the right, so 8
	 * pixels are trimmed from each side.
	 */
	int hitWidth;
	int hitHeight;
	int hitOffsetX;
	int hitOffsetY;
	public byte type;
	public byte subType;
	float velocityX;
	float velocityY;

	/**
	 * The type decides how sharedOffsetX is recomputed before the image is measured; types 0 and 1
	 * force frames to 1 whatever was passed.
	 */
	public Bullet(byte type, byte subType, javax.microedition.graphics.GameImage image, int frames,
			float velocityX, float velocityY) {
		this.angle = 0;
		this.acceleration = 1.0f;
		this.frameCount = 0;
		this.type = type;
		if (this.type == 0) {
			if (GameState.player != null
					&& (GameState.player.spriteId == 3 || GameState.player.spriteId == 4)) {
				// Player sprites 3 and 4 ignore speed and use the level instead: level 5 gives -(5
				// - 2 + 1) = -4.
				Bullet.sharedOffsetX = -(GameState.level - 2 + 1);
			} else if (GameState.player != null) {
				Bullet.sharedOffsetX = GameState.player.speed - GameState.counter;
			}
			// Faces the sprite along its motion: velocityX 3 and velocityY -3 give atan(1) = 45
			// degrees. With velocityY 0 the quotient is infinite and the angle becomes plus or
			// minus 90; with both zero it is NaN, which casts to 0.
			this.angle = (int) (Math.atan(-velocityX / velocityY) * 180.0 / 3.141592653589793);
			frames = 1;
		} else if (this.type == 4) {
			if (GameState.player != null) {
				// Type 4 scales the type 1 formula by 1.5: speed 5, counter 2 and spriteId 1 give
				// (5 - 2 - 4) * 1.5 = -1.5.
				Bullet.sharedOffsetX = (GameState.player.speed - GameState.counter
						+ Bullet.offsets[GameState.player.spriteId]) * 1.5f;
			}
		} else if (this.type == 1) {
			if (GameState.player != null) {
				Bullet.sharedOffsetX = GameState.player.speed - GameState.counter
						+ Bullet.offsets[GameState.player.spriteId];
				frames = 1;
			} else {
				frames = 1;
			}
		} else if (GameState.player != null) {
			Bullet.sharedOffsetX = (GameState.player.speed - GameState.counter);
		}
		// Applied after every type branch, even when player is null and no branch wrote the
		// offset.
		if (GameState.mirrored) {
			Bullet.sharedOffsetX += 1.0f;
		}
		this.subType = subType;
		if (subType == 6) {
			this.hits = 2;
		}
		this.image = image;
		this.frames = frames;
		// The image is a horizontal strip of equal frames, so a 96-pixel strip with 3 frames gives
		// width 32 and a hit box 16 wide.
		this.width = this.image.bitmap.getWidth() / this.frames;
		this.height = this.image.bitmap.getHeight();
		this.hitWidth = this.width - 16;
		this.hitHeight = this.height;
		this.hitOffsetX = 8;
		this.hitOffsetY = 0;
		this.velocityX = velocityX;
		this.velocityY = velocityY;
	}

	/**
	 * Single-image bullet with an explicit angle that leaves sharedOffsetX untouched; wrapping the
	 * image in a one-element array lets types 18 to 20 draw through images.
	 */
	public Bullet(byte type, javax.microedition.graphics.GameImage image, float velocityX, float velocityY,
			int angle) {
		this.angle = 0;
		this.acceleration = 1.0f;
		this.frameCount = 0;
		this.type = type;
		this.subType = 2;
		this.image = image;
		this.images = new javax.microedition.graphics.GameImage[1];
		this.images[0] = image;
		this.frames = 1;
		this.width = this.image.bitmap.getWidth() / this.frames;
		this.height = this.image.bitmap.getHeight();
		this.hitWidth = this.width - 16;
		this.hitHeight = this.height;
		this.hitOffsetX = 8;
		this.hitOffsetY = 0;
		this.velocityX = velocityX;
		this.velocityY = velocityY;
		this.angle = angle;
	}

	/**
	 * Type 18 bullet whose frames are separate images; image stays null, which draw tolerates
	 * because type 18 takes the images branch. Size comes from the first image.
	 */
	public Bullet(javax.microedition.graphics.GameImage[] images, float velocityX, float velocityY,
			int angle) {
		this.angle = 0;
		this.acceleration = 1.0f;
		this.frameCount = 0;
		this.type = 18;
		this.subType = 2;
		this.images = images;
		this.frames = 1;
		this.width = this.images[0].bitmap.getWidth() / this.frames;
		this.height = this.images[0].bitmap.getHeight();
		this.hitWidth = this.width - 16;
		this.hitHeight = this.height;
		this.hitOffsetX = 8;
		this.hitOffsetY = 0;
		this.velocityX = velocityX;
		this.velocityY = velocityY;
		this.angle = angle;
	}

	public final void update() {
		final byte type = this.type;
		// While the wave weapon is active, type 1 bullets speed up upward: from velocityY -10 they
		// go -11, -12.5, -14.5, -17, -20, -23.5, -27.5, then stop once past -25. Because of the
		// else, type 19 gets no boost during this weapon.
		if (PlayerPlane.weaponType == PlayerPlane.WEAPON_WAVE) {
			if (this.type == 1 && this.velocityY > -25.0f) {
				this.velocityY -= this.acceleration;
				this.acceleration += (float) 0.5;
			}
		} else if (this.type == 19 && this.frameCount == 20) {
			this.velocityY *= 4.0f;
			this.velocityX *= 4.0f;
		}
		// Incremented before moving, so the type 19 boost at frameCount 20 happens on the 21st
		// update.
		++this.frameCount;
		// The cast truncates toward zero each tick, so posX 10 with velocity 0.5 becomes 10.5 and
		// stays at 10.
		this.posX = (int) (this.posX + this.velocityX);
		this.posY = (int) (this.posY + this.velocityY);
	}

	public final void draw(final javax.microedition.graphics.GameGraphics graphics, final int n, final int n2) {
		if (!this.hidden) {
			int n3 = this.posX - n + 0;
			int n4 = this.posY - n2 + 0;
			// Types 18, 19 and 20 cycle through images every 3 global frames with rotation; all
			// others draw from the single image.
			if (this.type != 19 && this.type != 18 && this.type != 20) {
				if (this.type == 0) {
					GfxUtil.drawImageTransformed(graphics, this.image, n3, n4,
							this.angle, 4);
				} else if (this.type != 5 && this.type == 35) {
					// Type 35 ignores its own image and alternates the two
					// GameState.bombFrozenImages every 3 frames, while the strip frame advances
					// every 2.
					GfxUtil.drawTileFrame(
							graphics,
							GameState.bombFrozenImages[GfxUtil.frameCount / 3 % 2],
							(GfxUtil.frameCount >> 1) % this.frames,
							this.width, this.height, 0, n3 - this.width / 2, n4
									- this.height / 2);
				} else {
					// Frame strips are drawn centred on the position, whereas type 0 and the
					// image-array types pass the position through with anchor 4 or 1.
					GfxUtil.drawTileFrame(graphics, this.image,
							(GfxUtil.frameCount >> 1) % this.frames,
							this.width, this.height, 0, n3 - this.width / 2, n4
									- this.height / 2);
				}
			} else {
				GfxUtil.drawImageTransformed(graphics,
						this.images[GfxUtil.frameCount / 3
								% this.images.length], n3, n4, this.angle, 1);
			}
		}
	}

	/**
	 * Tests the full image box, with posX and posY as its top-left corner, against a band at (n,
	 * n2) that is 480 wide and n3 high, and records the result in hit2.
	 */
	public final boolean checkHit(final int n, final int n2, final int n3) {
		this.hit2 = GfxUtil.rectsIntersect(this.posX, this.posY, this.width,
				this.height, n, n2, 480, n3);
		return this.hit2;
	}

	public final boolean hitsPlayer(final PlayerPlane playerPlane) {
		return GfxUtil.rectsIntersect(this.posX - this.width / 2
				+ this.hitOffsetX, this.posY - this.height / 2
				+ this.hitOffsetY, this.hitWidth, this.hitHeight,
				playerPlane.posX - playerPlane.quarterWidth / 2, playerPlane.posY
						- playerPlane.quarterHeight / 2, playerPlane.halfWidth / 2,
				playerPlane.halfHeight / 2);
	}

	public final boolean hitsEnemy(final Boss boss) {
		return GfxUtil.rectsIntersect(this.posX - this.width / 2
				+ this.hitOffsetX, this.posY - this.height / 2
				+ this.hitOffsetY, this.hitWidth, this.hitHeight, boss.posX
				- boss.halfWidth, boss.posY - boss.halfHeight, boss.width,
				boss.height);
	}

	/**
	 * Types 9 and 12 cannot be hit while entering, and type 14 uses only the top half of its hit
	 * box. Every other case tests the full box centred on position plus offsetX and offsetY.
	 */
	public final boolean hitsBullet(final EnemyPlane2 enemyPlane2) {
		boolean rectsIntersect;
		if (enemyPlane2.type != 9 && enemyPlane2.type != 12) {
			if (enemyPlane2.type == 14) {
				rectsIntersect = GfxUtil.rectsIntersect(this.posX - this.width
						/ 2 + this.hitOffsetX, this.posY - this.height / 2
						+ this.hitOffsetY, this.hitWidth, this.hitHeight,
						enemyPlane2.posX + enemyPlane2.offsetX - enemyPlane2.hitWidth
								/ 2, enemyPlane2.posY + enemyPlane2.offsetY
								- enemyPlane2.hitHeight / 2, enemyPlane2.hitWidth,
								enemyPlane2.hitHeight / 2);
			} else {
				rectsIntersect = GfxUtil.rectsIntersect(this.posX - this.width
						/ 2 + this.hitOffsetX, this.posY - this.height / 2
						+ this.hitOffsetY, this.hitWidth, this.hitHeight,
						enemyPlane2.posX + enemyPlane2.offsetX - enemyPlane2.hitWidth
								/ 2, enemyPlane2.posY + enemyPlane2.offsetY
								- enemyPlane2.hitHeight / 2, enemyPlane2.hitWidth,
								enemyPlane2.hitHeight);
			}
		} else if (enemyPlane2.entering) {
			rectsIntersect = false;
		} else {
			rectsIntersect = GfxUtil.rectsIntersect(this.posX - this.width / 2
					+ this.hitOffsetX, this.posY - this.height / 2
					+ this.hitOffsetY, this.hitWidth, this.hitHeight,
					enemyPlane2.posX + enemyPlane2.offsetX - enemyPlane2.hitWidth
							/ 2, enemyPlane2.posY + enemyPlane2.offsetY
							- enemyPlane2.hitHeight / 2, enemyPlane2.hitWidth,
							enemyPlane2.hitHeight);
		}
		return rectsIntersect;
	}

	/**
	 * The left and right tests mirror each other at wingOffset around boss.posX. Both use the left
	 * wing's size and only the half of its height below boss.posY.
	 */
	public final boolean hitsLeft(final Boss boss) {
		return GfxUtil.rectsIntersect(this.posX - this.width / 2
				+ this.hitOffsetX, this.posY - this.height / 2
				+ this.hitOffsetY, this.hitWidth, this.hitHeight, boss.posX
				- boss.wingOffset - boss.leftWingWidth / 2, boss.posY,
				boss.leftWingWidth, boss.leftWingHeight / 2);
	}

	public final boolean hitsRight(final Boss boss) {
		return GfxUtil.rectsIntersect(this.posX - this.width / 2
				+ this.hitOffsetX, this.posY - this.height / 2
				+ this.hitOffsetY, this.hitWidth, this.hitHeight, boss.posX
				+ boss.wingOffset - boss.leftWingWidth / 2, boss.posY,
				boss.leftWingWidth, boss.leftWingHeight / 2);
	}

	/**
	 * The box starts centerOffsetY below boss.posY, spans centerWidth centred horizontally and is
	 * coreSpan / 2 tall.
	 */
	public final boolean hitsBelow(final Boss boss) {
		return GfxUtil.rectsIntersect(this.posX - this.width / 2
				+ this.hitOffsetX, this.posY - this.height / 2
				+ this.hitOffsetY, this.hitWidth, this.hitHeight, boss.posX
				- boss.centerWidth / 2, boss.posY + boss.centerOffsetY,
				boss.centerWidth, boss.coreSpan / 2);
	}
}
