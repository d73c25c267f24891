/*
 * Drives one enemy aircraft in a vertical shooter: the constructor derives a hit box from the
 * image and sets flags from the type byte, update() runs once per frame, and die() handles
 * destruction. Each update first applies the behavior chosen by mode, which may change velocity,
 * angle and counters or fire volleys. It then adds velocity to position and fires attackPattern
 * when the position or timer trigger is met. Volleys are built by spawnPattern through fireBullet,
 * fireShot and aimAt, and every bullet is stored in GameState.lastBullet and passed to
 * GameState.add. GfxUtil.frameCount is the shared clock for frame-divisible events, and
 * GameState.player is the aiming target.
 */
package com.brivira.feijidazhan2dx;

import com.brivira.engine.GfxUtil;

/**
 * posX, posY and active are inherited from BaseSprite; posX and posY are integral here, so each
 * fractional velocity step is truncated when it is added.
 */
public final class EnemyPlane2 extends BaseSprite {

	// 敌机类型
	byte type;

	/**
	 * Decides what die() spawns: -1 spawns nothing; values of at least five times
	 * EnemyPlane.MODE_SPIN spawn several MODE_SPIN objects; EnemyPlane.MODE_BOSS and any other
	 * value spawn one object whose image is propImages[bulletType].
	 */
	public int bulletType;

	// 敌机参数
	javax.microedition.graphics.GameImage image;

	/**
	 * Per-frame displacement added to posX/posY at the end of update(). The compound add narrows
	 * to the integral position, so a step of 0.5 from posX 100 gives (int) 100.5 = 100 and the
	 * plane does not move, while -0.5 gives (int) 99.5 = 99.
	 */
	public float vx, vy;
	/**
	 * Bitmap size of the constructor's image, captured once; the image swap in mode 108 does not
	 * update it, and die() uses it to place the blast.
	 */
	int imageWidth, imageHeight;

	/**
	 * Hit box of full image width and two-thirds of its height, centred vertically by offsetY;
	 * draw() and die() also use hitWidth and hitHeight for placement.
	 */
	public int hitWidth, hitHeight, offsetX, offsetY;
	/**
	 * Selects the behavior branch in update(); a value without a case leaves velocity untouched,
	 * so the plane keeps flying straight.
	 */
	public int mode;
	/**
	 * Per-frame velocity change used by modes 72, 86, 87 and 90, whose branches flip its sign to
	 * make the velocity oscillate.
	 */
	public float accelX = -0.5f, accelY = 0f;

	/**
	 * Rotation in degrees passed to drawImageTransformed; only modes that compute a heading change
	 * it.
	 */
	private int angle;


	/*---- 动作变量 ----*/
	private boolean waiting = true;

	/**
	 * Counter reused by many modes, each with its own meaning and reset points; only this class
	 * touches it.
	 */
	private int tick = 0;

	/**
	 * True until the entrance phase ends: in mode 75 on the first frame past y 300, in mode 108
	 * after 40 frames.
	 */
	public boolean entering = true;

	/**
	 * Requests a hit flash; draw() clears it after two flash frames.
	 */
	public boolean flashing = false;

	/**
	 * Mode 109: false while descending to y 280, true once the looping route starts.
	 */
	private boolean diving = false;

	/**
	 * Modes 96 and 200: true during the firing sweep, false during the rest or descent phase.
	 */
	private boolean sweeping = false;

	/**
	 * Set by modes 126 and 127 once their acceleration point is passed; draw() then overlays the
	 * animated enemy20Images when type is 20.
	 */
	private boolean charging = false;

	/**
	 * One-shot latch: starts true and is cleared when a mode fires its single extra volley (modes
	 * 91, 94, 95, 100, 101, 128), so that volley is not repeated.
	 */
	private boolean fired = true;

	/**
	 * Mode 104: set after the one-time dive toward the player so the heading is not recomputed.
	 */
	private boolean aimed = false;

	/*---- 计时触发变量 ----*/
	/** 计数器. */
	public int timer;

	/** 触发间隔时间. */
	public int timerLimit;

	/**
	 * Scratch result of aimAt, which overwrites and returns this same array, so each result must
	 * be used before the next call.
	 */
	int[] velocity ={0,0};


	/*---- 地点触发变量 ----*/
	/** 开火点. */
	public int triggerX, triggerY;


	/** 触发模式 是否定时触发 0:地点触发,1:计时触发. */
	public int triggerMode;

	/**
	 * Holds the last aimAt result; after the first call it refers to the velocity array itself,
	 * not a copy.
	 */
	private int[] aim = new int[2];

	/*---- 攻击变量 ----*/
	/** 攻击模式. */
	public int attackPattern;

	public int[] spacings ={10,10,8,10,10,8,10,10,10,10,9,10,12,10,10,10,12,10,14,6,10,10,6,10,10,10};


	/*---- 爆破变量 ----*/
	/** 闪烁次数. */
	public int flashFrames;

	/**
	 * Overlay drawn over image while flashing; draw() skips it when null.
	 */
	public javax.microedition.graphics.GameImage flashImage;

	/**
	 * Cleared by mode 113 past y 550; while false the timer trigger in update() stops firing.
	 */
	public boolean alive = true;

	/** 决定判断是否为特殊敌机 */
	public boolean special;

	public int bulletKind;

	boolean visible;


	float drift;

	/**
	 * Cleared by mode 84 once posY reaches 400 and by die().
	 */
	float lift;

	/**
	 * Constructor.
	 * 
	 * @param x
	 *            x-coordinate
	 * @param y
	 *            y-coordinate
	 */
	public EnemyPlane2(byte type, javax.microedition.graphics.GameImage image, int x, int y, int vx, int vy) {

		// The int velocity arguments become float fields, so later modes can add fractional steps
		// to them.
		this.type = type;
		this.image = image;
		posX = x;
		posY = y;
		this.vx = vx;
		this.vy = vy;

		// Width and height come from the image's bitmap, so image must be non-null at
		// construction.
		imageWidth = this.image.bitmap.getWidth();
		imageHeight = this.image.bitmap.getHeight();

		// 确定碰撞区域大小
		hitWidth = imageWidth;
		// Example: a 60-pixel-tall image gives hitHeight 40 and offsetY (60 - 40) >> 1 = 10,
		// trimming 10 pixels from top and bottom.
		hitHeight = imageHeight * 2 / 3;
		offsetX = 0;
		offsetY = (imageHeight - hitHeight) >> 1;

		// Types 21 to 25 are marked special; every other type is not.
		if (type == 21 || type == 22 || type == 23 || type == 24 || type == 25) {
			special = true;
		} else {
			special = false;
		}

		// 决定子弹种类
		switch (type) {
		// Types 2, 4, 13, 14 and 15 get bulletKind 1; every other type falls to the default and
		// gets 2.
		case 2:
		case 4:
		case 13:
		case 14:
		case 15:
			bulletKind = 1;
			break;
		default:
			bulletKind = 2;
		}

	}


	/**
	 * Adds one volley selected by pi at the plane's current position. Nothing is created while
	 * GameState.bulletsDisabled is set, and indices with no case (such as 0, 10, 11, 14 to 19, 24
	 * to 50, 79 and above 80) add nothing. Direct constructions use Bullet((byte) 2, (byte) 0,
	 * image, 2, vx, vy) spawned 40 pixels below posY; the rest go through fireBullet for
	 * exact-position aimed shots or fireShot for rotated or scaled shots.
	 */
	private void spawnPattern(int pi) {
		Bullet b;

		if (!GameState.bulletsDisabled) {

			switch (pi) {
			case 1:
				// Three-way fan: vx -3, 0, 3 with vy 6, 7, 6, so the outer shots fall slower than
				// the centre one. lastBullet is assigned before each add, so after the volley it
				// refers to the last bullet of the fan.
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, -3, 6);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 3, 6);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);
				break;
			case 2:
				// Same fan as pattern 1, but the right shot uses bulletImages[5] like the left
				// one; patterns 4 and 6 repeat this exact volley.
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, -3, 6);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, 3, 6);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				break;

			case 3:
				// Faster fan with vy 8, 9, 8.
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, -3, 8);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 9);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, 3, 8);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				break;
			case 4:
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, -3, 6);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, 3, 6);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				break;
			case 5:
				// Wide fan with bulletImages[7]: vx -7, 0, 7 and vy 9, 10, 9.
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[7], 2, -7, 9);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[7], 2, 0, 10);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[7], 2, 7, 9);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				break;
			case 6:
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, -3, 6);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, 3, 6);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);
				break;

			// Each direction spawns at its own offset: sideways shots 30 pixels left or right, the
			// downward one 70 below, the upward one 10 below and the four diagonals 61 below; the
			// upward diagonals use 3.5 per axis instead of 5.
			case 7: // 8发,四面散射
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[7], 2, 5, 0);
				GameState.lastBullet = b;
				b.posX = posX + 30;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[7], 2, -5, 0);
				GameState.lastBullet = b;
				b.posX = posX - 30;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[7], 2, 0, 8);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 70;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[7], 2, 0, -5);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 10;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[7], 2, 5, 5);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 61;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[7], 2, (float) 3.5, (float) -3.5);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 61;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[7], 2, (float) -3.5, (float) -3.5);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 61;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[7], 2, -5, 5);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 61;
				GameState.add(GameState.lastBullet);
				break;

			case 8:
				// Two shots to the lower right, one at slope 2 (6, 12) and one at slope 1/2 (12,
				// 6); pattern 9 mirrors them to the lower left with bulletImages[4].
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[0], 2, 6, 12);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[0], 2, 12, 6);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				break;

			case 9:
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[4], 2, -6, 12);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[4], 2, -12, 6);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);
				break;

			case 12:
				// Two aimed shots, one at the player and one 100 pixels below; type 11 scales each
				// aim component by 0.8 and truncates, so an aim of (12, 3) becomes (9, 2). Each
				// aimAt result is consumed by fireBullet before the next call overwrites the
				// shared array.
				if (type == 11) {
					aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);

				
					fireBullet(0, posX, posY, (int) (0.8 * aim[0]),
							(int) (0.8 * aim[1]));

					aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY + 100);

			
					fireBullet(0, posX, posY, (int) (0.8 * aim[0]),
							(int) (0.8 * aim[1]));
				} else {

					aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);

		
					fireBullet(0, posX, posY, aim[0], aim[1]);

					aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY + 100);

				
					fireBullet(0, posX, posY, aim[0], aim[1]);
				}
				break;

			case 13:
				// Single straight-down shot at speed 7.
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[0], 2, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				break;

			case 20:
				// Three-way fan with bulletImages[0]; mode 75 fires this four times during its
				// pause.
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[0], 2, -3, 6);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[0], 2, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[0], 2, 3, 6);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				break;
			case 21: // 5路射击
				// Five parallel downward shots in a V: x offsets -80, -40, 0, 40, 80 with y
				// offsets 40, 60, 80, 60, 40, so the middle shot leads.
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX - 80;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX - 40;
				b.posY = posY + 60;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX + 0;
				b.posY = posY + 80;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX + 40;
				b.posY = posY + 60;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX + 80;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				break;

			case 22:
				// One aimed shot at the player; type 10 gets the 0.8-scaled, slower version.
				if (type == 10) {
					aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);

					
					fireBullet(0, posX, posY, (int) (0.8 * aim[0]),
							(int) (0.8 * aim[1]));
				} else {

					aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);

				
					fireBullet(0, posX, posY, aim[0], aim[1]);
				}
				break;

			case 23:
				// Aims at a point 100 pixels right of and below the player, so the shot heads off
				// to the player's lower right.
				aim = aimAt(posX, posY, GameState.player.posX + 100,
						GameState.player.posY + 100);

	
				fireBullet(0, posX, posY, aim[0], aim[1]);
				break;

			case 51:
				// Fast fan with vx -5, 0, 5 and vy 10, 12, 10; patterns 52 to 56 repeat it and
				// differ only in which bullet images they use.
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, -5, 10);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 12);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 5, 10);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				break;

			case 52:
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, -5, 10);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 12);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, 5, 10);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				break;

			case 53:

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, -5, 10);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 12);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, 5, 10);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				break;

			case 54:
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, -5, 10);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 12);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, 5, 10);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				break;
			case 55:

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[7], 2, -5, 10);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[7], 2, 0, 12);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[7], 2, 5, 10);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				break;

			case 56:
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, -5, 10);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 12);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, 5, 10);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				break;

			case 57:
				// Ring of 24 shots at 15-degree steps with components 60·sin and 60·cos;
				// fireShot's 1002 flag divides them by 5 and rotates each sprite. Example: i = 6
				// gives (60, 0) before scaling, so the bullet moves 12 right per frame with angle
				// 90.
				for (int i = 0; i < 24; i++) {
				
					fireShot(19, posX, posY - 7, (int) ((60) * Math.sin(15 * i * Math.PI / 180)),
							(int) ((60) * Math.cos(15 * i * Math.PI / 180)), 1002);
				}
				break;

			case 58:

				// Without the 1002 flag the ring goes through fireShot's plain branch: vx is
				// divided by 5 but vy is multiplied by 0.25, so the ring spreads to 12
				// horizontally and 15 vertically, and it starts 100 pixels lower.
				for (int i = 0; i < 24; i++) {
			

					fireShot(2, posX, posY, (int) ((60) * Math.sin(15 * i * Math.PI / 180)),
							(int) ((60) * Math.cos(15 * i * Math.PI / 180)), 999);
				}

				break;

			case 59:

				// Aimed at 100 pixels below the player; scaling by 10 and 8, then fireShot's
				// division by 5, gives 2 and 1.6 times the aim. Example: aim (12, 3) becomes (120,
				// 24), a bullet velocity of (24, 4) and a sprite angle of (int)(atan(-5)·180/π) +
				// 180 = -78 + 180 = 102.
				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY + 100);


				fireShot(18, posX, posY - 7, 10 * aim[0], 8 * aim[1], 1002);

				break;

			case 60:

				// Same as pattern 59 but with bulletImages[19]; pattern 62 is identical to this
				// one.
				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY + 100);

		

				fireShot(19, posX, posY - 7, 10 * aim[0], 8 * aim[1], 1002);

				break;

			case 61:

				// Single aimed bullet through fireBullet with bulletImages[6], without scaling.
				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY + 100);

				
				fireBullet(6, posX, posY - 7, aim[0], aim[1]);
				break;

			case 62:

				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY + 100);

		
				fireShot(19, posX, posY - 7, 10 * aim[0], 8 * aim[1], 1002);
				break;
			case 63:
				// Four straight-down shots in an inverted V: the outer pair at ±60 and 60 below,
				// the inner pair at ±20 and 40 below.
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX - 60;
				b.posY = posY + 60;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX - 20;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX + 20;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[6], 2, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX + 60;
				b.posY = posY + 60;
				GameState.add(GameState.lastBullet);

				break;

				
				
			case 64:
				// Same 24-shot ring as pattern 57 but with bulletImages[2], centred 26 pixels left
				// of the plane.
				for (int i = 0; i < 24; i++) {
				

					fireShot(2, posX - 26, posY, (int) ((60) * Math.sin(15 * i * Math.PI / 180)),
							(int) ((60) * Math.cos(15 * i * Math.PI / 180)), 1002);
				}
				break;


			case 65: // 7路

				// Seven-way fan through fireShot's non-rotating branch: each vx is integer-divided
				// by 5 and vy 30 becomes 7.5, and the shot appears a further 100 pixels down.
				// Example: vx -21 gives -4 and vx -8 gives -1; the y offsets -7 to -1 stagger the
				// fan so the centre shot starts at the largest y.
				fireShot(0, posX, posY - 7 + 46, -21, 30, 0);
				fireShot(0, posX, posY - 5 + 46, -14, 30, 0);
				fireShot(0, posX, posY - 3 + 46, -8, 30, 0);
				fireShot(0, posX, posY - 1 + 46, 0, 30, 0);
				fireShot(0, posX, posY - 3 + 46, 8, 30, 0);
				fireShot(0, posX, posY - 5 + 46, 14, 30, 0);
				fireShot(0, posX, posY - 7 + 46, 21, 30, 0);
				break;

			case 66: // 7路

				// Rotated version of the seven-way fan: the 1002 flag gives speeds of vx/5 and 6,
				// angles follow each direction, and there is no 100-pixel shift.
				fireShot(18, posX, posY - 7, -21, 30, 1002);
				fireShot(18, posX, posY - 5, -14, 30, 1002);
				fireShot(18, posX, posY - 3, -8, 30, 1002);
				fireShot(18, posX, posY - 1, 0, 30, 1002);
				fireShot(18, posX, posY - 4, 8, 30, 1002);
				fireShot(18, posX, posY - 5, 14, 30, 1002);
				fireShot(18, posX, posY - 7, 21, 30, 1002);
				break;

			case 67: // 5路

				// Five-way fan: vx -16 to 16 become -3, -1, 0, 1, 3 after integer division by 5,
				// and vy 20 becomes 5.
				fireShot(0, posX, posY - 5, -16, 20, 0);
				fireShot(0, posX, posY - 3, -8, 20, 0);
				fireShot(0, posX, posY - 1, 0, 20, 0);
				fireShot(0, posX, posY - 3, 8, 20, 0);
				fireShot(0, posX, posY - 5, 16, 20, 0);
				break;

			case 68: 
				for (int i = 0; i < 24; i++) {
			
					// 24-shot rotated ring centred 20 pixels left of and 93 pixels below the
					// plane.
					fireShot(19, posX - 20, posY - 7 + 100, (int) ((60) * Math.sin(15 * i * Math.PI / 180)),
							(int) ((60) * Math.cos(15 * i * Math.PI / 180)), 1002);
				}
				break;

			case 69: // 十发连弹

				// Ten straight-down shots from fixed offsets relative to posX + 30; vx 0 and vy 20
				// go through the non-rotating branch, giving speed 5 and a further 100-pixel drop.
				int bullets[][] ={{-109,36},{-90,22},{-63,32},{-48,31},{-26,37},{15,31},{39,24},{55,29},{88,33},{101,36}};

				for (int i = 0; i < 10; i++) {

					fireShot(5, posX + 30 + bullets[i][0], posY + bullets[i][1], 0, 20, 0);

				}

				break;

			case 70: // 5路

				// Pattern 67's fan shifted 70 pixels left; pattern 71 shifts it 70 pixels right.
				fireShot(0, posX - 70, posY - 5, -16, 20, 0);
				fireShot(0, posX - 70, posY - 3, -8, 20, 0);
				fireShot(0, posX - 70, posY - 1, 0, 20, 0);
				fireShot(0, posX - 70, posY - 3, 8, 20, 0);
				fireShot(0, posX - 70, posY - 5, 16, 20, 0);
				break;

			case 71: // 5路

				fireShot(0, posX + 70, posY - 5, -16, 20, 0);
				fireShot(0, posX + 70, posY - 3, -8, 20, 0);
				fireShot(0, posX + 70, posY - 1, 0, 20, 0);
				fireShot(0, posX + 70, posY - 3, 8, 20, 0);
				fireShot(0, posX + 70, posY - 5, 16, 20, 0);
				break;

			case 72: // 24路子弹,左
				// Rotated 24-shot ring with bulletImages[2] centred 98 pixels left; pattern 73 is
				// the mirror 98 pixels right, and mode 200 fires both together.
				for (int i = 0; i < 24; i++) {
				
					fireShot(2, posX - 98, posY, (int) ((60) * Math.sin(15 * i * Math.PI / 180)),
							(int) ((60) * Math.cos(15 * i * Math.PI / 180)), 1002);
				}
				break;

			case 73: // 24路子弹,右
				for (int i = 0; i < 24; i++) {
			
					fireShot(2, posX + 98, posY, (int) ((60) * Math.sin(15 * i * Math.PI / 180)),
							(int) ((60) * Math.cos(15 * i * Math.PI / 180)), 1002);
				}
				break;

			case 74:
				// Two aimed rotated shots 3 pixels apart vertically; the components are scaled by
				// 5 and 4 and then divided by 5, so an aim of (12, 3) gives a bullet velocity of
				// (12, 2).
				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);

				
				fireShot(7, posX, posY - 7, 5 * aim[0], 4 * aim[1], 1002);
				fireShot(7, posX, posY - 4, 5 * aim[0], 4 * aim[1], 1002);
				break;

			case 75:
				// Single straight-down shot at speed 10.
				b = new Bullet((byte) 2, (byte) 0, GameState.bulletImages[5], 2, 0, 10);
				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);
				break;

			case 76:
				// Eight shots from fixed muzzle offsets. Each aim is taken from the plane's own
				// position, not the muzzle, and every call uses the same arguments, so all eight
				// share one velocity and fly parallel.
				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);

		
				fireShot(2, posX - 71, posY - 47, 5 * aim[0], 4 * aim[1], 0);

				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);

				
				fireShot(2, posX + 71, posY - 47, 5 * aim[0], 4 * aim[1], 0);

				
				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);
				
				fireShot(2, posX - 49, posY - 93, 5 * aim[0], 4 * aim[1], 0);

				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);
				
				fireShot(2, posX + 49, posY - 93, 5 * aim[0], 4 * aim[1], 0);

				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);
			
				fireShot(2, posX - 17, posY - 129, 5 * aim[0], 4 * aim[1], 0);

				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);
			
				fireShot(2, posX + 17, posY - 129, 5 * aim[0], 4 * aim[1], 0);

				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);
				fireShot(2, posX - 19, posY + 22, 5 * aim[0], 4 * aim[1], 0);

				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);

		
				fireShot(2, posX + 19, posY + 22, 5 * aim[0], 4 * aim[1], 0);

				break;

			case 77:

			
				// Single straight-down shot with bulletImages[20]: vy 100 becomes 25 per frame,
				// spawned 100 pixels below the plane.
				fireShot(20, posX, posY, 0, 100, 0);

				break;

			case 78: // 6路

				// Mirrored pairs of rotated shots: the outer pair at ±134 angles outward by 8, and
				// the two inner pairs angle inward by 8 and 14.
				fireShot(18, posX - 134, posY + 100, -8, 30, 1002);
				fireShot(18, posX + 134, posY + 100, 8, 30, 1002);

				fireShot(18, posX - 94, posY + 53, 8, 30, 1002);
				fireShot(18, posX + 94, posY + 53, -8, 30, 1002);

				fireShot(18, posX - 57, posY + 14, 14, 30, 1002);
				fireShot(18, posX + 57, posY + 14, -14, 30, 1002);

			
				break;

			case 80:

				// Four bullets of kind 35 using bombFrozenImages[0], with 1 instead of 2 as the
				// fourth argument, spaced at ±25 and ±80 and falling at 7.
				b = new Bullet((byte) 35, (byte) 0, GameState.bombFrozenImages[0], 1, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX - 80;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 35, (byte) 0, GameState.bombFrozenImages[0], 1, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX - 25;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 35, (byte) 0, GameState.bombFrozenImages[0], 1, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX + 25;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				b = new Bullet((byte) 35, (byte) 0, GameState.bombFrozenImages[0], 1, 0, 7);
				GameState.lastBullet = b;
				b.posX = posX + 80;
				b.posY = posY + 40;
				GameState.add(GameState.lastBullet);

				break;
			}
		}
	}

	/**
	 * Places a bullet of kind (2, 2) at exactly the given point and keeps the velocity as passed;
	 * it is static, so it works only through GameState.
	 */
	private static void fireBullet(int bulletNo, int posX, int posY, int vx, int vy) {
		Bullet b;
		b = new Bullet((byte) 2, (byte) 2,
				GameState.bulletImages[bulletNo], 2, vx, vy);
		GameState.lastBullet = b;
		b.posX = posX;
		b.posY = posY;
		GameState.add(GameState.lastBullet);
	}

	/**
	 * angle chooses between two branches. The value 1002 is a flag for a rotated bullet of kind 18
	 * whose speed is the input divided by 5 (integer division) and whose sprite angle in degrees
	 * comes from vx and vy. Any other value makes a plain (2, 2) bullet with vx/5 and vy/4, placed
	 * 100 pixels below posY; the angle value is not used further.
	 */
	private static void fireShot(int bulletNo, int posX, int posY, int vx, int vy, int angle) {

		Bullet b;
		if (angle == 1002) {
			// atan covers only -90 to 90, so downward shots (vy ≥ 0) get 180 added to face the
			// other half-turn. With vy 0 the float division gives infinity and atan gives ±90, so
			// vx 60 yields -90 + 180 = 90; with vx and vy both 0 the result is NaN, the int cast
			// gives 0, and the angle is 180.
			if (vy >= 0) {

				b = new Bullet((byte) 18, GameState.bulletImages[bulletNo], vx / 5, vy / 5,
						(int) (Math.atan(-vx / (float) vy) * 180 / Math.PI) + 180);

				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY;

				GameState.add(GameState.lastBullet);
			} else if (vy < 0) {

				// Upward shots keep atan's raw angle; vx 0 with vy -60 gives 0.
				b = new Bullet((byte) 18, GameState.bulletImages[bulletNo], vx / 5, vy / 5,
						(int) (Math.atan(-vx / (float) vy) * 180 / Math.PI));

				GameState.lastBullet = b;
				b.posX = posX;
				b.posY = posY;

				GameState.add(GameState.lastBullet);
			}
		} else {
			// The 100-pixel drop is added here, so callers of this branch pass positions 100
			// pixels above where the shot appears.
			b = new Bullet((byte) 2, (byte) 2,
					GameState.bulletImages[bulletNo], 2, vx / 5, (float) (0.25 * vy));

			GameState.lastBullet = b;
			b.posX = posX;
			b.posY = posY + 100;

			GameState.add(GameState.lastBullet);

		}
	}

	/**
	 * Returns a coarse direction from (x, y) toward the target. The axis with the larger distance
	 * gets magnitude 4; the other gets the integer quotient 4·minor/major (0 to 3), or ±0.5 when
	 * that quotient is 0 but the target is not aligned; both are then multiplied by 3 and
	 * truncated. So the main axis is ±12 and the other one of 0, ±1, ±3, ±6 or ±9, while equal
	 * distances give ±12 on both axes (+12, +12 when the target is the start point).
	 */
	private int[] aimAt(int x, int y, int targetX, int targetY) {

		double vecX, vecY;

		if (Math.abs(x - targetX) > Math.abs(y - targetY)) {
			vecX = targetX < x ? -4 : 4;

			if (targetY == y) {
				vecY = 0;
			} else if (targetY < y) {
				// Example: from (240, 100) to (100, 80), dx 140 dominates, so vecX is -4, and
				// 20·4/140 = 0 becomes -0.5, giving the result (-12, -1).
				vecY = -(Math.abs(y - targetY) * 4 / Math.abs(x - targetX)) == 0 ? -0.5f : -(Math.abs(y - targetY) * 4
						/ Math.abs(x - targetX));
			} else {
				vecY = (Math.abs(y - targetY) * 4 / Math.abs(x - targetX)) == 0 ? 0.5f : (Math.abs(y - targetY) * 4 / Math
						.abs(x - targetX));
			}
		} else if (Math.abs(x - targetX) < Math.abs(y - targetY)) {
			// Example: from (240, 100) to (300, 400), dy 300 dominates, so vecY is 4, and 60·4/300
			// = 0 becomes 0.5, giving (1, 12).
			vecY = targetY < y ? -4 : 4;

			if (targetX == x) {
				vecX = 0;
			} else if (targetX < x) {
				vecX = -(Math.abs(x - targetX) * 4 / Math.abs(y - targetY)) == 0 ? -0.5f : -(Math.abs(x - targetX) * 4
						/ Math.abs(y - targetY));
			} else {
				vecX = (Math.abs(x - targetX) * 4 / Math.abs(y - targetY)) == 0 ? 0.5f : (Math.abs(x - targetX) * 4 / Math
						.abs(y - targetY));
			}
		} else {
			vecX = targetX < x ? -4 : 4;
			vecY = targetY < y ? -4 : 4;
		}

		// The shared velocity array is overwritten and returned, so a caller's aim field aliases
		// it.
		velocity[0] =(int )(3*vecX);
		velocity[1] =(int )(3*vecY);

		return velocity;
	}

	/**
	 * Update.
	 */
	public final void update() {
		// Per-frame behavior chosen by mode. Each branch may change vx, vy, angle and its counters
		// or fire volleys, and the position step and trigger check below run after it on every
		// call.
		switch (mode) {
		// Every second frame nudges the velocity according to its quadrant and recomputes angle
		// from the new heading, bending the path. When vx ≤ 0 and vy < 0 no branch matches, and
		// the velocity stays as it is.
		case 71: // 弧线转弯飞行
			if (GfxUtil.frameCount % 2 == 0) {
				if (vx >= -15f && vy >= 0f && vx <= 0f) {
					vx += -0.35f;
					vy += -0.2f;
					angle = (int) (Math.atan(-vx / vy) * 180 / Math.PI);
				} else if (vx > 0f && vy <= 0f ) {
					vy -= 0.4f;
					vx -= 0.05f;
					angle = (int) (Math.atan(vy / vx) * 180 / Math.PI) - 90;
				} else if (vx > 0f && vy >= 0f ) {
					vy += 0.2f;
					vx += -0.3f;
					angle = (int) (Math.atan(vy / vx) * 180 / Math.PI) - 90;
				} else if (vx < 0f && vy >= 0f ) {
					vy += 0.6f;
					vx += 0.05f;
					angle = (int) (Math.atan(vy / vx) * 180 / Math.PI) + 90;
				}
			}
			break;
		// accelX flips sign when vx is exactly -10 or 10; float steps of 0.5 from an integer start
		// reach those values exactly, so from vx 0 it swings 0 → -10 → 10 → -10. The angle follows
		// the heading and stays unchanged while vx is 0.
		case 72:
			// 水平运动
			if (vx == -10)
				accelX = -accelX;
			if (vx == 10)
				accelX = -accelX;
			vx += accelX;

			if (vx > 0)
				angle = (int) (Math.atan(-vx / vy) * 180 / Math.PI);
			if (vx < 0)
				angle = (int) (Math.atan(-vx / vy) * 180 / Math.PI);
			break;
		// Every fifth frame turns by one unit per axis: while both components are non-negative vx
		// drops and vy grows, otherwise both drop.
		case 73: // 转弯
			if (GfxUtil.frameCount % 5 == 0) {
				
				if (vx >= 0f && vy >= 0f) {
					vx -= 1f;
					vy += 1f;
				} else {
					vx -= 1f;
					vy -= 1f;
				}
			}
			break;
		// Mirror of mode 73 in which vx grows, then falls through to mode 75's stop-and-fire
		// behavior.
		case 74:
			if (GfxUtil.frameCount % 5 == 0) {
				if (vx <= 0f && vy >= 0f) {
					vx += 1f;
					vy += 1f;
				} else {
					vx += 1f;
					vy -= 1f;
				}
			}
			// fall through
		case 75:
			// 换个方向移动
			if (posY > 300) {
				// The first frame past y 300 stops the plane and ends the entrance. While waiting
				// is set, ticks 15, 20, 25 and 30 fire pattern 20 (four fans), and tick 35 sends
				// the plane up at 5 and clears waiting, so no more volleys follow.
				if (entering) {
					entering = false;
					aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);
					vy = 0f;
					vx = 0f;
				}
				tick++;
				if (tick >= 15 && waiting) {
					if (tick < 35 && tick % 5 == 0) {
						spawnPattern(20);
					} else if (tick >= 35) {
						vy = -5f;
						waiting = false;
					}
				}
			}
			break;
		case 76: // 朝向玩家
			// Turns to face the player without moving. The aim components are ints, so aim[0] /
			// aim[1] is integer division: (3, 12) gives 0 and an angle of 0, while (12, 3) gives 4
			// and an angle of 75. The aim[1] check prevents division by zero.
			aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);
			if(aim[1] != 0){
				angle = (int)(Math.atan(aim[0]/aim[1]) * 180/Math.PI);
			}
			break;
		case 80:
			// Hovers past y 200: tick 29 fires the eight-way pattern 7 once, and tick 31 sends the
			// plane back up at 10 and ends the hover.
			if (posY > 200 && waiting) {
				vy = 0f;
				tick++;
				if (tick % 29 == 0) {
					spawnPattern(7);
				}
				if (tick > 30) {
					waiting = false;
					vy = -10f;
				}
			}
			break;
		case 81:
			// posX must match exactly, so the plane reacts only if its integral steps land on 150
			// moving right or 330 moving left. It then stops horizontally; if posY exceeds 100 and
			// waiting is still set, it dives at the player at 1.1 times the aim, so aim (1, 12)
			// gives velocity (1.1, 13.2).
			if ((vx > 0 && posX == 150) || (vx < 0 && posX == 330)) { // 到达指定点,转向玩家
				vx = 0;
				if (posY > 100 && waiting) {
					waiting = false;
					aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);

					if (aim[1] != 0) {
						angle = (int )(Math.atan(aim[0] / aim[1])* 180/Math.PI);
					}
					vx = (float) (1.1 * aim[0]);
					vy = (float) (1.1 * aim[1]);
				}
			}
			break;
		case 82:
			// Stops horizontal travel at 200 moving right or 280 moving left and adds 1 to vy;
			// because vx becomes 0, neither test passes again, so the speed-up happens once.
			if (vx > 0 && posX >= 200) { // 移动到指定点,停止水平移动，向下走
				vx = 0;
				vy += 1f;
			}
			if (vx < 0 && posX <= 280) {
				vx = 0;
				vy += 1f;
			}
			break;
		// 中途停住不动的敌机
		case 83 : 
			// Stops vertical travel once posY reaches 300 and keeps any horizontal velocity.
			if (posY >= 300) {
				vy = 0;
			}
			break;
		case 84:
			if (posY >= 400) {
				lift = 0;
			}

			break;

		case 86:

			// Bounded wander: vy and vx each swing between about -5 and 5 as accel reverses at the
			// limits, with hard rebounds off x 20 and 440 and y 20. Every 180th frame fires ring
			// 57, otherwise every 120th frame fires ring 58, so on frames divisible by both (every
			// 360th) only ring 57 fires.
			if (vy > 5) {
				accelY = -0.2f;
			} else if (vy <= -5) {
				accelY = 0.2f;
			}

			vy += accelY;

			if (vx >= (5)) {
				accelX = -0.2f;
			} else if (vx <= (-5)) {
				accelX = 0.2f;
			}
			vx += accelX;

			if (posX < 20) {

				vx = 10f;
			} else if (posX > 440) {
				vx = -8f;
			}

			if (posY < 20) {

				vy = 13f;

			}

			if ((GfxUtil.frameCount % 180 == 0)) {

				spawnPattern(57);
			} else if ((GfxUtil.frameCount % 120 == 0)) {

				spawnPattern(58);
			}
			break;

		case 87:

			// Same wander as mode 86 with half the acceleration and slower rebounds; mode 90
			// repeats this branch exactly.
			if (vy > 5) {
				accelY = -0.1f;
			} else if (vy <= -5) {
				accelY = 0.1f;
			}

			vy += accelY;

			if (vx >= (5)) {
				accelX = -0.1f;
			} else if (vx <= (-5)) {
				accelX = 0.1f;
			}
			vx += accelX;

			if (posX < 20) {

				vx = 8f;
			} else if (posX > 440) {
				vx = -6f;
			}

			if (posY < 20) {

				vy = 10f;

			}

			if ((GfxUtil.frameCount % 180 == 0)) {

				spawnPattern(57);
			} else if ((GfxUtil.frameCount % 120 == 0)) {

				spawnPattern(58);
			}
			break;

		case 88:

			// Rectangular patrol at speed 5: down the right side past x 400 to y 500, left along
			// the bottom to x 100, up the left side to y 150, then right along the top. Inside the
			// rectangle (100 < x ≤ 400, 150 ≤ y < 500) no test matches, so the current velocity is
			// kept until an edge is reached. Mode 89 repeats this branch.
			if (posY <= 500 && posX > 400) {
				vy = 5;
				vx = 0;
			} else if (posY >= 500 && posX > 100) {
				vy = 0;
				vx = -5;
			} else if (posY >= 150 && posX <= 100) {
				vy = -5;
				vx = 0;
			} else if (posY < 150 && posX < 400) {
				vy = 0;
				vx = 5;
			}

			if ((GfxUtil.frameCount % 180 == 0)) {

				spawnPattern(57);
			} else if ((GfxUtil.frameCount % 120 == 0)) {

				spawnPattern(58);
			}
			break;

		case 89:

			if (posY <= 500 && posX > 400) {
				vy = 5;
				vx = 0;
			} else if (posY >= 500 && posX > 100) {
				vy = 0;
				vx = -5;
			} else if (posY >= 150 && posX <= 100) {
				vy = -5;
				vx = 0;
			} else if (posY < 150 && posX < 400) {
				vy = 0;
				vx = 5;
			}

			if ((GfxUtil.frameCount % 180 == 0)) {

				spawnPattern(57);
			} else if ((GfxUtil.frameCount % 120 == 0)) {

				spawnPattern(58);
			}
			break;

		case 90:
			if (vy > 5) {
				accelY = -0.1f;
			} else if (vy <= -5) {
				accelY = 0.1f;
			}

			vy += accelY;

			if (vx >= (5)) {
				accelX = -0.1f;
			} else if (vx <= (-5)) {
				accelX = 0.1f;
			}
			vx += accelX;

			if (posX < 20) {

				vx = 8f;
			} else if (posX > 440) {
				vx = -6f;
			}

			if (posY < 20) {

				vy = 10f;

			}

			if ((GfxUtil.frameCount % 180 == 0)) {

				spawnPattern(57);
			} else if ((GfxUtil.frameCount % 120 == 0)) {

				spawnPattern(58);
			}
			break;

		case 91:
			// Every second frame, on the first step past its firing mark (x ≤ 320 moving left, x ≥
			// 160 moving right), fires once: pattern 0 below level 4 and pattern 5 from level 4.
			// Each step also bends the path upward by 0.4 while shifting vx by 0.1.
			if (GfxUtil.frameCount % 2 == 0) {

				if (vx < 0) {

					if (posX <= 320 && fired) {

						fired = false;
						if (GameState.level < 4) {
							spawnPattern(0);
						} else {

							spawnPattern(5);
						}
					}

					if (vy <= 0f) {
						vy -= 0.4f;
						vx += 0.1f;

					} else {

						vx -= 0.1f;
						vy -= 0.4f;
					}
				} else if (vx > 0) {

					if (posX >= 160 && fired) {
						fired = false;
						if (GameState.level < 4) {
							spawnPattern(0);
						} else {

							spawnPattern(5);
						}
					}

					if (vy <= 0f) {
						vy -= 0.4f;
						vx -= 0.1f;

					} else {
						vx += 0.1f;
						vy -= 0.4f;
					}
				}
			}
			break;

		case 92:
			if (GfxUtil.frameCount % 2 == 0) {

				// At x 360 moving right, fires aimed pattern 61, reverses horizontally and climbs
				// at 4; the reversed vx fails the test afterwards, so this happens once. Mode 93
				// mirrors it at x 120.
				if (vx > 0 && posX >= 360) {
					spawnPattern(61);
					vx = -vx;
					vy = -4f;
				}
			}
			break;

		case 93:
			if (GfxUtil.frameCount % 2 == 0) {

				if (vx < 0 && posX <= 120) {

					spawnPattern(61);
					vx = -vx;
					vy = -4f;
				}
			}
			break;

		case 94:

			// Moving right to x 220 fires pattern 62 and stops. On the next frame divisible by 30
			// it fires once more (latched by fired) and, if still at or past 220, leaves to the
			// left at 6.
			if (vx > 0 && posX >= 220) {
				spawnPattern(62);
				vx = 0;
			}

			if (vx == 0 && GfxUtil.frameCount % 30 == 0) {

				if (fired) {

					fired = false;
					spawnPattern(62);

					if (posX >= 220)
						vx = -6f;
				}
			}
			break;

		case 95:

			// Mirror of mode 94: stops at x 280 moving left and, if posX is at most 340, leaves to
			// the right at 6.
			if (vx < 0 && posX <= 280) {
				spawnPattern(62);
				vx = 0;
			}

			if (vx == 0 && GfxUtil.frameCount % 30 == 0) {
				if (fired) {

					fired = false;
					spawnPattern(62);

					if (posX <= 340) {
						vx = 6f;
					}

				}

			}

			break;

		case 96:
			// Stops at y 180 and alternates a 20-frame rest, where tick counts every frame, with a
			// sweep in which every fifth frame fires patterns 70 and 71 together until six pairs
			// are out. The tick check then resets for the next rest.
			if (posY >= 180) {
				vy = 0;
				vx = 0;

				if (sweeping) {
					if (tick == 6) {
						tick = 0;
						sweeping = false;
					} else if (GfxUtil.frameCount % 5 == 0) {
						tick++;
						spawnPattern(70);
						spawnPattern(71);
					}
				} else {
					tick++;
					if (tick == 20) {
						tick = 0;
						sweeping = true;
					}
				}
			}
			break;

		case 100:

			// Every second frame: before x 140 the plane drifts right and slowly upward; the first
			// step at or past 140 fires pattern 22 once; later steps climb faster at 0.35. Mode
			// 101 mirrors this at x 340.
			if (GfxUtil.frameCount % 2 == 0) {

				if (posX >= 140 && fired) {
					fired = false;

					spawnPattern(22);

				} else if (posX >= 140 && !fired) {
					vx += 0.05f;
					vy -= 0.35f;
				} else {
					vx += 0.05f;
					vy -= 0.11f;
				}
			}

			break;

		case 101:
			if (GfxUtil.frameCount % 2 == 0) {

				if (posX <= 340 && fired) {
					fired = false;

					spawnPattern(22);

				} else if (posX <= 340 && !fired) {
					vx -= 0.05f;
					vy -= 0.35f;
				} else {
					vx -= 0.05f;
					vy -= 0.11f;
				}
			}
			break;

		case 102:

			if (GfxUtil.frameCount % 2 == 0) {
				// Bounces between x 80 and 400 at speed 8. The right-edge turn also needs vy to be
				// exactly 1, and each turn sets vy to 2, so a plane starting rightward with vy 1
				// reverses at 400, again at 80, and then leaves past 400. Mode 103 mirrors this.
				if (vx > 0 && vy == 1 && posX >= 400) {

					vx = -8f;
					vy = 2f;
				} else if (vx < 0 && posX <= 80) {

					vx = 8f;
					vy = 2f;
				}
			}
			break;

		case 103:

			if (GfxUtil.frameCount % 2 == 0) {

				if (vx < 0 && vy == 1 && posX <= 80) {

					vx = 8f;
					vy = 2f;
				} else if (vx > 0 && posX >= 400) {

					vx = -8f;
					vy = 2f;
				}
			}
			break;

		case 104:
			// One-time dive at the player at 1.1 times the aim: a right-mover triggers once posY
			// reaches 180, a left-mover while posY is at most 300, and aimed blocks repeats. The
			// angle is updated only when both aim components are non-zero.
			if (posY >= 180 && vx > 0 && !aimed) { // 到达指定点,冲向玩家
				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);
				
				if(aim[0]!=0&& aim[1]!=0){
					angle = (int )(Math.atan(aim[0] / aim[1])* 180/Math.PI);
				}

				vx = (float)(1.1*aim[0]);
				vy =(float)(1.1*aim[1]);
				aimed = true;

			} else if (posY <= 300 && vx < 0 && !aimed) {
				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);

				if(aim[0]!=0&& aim[1]!=0){
					angle = (int )(Math.atan(aim[0] / aim[1])* 180/Math.PI);
				}

				vx = (float) (1.1 * aim[0]);
				vy = (float) (1.1 * aim[1]);
				aimed = true;
			}

			break;

		case 105:
			// Parks once both posX and posY reach 240.
			if (posY >= 240 && posX >= 240) {
				vx = 0;
				vy = 0;
			}
			break;

		case 106:
			// Parks at the mirrored corner. After that, every tenth frame advances tick: ticks 1
			// and 2 fire pattern 63, and from tick 3 each such frame sets active and
			// GameState.planeSplit.
			if (posX <= 240 && posY >= 240) {
				vx = 0;
				vy = 0;
			}
			if (vx == 0 && vy == 0 && GfxUtil.frameCount % 10 == 0) {
				tick++;
				if (tick < 3) {
					spawnPattern(63);
				} else if (tick >= 3) {
					System.out.println("战机分解");
					this.active = true;
					GameState.planeSplit = true;
				}
			}
			break;

		case 107:

			// Past x 360 moving right or x 80 moving left, sets velocity toward the player at 1.1
			// times the aim. The test runs every frame, so the heading is recomputed on any frame
			// where the new vx keeps the same sign and the plane is still beyond the mark.
			if ((vx > 0 && posX >= 360) || (vx < 0 && posX <= 80)) { // 到达指定点,冲向玩家
				aim = aimAt(posX, posY, GameState.player.posX, GameState.player.posY);

				if (aim[1] != 0) {
					angle = (int) (Math.atan(aim[0] / aim[1]) * 180 / Math.PI);
				}

				vx =(float)( 1.1 * aim[0]);
				vy =(float) (1.1 * aim[1]);

			}

			break;

		case 108: // 入场后左右移动射击
			// Entry lasts 40 frames, then the image switches to effectImages[12] and the plane
			// patrols between x 100 and 340 at 5. In each 100-tick cycle pattern 66 fires at ticks
			// 30, 60 and 90, and tick 100 sets active and restarts the count.
			if (entering) {
				tick++;
				if (tick == 40) {
					entering = false;
					image = GameState.effectImages[12];
					vy = 0f;
					vx = -5f;
					tick = 0;
				}
			} else {
				tick++;
				if (posX <= 100)
					vx = 5f;
				else if (posX >= 340)
					vx = -5f;
				if (tick % 30 == 0)
					spawnPattern(66);
				if (tick == 100) {
					tick = 0;
					active = true;
				}
			}
			break;

		case 109: // 直接下落,射击,再平移射击
			// Waits at y 280 until a frame divisible by 20, then loops a 120-tick route with
			// pattern 69 at each corner: right at 7 for ticks 1 to 19 (133 px), up-left for 20
			// frames from tick 30, down-left from tick 60 and right from tick 90, pausing 10
			// frames between legs. The net shift per loop is 133 - 140 - 140 + 140 = -7
			// horizontally and 0 vertically.
			if (diving) {
				tick++;
				if (tick < 20) {
					vx = 7f;
					vy = 0;
				} else if (tick == 20) {
					vx = 0;
					vy = 0;
				} else if (tick == 30) {
					vx = -7f;
					vy = -7f;
					spawnPattern(69);
				} else if (tick == 50) {
					vx = 0;
					vy = 0;
				} else if (tick == 60) {
					vx = -7f;
					vy = 7f;
					spawnPattern(69);
				} else if (tick == 80) {
					vx = 0;
					vy = 0;
				} else if (tick == 90) {
					vx = 7f;
					vy = 0;
					spawnPattern(69);
				} else if (tick == 110) {
					vx = 0;
					vy = 0;
				} else if (tick == 120) {
					tick = 0;
					spawnPattern(69);
				}
			} else {
				if (posY >= 280) {
					vx = 0;
					vy = 0;
					if (GfxUtil.frameCount % 20 == 0) {
						diving = true;
						spawnPattern(69);
					}
				}
			}
			break;
		case 110: // 加速移动
			// Multiplies vy by 1.05 each frame, e.g. 4 → 4.2 → 4.41; a zero vy stays zero.
			vy *= 1.05;
			break;
		case 111:
			// Parks at y 240 and fires pattern 76 at ticks 30 and 32, then restarts, giving a
			// double burst every 32 frames.
			if (posY >= 240) {
				vx = 0;
				vy = 0;
				tick++;
				if (tick == 30) {
					spawnPattern(76);
				} else if (tick == 32) {
					tick = 0;
					spawnPattern(76);
				}
			}
			break;
		case 112:
			// Pattern 78 fires every 30th frame regardless of tick; ticks 51 to 89 fire pattern 77
			// on each frame (39 shots), and tick 90 restarts the 90-frame cycle.
			if (GfxUtil.frameCount % 30 == 0) {
				spawnPattern(78);
			}
			tick++;
			if (tick > 50 && tick < 90) {
				spawnPattern(77);
			} else if (tick == 90) {
				tick = 0;
			}
			break;
		case 113:
			// Past y 550 the plane is marked dead, which also stops the timer trigger below.
			if (posY > 550) {
				alive = false;
			}
			break;
		case 125:
			// Shuttles vertically at 5 between y 240 and y -300.
			if (posY >= 240) {
				vx = 0f;
				vy = -5f;
			} else if (posY < -300) {
				vx = 0f;
				vy = 5f;
			}
			break;
		case 126:
			if (posY >= 240) { // 达到一定点，加速移动
				// Past y 240, sets charging, which draws the type-20 overlay, and multiplies vy by
				// 1.1 each frame.
				charging = true;
				vy = (float)(1.1 * vy);
			}
			break;
		case 127: // 达到一定点，加速移动
			// Same as mode 126 with the threshold at y 120.
			if (posY >= 120) {
				charging = true;
				vy =(float)( 1.1 * vy);
			}
			break;
		case 128: // 达到一定点，停住并射击
			// First volley: moving down past y 240, the plane fires pattern 80, stops and drifts
			// right at 2. Second volley: while stopped with fired still set, once posX is at least
			// 395 or between 155 and 239, it fires again, clears fired and leaves upward at 4. If
			// it stops already inside 155 to 239, the second volley comes on the very next frame.
			if (posY >= 240 && vy > 0 && fired) { // 到达一定点，停止
				spawnPattern(80);
				vy = 0;
				vx = 2f;
			} else if (vy == 0 && fired && ((posX > 240 && posX >= 395) || (posX >= 155 && posX < 240))) {
				fired = false;
				spawnPattern(80);

				vx = 0;
				vy = -4f;
			}
			break;
		case 200:
			// Descends to y 280, waits 20 frames, then starts a left sweep that fires the twin
			// rings 72 and 73. While sweeping it bounces between x 100 and 340 at 4 and fires both
			// rings every 40 ticks; tick restarts from zero, so the first volley after the start
			// comes at tick 40.
			if (sweeping) { // 小幅横移射击
				tick++;
				if (posX <= 100)
					vx = 4f;
				else if (posX >= 340)
					vx = -4f;
				if (tick % 40 == 0) {
					spawnPattern(72);
					spawnPattern(73);
				}
			} else { // 普通下落
				if (posY >= 280) {
					vx = 0;
					vy = 0;
					tick++;
					if (tick == 20) {
						tick = 0;
						vx = -4f;
						sweeping = true;
						spawnPattern(72);
						spawnPattern(73);
					}
				}
			}
			break;
		default:
			break;
		}

		// Position advances by the velocity chosen above; the compound assignment truncates to the
		// integral coordinate.
		posX += vx;
		posY += vy;

		// Attack trigger after movement. Mode 0 fires attackPattern only when both coordinates
		// equal the trigger point exactly; mode 1 fires every timerLimit + 1 calls while alive, so
		// timerLimit 30 fires on the 31st and 62nd calls. Other triggerMode values fire nothing
		// here.
		switch (triggerMode) {
		/** 0:地点触发. */
		case 0:
			if (posX == triggerX && posY == triggerY) {
				spawnPattern(attackPattern);
			}
			break;

		/** 1:计时触发. */
		case 1:
			if (!alive)
				break;
			timer++;
			if (timer > timerLimit) {
				timer = 0;
				spawnPattern(attackPattern);
			}
			break;

		}

	}

	/**
	 * Draw.
	 * 
	 * @param g
	 *            Graphics object
	 */
	public final void draw(javax.microedition.graphics.GameGraphics g, int cameraX, int cameraY) {

		// Screen position is the world position minus the camera offset.
		int x = posX - cameraX + 0;
		int y = posY - cameraY + 0;

		// The sprite's top-left corner is offset by half the hit box rather than half the image,
		// and the sprite is rotated by angle.
		GfxUtil.drawImageTransformed(g, image, x - hitWidth / 2, y - hitHeight / 2, angle, 1);
		// The flash overlay shows only while the inherited active flag is false. flashFrames
		// counts draw calls, so the flash lasts two drawn frames before flashing is cleared.
		if (flashing && !active && flashImage!=null) {
			GfxUtil.drawImageTransformed(g, flashImage, x - hitWidth / 2, y - hitHeight / 2, angle, 1);
			flashFrames++;
			if (flashFrames >= 2) {
				flashFrames = 0;
				flashing = false;
			}
		}
		// Charging type-20 planes alternate two overlay images every three frames (frameCount / 3
		// % 2 gives index 0 for frames 0 to 2 and 1 for frames 3 to 5), each centred on its own
		// size.
		if (charging && type == 20 && GameState.enemy20Images[GfxUtil.frameCount / 3 % 2] != null) {
			GfxUtil.drawImageTransformed(g, GameState.enemy20Images[GfxUtil.frameCount / 3 % 2], x - GameState.enemy20Images[GfxUtil.frameCount / 3 % 2].bitmap.getWidth() / 2, y
					- GameState.enemy20Images[GfxUtil.frameCount / 3 % 2].bitmap.getHeight() / 2, angle, 1);
		}

	}

	/** 死亡处理. */
	public final void die() {

		// Clears lift and sets the inherited active flag, then awards score by type, spawns
		// follow-up EnemyPlane objects from bulletType and adds a blast sprite.
		lift = 0;
		active = true;
		// 给予奖励
		if (GameState.getRewardMode() != 0) {
			if (GameState.getRewardMode() != 0) {

				// Rewards by type: 0 to 3, 5 and 10 to 12 give 5; 6 to 9 give 10; 13 to 16 give
				// 15; other types give nothing. The kill's points go to the score, killScore, and
				// come off its complement killScoreComplement.
				switch (type) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 5:
				case 10:

				case 11:
				case 12:
					GameState.killScore += 5;
					GameState.killScoreComplement -= 5;
					break;
				case 6:
				case 7:
				case 8:
				case 9:
					GameState.killScore += 10;
					GameState.killScoreComplement -= 10;
					break;
				case 13:
				case 14:
				case 15:
				case 16:
					GameState.killScore += 15;
					GameState.killScoreComplement -= 15;
					break;
				}
			}
		}

		/** 爆破后创建新敌机，或掉落物品. */
		if (bulletType != -1) {
			// With bulletType at least five times MODE_SPIN, spawns bulletType / MODE_SPIN objects
			// of MODE_SPIN at the death point, six for 6·MODE_SPIN. Otherwise one object is
			// created whose image is propImages at the same index, so bulletType must be a valid
			// index there.
			if (bulletType >= EnemyPlane.MODE_SPIN * 5) {
				for (int i = 0; i < bulletType / EnemyPlane.MODE_SPIN; i++) {
					GameState.add(new EnemyPlane(
							EnemyPlane.MODE_SPIN,
							GameState.propImages[EnemyPlane.MODE_SPIN], posX, posY));
				}
			} else if (bulletType == EnemyPlane.MODE_BOSS) {
				GameState.add(new EnemyPlane(
						EnemyPlane.MODE_BOSS,
						GameState.propImages[EnemyPlane.MODE_BOSS],
						posX, posY));
			} else {
				GameState.add(new EnemyPlane(
						bulletType, GameState.propImages[bulletType], posX,
						posY));
			}
		}

		/** 创建爆破图像. */
		SpriteInfo p = new SpriteInfo((byte) 0, GameState.blastImages[0], GameState.LEVEL_OFFSETS[0]);

		// (imageWidth - cellWidth) >> 1 centres the blast cell on the image, because subtraction
		// binds before the shift; types below 6 then shift up-left by 4/3 of the hit box and other
		// types by the hit box. Example: imageWidth 60, cellWidth 100 and hitWidth 60 give posX -
		// 20 - 80 = posX - 100 for a type below 6 and posX - 80 otherwise.
		if (type < 6) { // 普通敌机爆破
			int newX = posX + (imageWidth - p.cellWidth >> 1) - hitWidth * 4
					/ 3;
			int newY = posY + (imageHeight - p.cellHeight >> 1) - hitHeight
					* 4 / 3;

			p.posX = newX;
			p.posY = newY;
			GameState.add(p);
		} else if (type >= 6) {
			int newX = posX + (imageWidth - p.cellWidth >> 1) - hitWidth;
			int newY = posY + (imageHeight - p.cellHeight >> 1) - hitHeight;

			p.posX = newX;
			p.posY = newY;
			GameState.add(p);
		}
	}
}
