package com.brivira.feijidazhan2dx;

import com.brivira.engine.GfxUtil;
import com.brivira.text.markup.Tag;
import java.util.Vector;
import javax.microedition.graphics.c;
import javax.microedition.graphics.h;

public final class GameState extends c implements Runnable {
	public static Bullet bullet;

	private h[] aboutImagesH;

	public LeiDianHDActivity activity;

	public static String text = "";

	public static Tag clearColor = new Tag(16720896, (byte) 0);

	public static int level = 1;

	public static Vector bulletList2;

	public static int dialogIndex;

	/**
	 * Adds this frame's shots for the pattern chosen by dialogIndex. Values other than 0, 1, 3 and
	 * 4 add nothing. Every new shot is also left in the static bullet field, which ends up holding
	 * the last one spawned.
	 */
	private void spawnBullets() {
		switch (dialogIndex) {
		case 3:
			// Side pairs fire on even frames and centre shots on every tenth frame, so frames
			// divisible by 10 get all four.
			if (GfxUtil.frameCount % 2 == 0) {
				bullet = new Bullet((byte) 0, (byte) 1, aboutImagesH[13], 1,
						-6.0F, -8.0F - GfxUtil.randomTowards(0, 6));
				bullet.posX = 205;
				bullet.posY = 290;
				if (bullet != null)
					bulletList2.addElement(bullet);
				bullet = new Bullet((byte) 0, (byte) 1, aboutImagesH[13], 1,
						6.0F, -8.0F - GfxUtil.randomTowards(0, 6));
				// The x position is offset by the sprite width. A 30-pixel-wide sprite puts this
				// shot at x 245.
				bullet.posX = 235 - aboutImagesH[13].a_3.getWidth() + 40;
				bullet.posY = 290;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 10 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[16], 1,
						0.0F, -8.0F);
				bullet.posX = 235 - aboutImagesH[13].a_3.getWidth() + 80;
				bullet.posY = 300;
				if (bullet != null)
					bulletList2.addElement(bullet);
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[16], 1,
						0.0F, -8.0F);
				bullet.posX = 185;
				bullet.posY = 300;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			break;
		case 4:
			// Pattern 4 has no frameCount gate, so it adds six shots on every call. The sprite
			// cycles through indexes 34, 35 and 36, so aboutImagesH needs at least 37 entries.
			bullet = new Bullet((byte) 0, (byte) 1,
					aboutImagesH[34 + GfxUtil.frameCount % 3], 1, -10.0F,
					-8 - GfxUtil.randomTowards(0, 10));
			bullet.posX = 185;
			bullet.posY = 280;
			if (bullet != null)
				bulletList2.addElement(bullet);

			bullet = new Bullet((byte) 0, (byte) 1,
					aboutImagesH[34 + GfxUtil.frameCount % 3], 1, -6.0F,
					-8 - GfxUtil.randomTowards(0, 10));
			bullet.posX = 185;
			bullet.posY = 280;
			if (bullet != null)
				bulletList2.addElement(bullet);

			bullet = new Bullet((byte) 0, (byte) 1,
					aboutImagesH[34 + GfxUtil.frameCount % 3], 1, -8.0F,
					-5 - GfxUtil.randomTowards(0, 10));
			bullet.posX = 185;
			bullet.posY = 280;
			if (bullet != null)
				bulletList2.addElement(bullet);

			bullet = new Bullet((byte) 0, (byte) 1,
					aboutImagesH[34 + GfxUtil.frameCount % 3], 1, 5.0F,
					-8 - GfxUtil.randomTowards(0, 10));
			bullet.posX = 235 + 50;
			bullet.posY = 280;
			if (bullet != null)
				bulletList2.addElement(bullet);

			bullet = new Bullet((byte) 0, (byte) 1,
					aboutImagesH[34 + GfxUtil.frameCount % 3], 1, 6.0F,
					-4 - GfxUtil.randomTowards(0, 10));
			bullet.posX = 235 - aboutImagesH[13].a_3.getWidth() + 50;
			bullet.posY = 280;
			if (bullet != null)
				bulletList2.addElement(bullet);

			bullet = new Bullet((byte) 0, (byte) 1,
					aboutImagesH[34 + GfxUtil.frameCount % 3], 1, 8.0F,
					-12 - GfxUtil.randomTowards(0, 10));
			bullet.posX = 235 - aboutImagesH[13].a_3.getWidth() + 50;
			bullet.posY = 280;
			if (bullet != null)
				bulletList2.addElement(bullet);
			break;
		case 1:
			if (GfxUtil.frameCount % 10 == 0) {
				bullet = new Bullet((byte) 0, (byte) 1, aboutImagesH[3], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 - 10;
				bullet.posY = 220;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			// fan of shots at 70, 80, 97 and 103 degrees (radians below)
			if (GfxUtil.frameCount % 10 == 0) {
				// The speed stays 8 at every angle: at 70 degrees vx is about 2.74 and vy about
				// -7.52. The sine is negated to keep upward motion negative, as in the straight -8
				// shots.
				bullet = new Bullet((byte) 0, (byte) 1, aboutImagesH[3], 1,
						(float) (8.0 * Math.cos(1.2217304763960306)),
						-(float) (8.0 * Math.sin(1.2217304763960306)));
				bullet.posX = 235 - 10;
				bullet.posY = 220;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 10 == 0) {
				bullet = new Bullet((byte) 0, (byte) 1, aboutImagesH[3], 1,
						(float) (8.0 * Math.cos(1.3962634015954636)),
						-(float) (8.0 * Math.sin(1.3962634015954636)));
				bullet.posX = 235 - 10;
				bullet.posY = 220;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 10 == 0) {
				bullet = new Bullet((byte) 0, (byte) 1, aboutImagesH[3], 1,
						(float) (8.0 * Math.cos(1.6929693744344996)),
						-(float) (8.0 * Math.sin(1.6929693744344996)));
				bullet.posX = 235 - 10;
				bullet.posY = 220;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 10 == 0) {
				bullet = new Bullet((byte) 0, (byte) 1, aboutImagesH[3], 1,
						(float) (8.0 * Math.cos(1.7976891295541593)),
						-(float) (8.0 * Math.sin(1.7976891295541593)));
				bullet.posX = 235 - 10;
				bullet.posY = 220;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			break;

		case 0:
			// All eight checks share the same gate, so the whole row fires together every 15th
			// frame, spanning x 172 to x 315.
			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 - 43;
				bullet.posY = 280;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 - 63;
				bullet.posY = 280;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 - 20;
				bullet.posY = 260;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235;
				bullet.posY = 260;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}

			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 + 20;
				bullet.posY = 260;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 + 40;
				bullet.posY = 260;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 + 60;
				bullet.posY = 280;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}
			if (GfxUtil.frameCount % 15 == 0) {
				bullet = new Bullet((byte) 1, (byte) 1, aboutImagesH[0], 1, 0.0F,
						-8.0F);
				bullet.posX = 235 + 80;
				bullet.posY = 280;
				if (bullet != null)
					bulletList2.addElement(bullet);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Advances every bullet in bulletList2 once per call. A bullet that fails checkHit is only
	 * flagged hidden here. It gets one more update on the next call and is removed then.
	 */
	private static void updateBullets() {
		for (int i1 = 0; i1 < bulletList2.size(); i1++) {
			Bullet bullet1 = (Bullet) bulletList2.elementAt(i1);
			bullet1.update();
			if (bullet1.hidden) {
				bulletList2.removeElementAt(i1);
				// Step back after removing so the element that shifted into slot i1 is not
				// skipped.
				i1--;
				continue;
			}
			if (!bullet1.checkHit(0, 0, 800)) {
				bullet1.hidden = true;
			}
		}
	}

	public static h loadImage(String fileName) {
		// The path loses its leading slash before the shared loader sees it.
		return GfxUtil.loadImage(GfxUtil.stripLeadingSlash(fileName));
	}
}
