/*
 * Runs the player's plane. The constructor loads the sprite sheets for one of five plane types (0
 * to 4) and sizes the sprite. The plane's position is kept twice: posX and posY in pixels, and the
 * static targetX and targetY in display-scaled units. moveBy, setPosition2 and resetPosition
 * convert between the two, and update moves the plane while direction flags are held. draw paints
 * the plane with its rage, rampage and weapon-level overlays. fire builds each frame's shots in
 * GameState.newBullet and hands them to GameState.addSprite. Boost, unbeatable time, the boss
 * flash and the type-4 spin change only when update is called, one step per call. The image arrays
 * are indexed without null checks, so they must stay loaded until releaseImages.
 */
package com.brivira.feijidazhan2dx;

import com.brivira.engine.GfxUtil;
import javax.microedition.graphics.GameGraphics;
import javax.microedition.graphics.GameImage;
import javax.microedition.midlet.MIDlet;

public final class PlayerPlane extends BaseSprite {
    /**
     * Target point in scaled units. It is static, so every PlayerPlane shares one target, and
     * moveBy, setPosition2 and resetPosition all write it. Pixel position is derived from it by
     * dividing by MIDlet.displayScaleX and displayScaleY.
     */
    private static float targetX;
    private static float targetY;
    /**
     * Clamp bounds for the shared target, also static. Each constructor call overwrites them from
     * the current screen size, so the last plane built sets them for all planes.
     */
    private static float minY;
    private static float maxY;
    private static float minX;
    private static float maxX;
    /**
     * Weapon family that draw and fire branch on. It is static and assigned only in the
     * constructor, from planeType, so building a second plane replaces the weapon of the first.
     * setLevel changes spriteId but leaves this untouched.
     */
    public static int weaponType;
    /**
     * Weapon ids compared against weaponType. Because the constructor copies planeType into
     * weaponType, each id equals the number of the plane type that starts with it: type 0 front, 1
     * spread, 2 twin, 3 wave, 4 burst.
     */
    public static int WEAPON_FRONT = 0;
    public static int WEAPON_SPREAD = 1;
    public static int WEAPON_TWIN = 2;
    public static int WEAPON_WAVE = 3;
    public static int WEAPON_BURST = 4;
    /**
     * Base hit count per plane type, indexed by spriteId. updateHitbox adds the life upgrade on
     * top of it.
     */
    public static int[] hitSizes = new int[]{3, 3, 3, 3, 3};
    /**
     * Per-type value that setLevel copies into the speed field, indexed by plane type like
     * hitSizes. For example, type 3 reads -5.
     */
    public static int[] speeds = new int[]{-1, -4, -3, -5, -4};
    public float speed;
    /**
     * Height argument passed to every stretched overlay in draw. Those overlays start offsetY
     * pixels above the plane's screen y. setOffsetY is its only setter in this class.
     */
    public int offsetY;
    private boolean paused;
    private boolean frozen;
    private boolean landed;
    private boolean invisible;
    private boolean boostActive;
    private int unbeatableTimer;
    private float spinAngle;
    public int hitHeight;
    public int hitWidth;
    public boolean shieldOn;
    public boolean unbeatable;
    /**
     * Counter with two users. The wave volleys in fire advance it and read it modulo 3 (and modulo
     * 2 at level 4). The burst volleys read it modulo 4 and modulo 5 without advancing it.
     * update's boss-flash countdown also increments it to 20 and then resets it to 0, so a flash
     * shifts the spread pattern of wave and burst shots.
     */
    int frameCounter;
    /**
     * Length of the unbeatable state in update calls. unbeatableTimer starts at 0 and counts up,
     * and the flag clears when the timer reaches 75.
     */
    private int unbeatableDuration = 75;
    private int boostTimer = 0;
    /**
     * Length of a boost in update calls, counted by boostTimer in the same way as the unbeatable
     * time.
     */
    private int boostDuration = 10;
    /**
     * Divisor for the frame width in the constructor and for the shield tile strip in draw. At 1,
     * frameWidth is the full (possibly 3/2-scaled) image width, and GfxUtil.frameCount % scale
     * always selects shield tile 0.
     */
    public int scale = 1;
    /**
     * Vertical speed of every front shot. Negative values move up the screen, which matches the
     * -sin term that the spread fans use for their y speed.
     */
    private float shotSpeed = -20.0F;
    /**
     * Magnitude for spread fans. Each shot gets vx = spreadSpeed * cos(angle) and vy =
     * -spreadSpeed * sin(angle). At angle 1.0471975511965976 that is vx 14 and vy about -24.2, so
     * the fan leans right for angles below the centre shot and left above it.
     */
    private float spreadSpeed = 28.0F;
    /**
     * Base upward speed of twin lasers. fire subtracts the value of GfxUtil.randomTowards(0, 20)
     * from it for each laser.
     */
    private float laserSpeed = -25.0F;
    /**
     * Base vertical speed of wave wing shots. fire subtracts GfxUtil.randomTowards(0, 20) from it
     * for each shot.
     */
    private float wingSpeed = -25.0F;
    /**
     * Burst shots use half of this (-12.5) for the inner two shots on each side and two thirds
     * (about -16.7) for the outermost, before the random term is subtracted.
     */
    private float sideSpeed = -25.0F;
    /**
     * Horizontal step for burst shots. The three shots on each side start at 1, 2 and 3 times this
     * (6, 12 and 18), and a frameCounter term is added on top.
     */
    private float sideOffset = 6.0F;
    /**
     * Base vertical speed of burst lane shots. fire subtracts GfxUtil.randomTowards(1, 10) from
     * it.
     */
    private float waveSpeed = -3.0F;
    /**
     * Horizontal nudge with two uses. On 480-wide screens draw shifts the stretched overlays right
     * by it. In fire, the slow wave side shots start this far beyond each wing.
     */
    private int sideGap = 20;
    private int rangeLimit = 150;
    private boolean active3 = true;
    /**
     * draw raises this to 1 whenever it is 0 or less. update compares it with 1.
     */
    public int fireLevel = 0;
    /**
     * Advanced by update on every second frame while firing. It starts at -1, so the first advance
     * brings it to 0.
     */
    public int ticks = -1;
    /**
     * Advanced together with ticks. update wraps it from 17 to -2, so from 0 it climbs to 16, and
     * after the first lap it cycles through -2 to 16.
     */
    public float wobble = 0.0F;
    public float pulse = 0.0F;
    /**
     * Advanced together with ticks and held at 5 at most.
     */
    public float glowLevel = 0.0F;
    public float spin = 0.0F;
    public boolean interactive = false;
    public boolean hidden = false;
    /**
     * Set by other code. While it is true, draw adds the muzzle effect from
     * GameState.effectImages[12], and update advances ticks, wobble and glowLevel.
     */
    public boolean firing = false;
    public float velocityX = 0.0F;
    public float velocityY = 0.0F;
    /**
     * Bullet frames by slot. Each plane type fills only its own slots in the constructor and
     * leaves the rest null. The draw and fire paths reached for a type read only the slots that
     * type filled, because weaponType starts equal to the plane type.
     */
    private GameImage[] bulletImages;
    /**
     * Rampage and overlay frames, filled per type the same way as the bullet slots: type 0 slot 0,
     * type 1 slot 1, type 2 slots 2–4, type 3 slots 5–7, type 4 slots 8–11.
     */
    private GameImage[] explosionImages;
    /**
     * Rage overlay frames. Type 0 uses slot 0, type 2 slots 1–3, type 3 slots 4–6 and type 4 slots
     * 7–9. Type 1 loads none and draws no rage overlay.
     */
    private GameImage[] chargeImages;
    /**
     * Four frames drawn over the plane while it is unbeatable. They are loaded for every type,
     * before the per-type switch.
     */
    private GameImage[] frozenImages;
    /**
     * Vertical gap, set to 40 in the constructor. fire adds it to the y of the back rows of front
     * shots so they start below the front row.
     */
    private int bulletGap;
    /**
     * Shield image. draw shows it either as one centred picture or as a strip of scale tiles.
     */
    GameImage unbeatableImage;
    /**
     * Plane frames. All three slots load the same file for the type, so the frame cycling in draw
     * always shows the same picture.
     */
    GameImage[] planeImages;
    /**
     * Sizes derived in the constructor from the first plane frame. spriteWidth and spriteHeight
     * equal frameWidth and frameHeight. The half and quarter sizes feed centring in draw and fire
     * and the half-size collision box.
     */
    public int frameWidth;
    public int frameHeight;
    public int spriteWidth;
    public int spriteHeight;
    public int halfWidth;
    public int halfHeight;
    public int quarterWidth;
    public int quarterHeight;

    /**
     * Loads the images for planeType, then sizes the sprite and sets the shared bounds. The order
     * matters: updateHitbox reads spriteId and GameState.weaponLevels, and the size fields need
     * planeImages[0] loaded. hp starts at 1000, and weaponType is set to planeType, which also
     * changes it for any other plane.
     */
    public PlayerPlane(int planeType) {
        this.spriteId = planeType;
        weaponType = planeType;
        this.hp = 1000;
        this.bulletImages = new GameImage[43];
        this.explosionImages = new GameImage[12];
        this.chargeImages = new GameImage[10];
        this.frozenImages = new GameImage[4];

        // Loop index shared by every loading loop in the constructor, including the one for
        // planeImages after the switch.
        int j;
        for (j = 0; j < this.frozenImages.length; ++j) {
            this.frozenImages[j] = GameState.loadImage("plane_frozen" + j + ".png");
        }

        // Each case fills only the slots its type uses in draw and fire. Case 1 has no break, but
        // it falls into default, which only breaks. A type outside 0–4 loads none of these slots.
        switch (this.spriteId) {
            case 0:
                this.bulletImages[0] = GameState.loadImage("/newbomb0.png");
                this.explosionImages[0] = GameState.loadImage("/newBombs_baozou0.png");
                this.chargeImages[0] = GameState.loadImage("/newbomb_xuli0.png");
                // Prints the loaded image reference to standard output.
                System.out.println("loadGameRes" + this.bulletImages[0]);
                break;
            case 1:
                // Type 1 loads the three spread bullet slots (one per weapon level 2–4), slot 18
                // for the rage's straight shots, and explosion slot 1 for the rampage fan.
                this.bulletImages[1] = GameState.loadImage("/newbomb1.png");
                this.bulletImages[2] = GameState.loadImage("/newbomb2.png");
                this.bulletImages[3] = GameState.loadImage("/newbomb3.png");
                this.bulletImages[18] = GameState.loadImage("/newbomb18.png");
                this.explosionImages[1] = GameState.loadImage("/newBombs_baozou1.png");
            default:
                break;
            case 2:
                // Type 2 uses bullet slots 4–12: the level overlays read 4–9 and the normal-play
                // lasers read 10–12. Slot 18 feeds the rage fan, charge slots 1–3 feed the rage
                // overlay, and explosion slots 2–4 feed the rampage overlay and laser.
                for (j = 4; j < 13; ++j) {
                    this.bulletImages[j] = GameState.loadImage("/newbomb" + j + ".png");
                }

                this.bulletImages[18] = GameState.loadImage("/newbomb18.png");

                for (j = 1; j < 4; ++j) {
                    this.chargeImages[j] = GameState.loadImage("/newbomb_xuli" + j + ".png");
                }

                for (j = 2; j < 5; ++j) {
                    this.explosionImages[j] = GameState.loadImage("/newBombs_baozou" + j + ".png");
                }
                break;
            case 3:
                // Type 3 fills bullet slots 13–28. Wave shots read 13–19, and the level overlays
                // in draw read 20–28.
                for (j = 13; j < 29; ++j) {
                    this.bulletImages[j] = GameState.loadImage("/newbomb" + j + ".png");
                }

                // Fills charge slots 4, 5 and 6, which draw cycles during the rage. Slot 5 takes
                // the file of slot 4, so the three-frame cycle shows that picture twice.
                for (j = 4; j < 7; ++j) {
                    if (j == 5) {
                        this.chargeImages[5] = GameState.loadImage("/newbomb_xuli4.png");
                    } else {
                        this.chargeImages[j] = GameState.loadImage("/newbomb_xuli" + j + ".png");
                    }
                }

                // Explosion slots 5–7 are the three cycling frames of the wave rampage overlay.
                for (j = 5; j < 8; ++j) {
                    this.explosionImages[j] = GameState.loadImage("/newBombs_baozou" + j + ".png");
                }
                break;
            case 4:
                // Type 4 loads slot 13 because burst volleys read its width to place the
                // right-hand shots. Slots 29 to 42 include the overlays (29–33), the side shots
                // (34–36) and the lane shots (37–41).
                this.bulletImages[13] = GameState.loadImage("/newbomb13.png");

                for (j = 29; j < this.bulletImages.length; ++j) {
                    this.bulletImages[j] = GameState.loadImage("/newbomb" + j + ".png");
                }

                for (j = 7; j < this.chargeImages.length; ++j) {
                    // Slot 8 reuses the file for slot 7. draw picks among charge slots 7, 8 and 9
                    // by the rage's chargeCounter for type 4, so slot 8 must not be null.
                    if (j == 8) {
                        this.chargeImages[j] = GameState.loadImage("/newbomb_xuli7.png");
                    } else {
                        this.chargeImages[j] = GameState.loadImage("/newbomb_xuli" + j + ".png");
                    }
                }

                // Explosion slots 8–10 cycle under slot 11 in the burst rampage overlay.
                for (j = 8; j < this.explosionImages.length; ++j) {
                    this.explosionImages[j] = GameState.loadImage("/newBombs_baozou" + j + ".png");
                }
        }

        // Sets the hit counts from the life upgrade. It must run after spriteId is set, and
        // GameState.weaponLevels must already hold a row for this type.
        this.updateHitbox();
        this.bulletGap = 40;
        // Shield image, shared by both shield drawing modes in draw.
        this.unbeatableImage = GameState.loadImage("/planeUnbeatable.png");
        this.planeImages = new GameImage[3];

        // Every slot receives the same file name, built from the type number.
        for (j = 0; j < this.planeImages.length; ++j) {
            this.planeImages[j] = GameState.loadImage("plane" + this.spriteId + "0.png");
        }

        GameImage firstFrame = this.planeImages[0];
        // On a 480-wide screen the width is scaled by 3/2 before dividing by scale, so a 60-pixel
        // frame gives 90. Height is never scaled, so frameHeight stays the bitmap height.
        int baseWidth = GameState.screenWidth == 480 ? firstFrame.bitmap.getWidth() * 3 / 2 : firstFrame.bitmap.getWidth();
        this.frameWidth = baseWidth / this.scale;
        this.frameHeight = this.planeImages[0].bitmap.getHeight();
        this.spriteWidth = this.frameWidth;
        this.spriteHeight = this.frameHeight;
        // With spriteWidth 90 these give halfWidth 45 and quarterWidth 22, using integer division.
        this.halfWidth = this.spriteWidth / 2;
        this.halfHeight = this.spriteHeight / 2;
        this.quarterWidth = this.spriteWidth / 4;
        this.quarterHeight = this.spriteHeight / 4;
        // Vertical limits are 14% and 85% of GameState.screenHeight2. The horizontal range runs
        // from 0 to GameState.screenWidth2. All four bounds are in the same scaled units as
        // targetX and targetY.
        maxY = GameState.screenHeight2 * 0.85F;
        minY = GameState.screenHeight2 * 0.14F;
        maxX = GameState.screenWidth2;
        minX = 0.0F;
    }

    /**
     * Drops every image reference. draw and fire index these arrays without null checks, so
     * neither may be called on this plane after this.
     */
    public final void releaseImages() {
        this.bulletImages = null;
        this.explosionImages = null;
        this.chargeImages = null;
        this.frozenImages = null;
        this.unbeatableImage = null;
        this.planeImages = null;
    }

    /**
     * Moves the target by a scaled delta, clamps it to the bounds, and converts it back to pixels.
     * The conversion rounds half up for non-negative targets. For example, with MIDlet.displayScaleX at 2, a
     * targetX of 101.3 gives 50.65 + 0.5, which casts to posX 51.
     */
    public final void moveBy(float dx, float dy) {
        // The clamp works on the target rather than the pixel position. A drag past an edge is
        // absorbed there, and a drag in the opposite direction moves the plane away from the edge
        // at once.
        targetX += dx;
        targetY += dy;
        if (targetY > maxY) {
            targetY = maxY;
        }

        if (targetY < minY) {
            targetY = minY;
        }

        if (targetX > maxX) {
            targetX = maxX;
        }

        if (targetX < minX) {
            targetX = minX;
        }

        // An axis with a zero delta keeps its old pixel value, even if its target was just clamped
        // on this call.
        if (dx != 0.0F) {
            this.posX = (int) (targetX / MIDlet.displayScaleX + 0.5F);
        }

        if (dy != 0.0F) {
            this.posY = (int) (targetY / MIDlet.displayScaleY + 0.5F);
        }

    }

    /**
     * Changes the type that the spriteId checks in draw and fire see, and copies that type's
     * speed. The images and weaponType keep the values set by the constructor. A level outside 0–4
     * matches no case and changes nothing. For example, level 3 sets spriteId 3 and speed -5.
     */
    public final void setLevel(int level) {
        switch (level) {
            case 0:
                this.spriteId = 0;
                this.speed = speeds[this.spriteId];
                break;
            case 1:
                this.spriteId = 1;
                this.speed = speeds[this.spriteId];
                break;
            case 2:
                this.spriteId = 2;
                this.speed = speeds[this.spriteId];
                break;
            case 3:
                this.spriteId = 3;
                this.speed = speeds[this.spriteId];
                break;
            case 4:
                this.spriteId = 4;
                this.speed = speeds[this.spriteId];
        }

    }

    /**
     * Draws the overlays first, then the plane, the unbeatable frames, the muzzle effect and the
     * shield, so each later layer paints over the earlier ones. Positions are the plane's pixel
     * position less the camera offset. Nothing at all is drawn while active is true, and explode
     * sets it.
     */
    public final void draw(GameGraphics graphics, int cameraX, int cameraY) {
        int screenX = this.posX - cameraX + 0;
        int screenY = this.posY - cameraY + 0;
        if (!this.active) {
            // In game state 21 every overlay is skipped, but the plane, its unbeatable frames, the
            // muzzle effect and the shield below still draw.
            if (GameState.gameState != 21) {
                // Three exclusive cases follow: the rampage (exitRequested) outside the rage, the
                // rage firing (charging and bombHeld both set), and neither. Effects in every case
                // are skipped while unbeatable.
                if (GameState.exitRequested && (!GameState.charging || !GameState.bombHeld) && !this.unbeatable) {
                    // Rampage overlays are chosen by weaponType, not spriteId. Twin alternates
                    // explosion slots 2 and 3 by frame parity. On 480-wide screens x is screenX
                    // plus sideGap; on other widths it is posX without the camera offset.
                    if (weaponType == WEAPON_TWIN && !GameState.suppressFire) {
                        if (GameState.screenWidth == 480) {
                            GfxUtil.drawImageStretched(graphics, this.explosionImages[GfxUtil.frameCount % 2 + 2], (screenX + this.sideGap) - this.explosionImages[GfxUtil.frameCount % 2 + 2].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                        } else {
                            GfxUtil.drawImageStretched(graphics, this.explosionImages[GfxUtil.frameCount % 2 + 2], this.posX - this.explosionImages[GfxUtil.frameCount % 2 + 2].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                        }
                    } else if (weaponType == WEAPON_WAVE && !GameState.suppressFire) {
                        if (GameState.screenWidth == 480) {
                            GfxUtil.drawImageStretched(graphics, this.explosionImages[GfxUtil.frameCount % 3 + 5], (screenX + this.sideGap) - this.explosionImages[GfxUtil.frameCount % 3 + 5].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                        } else {
                            GfxUtil.drawImageStretched(graphics, this.explosionImages[GfxUtil.frameCount % 3 + 5], this.posX - this.explosionImages[GfxUtil.frameCount % 3 + 5].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                        }
                    } else if (weaponType == WEAPON_BURST && !GameState.suppressFire) {
                        if (GameState.screenWidth == 480) {
                            GfxUtil.drawImageStretched(graphics, this.explosionImages[GfxUtil.frameCount % 3 + 8], (screenX + this.sideGap) - this.explosionImages[GfxUtil.frameCount % 3 + 8].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                            GfxUtil.drawImageStretched(graphics, this.explosionImages[11], (screenX + this.sideGap) - this.explosionImages[11].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                        } else {
                            GfxUtil.drawImageStretched(graphics, this.explosionImages[GfxUtil.frameCount % 3 + 8], this.posX - this.explosionImages[GfxUtil.frameCount % 3 + 8].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                            GfxUtil.drawImageStretched(graphics, this.explosionImages[11], this.posX - this.explosionImages[11].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                        }
                    }
                } else if (GameState.charging && GameState.bombHeld && !this.unbeatable) {
                    // Type 0 rage: a single stretched charge frame from slot 0, placed the same
                    // way as the rampage overlays.
                    if (this.spriteId == 0) {
                        if (GameState.screenWidth == 480) {
                            GfxUtil.drawImageStretched(graphics, this.chargeImages[0], (screenX + this.sideGap) - this.chargeImages[0].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                        } else {
                            GfxUtil.drawImageStretched(graphics, this.chargeImages[0], this.posX - this.chargeImages[0].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                        }
                    } else if (this.spriteId == 2) {
                        // Type 2 rage: charge slot 3, centred on the plane's screen x and lifted
                        // spriteHeight plus half its own height above the plane's y. It is drawn
                        // with drawImageByMode instead of stretched.
                        GfxUtil.drawImageByMode(graphics, this.chargeImages[3], screenX - this.chargeImages[3].bitmap.getWidth() / 2, screenY - this.spriteHeight - this.chargeImages[3].bitmap.getHeight() / 2, 1);
                    } else if (this.spriteId == 3) {
                        // Type 3 rage: charge slots 4–6 cycle at the screen origin. After that,
                        // the wave level overlay is drawn over them, but only if the weapon is
                        // wave.
                        GfxUtil.drawImage(graphics, this.chargeImages[GfxUtil.frameCount % 3 + 4], 0, 0);
                        if (weaponType == WEAPON_WAVE && !GameState.suppressFire) {
                            if (GameState.screenWidth == 480) {
                                // The slot depends on the weapon level. Level 2 gives slots 20–22,
                                // level 3 gives 23–25, and level 4 gives 26–28, which are the last
                                // slots type 3 loads.
                                GfxUtil.drawImageStretched(graphics, this.bulletImages[(GameState.level - 2) * 3 + 20 + GfxUtil.frameCount % 3], (screenX + this.sideGap) - this.bulletImages[(GameState.level - 2) * 3 + 20 + GfxUtil.frameCount % 3].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                            } else {
                                GfxUtil.drawImageStretched(graphics, this.bulletImages[(GameState.level - 2) * 3 + 20 + GfxUtil.frameCount % 3], this.posX - this.bulletImages[(GameState.level - 2) * 3 + 20 + GfxUtil.frameCount % 3].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                            }
                        }
                    } else if (this.spriteId == 4) {
                        // Picks the charge frame by GameState.chargeCounter: slot 7 below 80, slot 8
                        // from 80 to 89, and slot 9 from 90. It is centred on the fixed point
                        // (240, 320) and rotated by spinAngle, which update advances.
                        if (GameState.chargeCounter >= 80) {
                            if (GameState.chargeCounter >= 90) {
                                GfxUtil.drawImageScaled(graphics, this.chargeImages[9], 240 - this.chargeImages[9].bitmap.getWidth() / 2, 320 - this.chargeImages[9].bitmap.getHeight() / 2, this.spinAngle);
                            } else {
                                GfxUtil.drawImageScaled(graphics, this.chargeImages[8], 240 - this.chargeImages[8].bitmap.getWidth() / 2, 320 - this.chargeImages[8].bitmap.getHeight() / 2, this.spinAngle);
                            }
                        } else {
                            GfxUtil.drawImageScaled(graphics, this.chargeImages[7], 240 - this.chargeImages[7].bitmap.getWidth() / 2, 320 - this.chargeImages[7].bitmap.getHeight() / 2, this.spinAngle);
                        }

                        // The burst level overlay is drawn over the rage charge frame only when
                        // weaponType is burst. Its layout matches the normal-play burst overlay
                        // further down.
                        if (weaponType == WEAPON_BURST && !GameState.suppressFire) {
                            if (GameState.screenWidth == 480) {
                                GfxUtil.drawImageStretched(graphics, this.bulletImages[GfxUtil.frameCount % 3 + 29], this.sideGap + screenX - this.bulletImages[GfxUtil.frameCount % 3 + 29].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                                // Level 3 adds layer 32 and level 4 adds layers 32 and 33 over the
                                // cycling frames 29–31. Level 2 shows only the cycling frames.
                                if (GameState.level == 3) {
                                    GfxUtil.drawImageStretched(graphics, this.bulletImages[32], this.sideGap + screenX - this.bulletImages[32].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                                } else if (GameState.level == 4) {
                                    GfxUtil.drawImageStretched(graphics, this.bulletImages[32], this.sideGap + screenX - this.bulletImages[32].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                                    GfxUtil.drawImageStretched(graphics, this.bulletImages[33], this.sideGap + screenX - this.bulletImages[33].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                                }
                            } else {
                                GfxUtil.drawImageStretched(graphics, this.bulletImages[GfxUtil.frameCount % 3 + 29], this.posX - this.bulletImages[GfxUtil.frameCount % 3 + 29].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                                if (GameState.level == 3) {
                                    GfxUtil.drawImageStretched(graphics, this.bulletImages[32], this.posX - this.bulletImages[32].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                                } else if (GameState.level == 4) {
                                    GfxUtil.drawImageStretched(graphics, this.bulletImages[32], this.posX - this.bulletImages[32].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                                    GfxUtil.drawImageStretched(graphics, this.bulletImages[33], this.posX - this.bulletImages[33].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                                }
                            }
                        }
                    }
                } else if (weaponType == WEAPON_TWIN && !GameState.suppressFire && !this.unbeatable) {
                    if (GameState.screenWidth == 480) {
                        // Two frames per weapon level. Level 2 gives slots 4–5, level 3 gives
                        // 6–7, and level 4 gives 8–9. Type 2 loads up to slot 12, so a level above
                        // 5 leaves the loaded range.
                        GfxUtil.drawImageStretched(graphics, this.bulletImages[(GameState.level - 2) * 2 + 4 + GfxUtil.frameCount % 2], (screenX + this.sideGap) - this.bulletImages[(GameState.level - 2) * 2 + 4 + GfxUtil.frameCount % 2].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                    } else {
                        GfxUtil.drawImageStretched(graphics, this.bulletImages[(GameState.level - 2) * 2 + 4 + GfxUtil.frameCount % 2], this.posX - this.bulletImages[(GameState.level - 2) * 2 + 4 + GfxUtil.frameCount % 2].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                    }
                } else if (weaponType == WEAPON_WAVE && !GameState.suppressFire && !this.unbeatable) {
                    if (GameState.screenWidth == 480) {
                        GfxUtil.drawImageStretched(graphics, this.bulletImages[(GameState.level - 2) * 3 + 20 + GfxUtil.frameCount % 3], (screenX + this.sideGap) - this.bulletImages[(GameState.level - 2) * 3 + 20 + GfxUtil.frameCount % 3].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                    } else {
                        GfxUtil.drawImageStretched(graphics, this.bulletImages[(GameState.level - 2) * 3 + 20 + GfxUtil.frameCount % 3], this.posX - this.bulletImages[(GameState.level - 2) * 3 + 20 + GfxUtil.frameCount % 3].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                    }
                } else if (weaponType == WEAPON_BURST && !GameState.suppressFire && !this.unbeatable) {
                    if (GameState.screenWidth == 480) {
                        GfxUtil.drawImageStretched(graphics, this.bulletImages[GfxUtil.frameCount % 3 + 29], this.sideGap + screenX - this.bulletImages[GfxUtil.frameCount % 3 + 29].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                        if (GameState.level == 3) {
                            GfxUtil.drawImageStretched(graphics, this.bulletImages[32], this.sideGap + screenX - this.bulletImages[32].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                        } else if (GameState.level == 4) {
                            GfxUtil.drawImageStretched(graphics, this.bulletImages[32], this.sideGap + screenX - this.bulletImages[32].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                            GfxUtil.drawImageStretched(graphics, this.bulletImages[33], this.sideGap + screenX - this.bulletImages[33].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                        }
                    } else {
                        GfxUtil.drawImageStretched(graphics, this.bulletImages[GfxUtil.frameCount % 3 + 29], this.posX - this.bulletImages[GfxUtil.frameCount % 3 + 29].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                        if (GameState.level == 3) {
                            GfxUtil.drawImageStretched(graphics, this.bulletImages[32], this.posX - this.bulletImages[32].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                        } else if (GameState.level == 4) {
                            GfxUtil.drawImageStretched(graphics, this.bulletImages[32], this.posX - this.bulletImages[32].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                            GfxUtil.drawImageStretched(graphics, this.bulletImages[33], this.posX - this.bulletImages[33].bitmap.getWidth() / 2, screenY - this.offsetY, this.offsetY);
                        }
                    }
                }
            }

            // Keeps fireLevel at least 1 on every frame that reaches this point, including state
            // 21.
            if (this.fireLevel <= 0) {
                this.fireLevel = 1;
            }

            // frameCount % 6 % 3 equals frameCount % 3 for non-negative counts, so the slots go 0,
            // 1, 2 and repeat. The image is centred on the plane.
            GfxUtil.drawImageByMode(graphics, this.planeImages[GfxUtil.frameCount % 6 % 3 + 0], screenX - this.spriteWidth / 2, screenY - this.spriteHeight / 2, 0);
            if (this.unbeatable) {
                // While unbeatable, each frozen frame is held for 3 counts. For example,
                // frameCount 10 gives 10 / 3 % 4 = 3.
                GfxUtil.drawImageByMode(graphics, this.frozenImages[GfxUtil.frameCount / 3 % 4], screenX - this.frozenImages[GfxUtil.frameCount / 3 % 4].bitmap.getWidth() / 2, screenY - this.frozenImages[GfxUtil.frameCount / 3 % 4].bitmap.getHeight() / 2, 0);
            }

            // The muzzle effect is centred on the plane for type 1. For the other types its bottom
            // edge is aligned with the plane's lower edge.
            if (this.firing) {
                if (this.spriteId == 1) {
                    GfxUtil.drawImageByMode(graphics, GameState.effectImages[12], screenX - GameState.effectImages[12].bitmap.getWidth() / 2, screenY - GameState.effectImages[12].bitmap.getHeight() / 2, 0);
                } else {
                    GfxUtil.drawImageByMode(graphics, GameState.effectImages[12], screenX - GameState.effectImages[12].bitmap.getWidth() / 2, this.spriteHeight / 2 + screenY - GameState.effectImages[12].bitmap.getHeight(), 0);
                }
            }

            // While the bonus is active, the shield is drawn as one tile of a strip of scale
            // tiles, 6 pixels above the sprite's top-left. Otherwise the whole image is centred on
            // the plane.
            if (this.shieldOn) {
                if (GameState.bonusState.isActive()) {
                    GfxUtil.drawTileFrame(graphics, this.unbeatableImage, GfxUtil.frameCount % this.scale, this.unbeatableImage.bitmap.getWidth() / this.scale, this.unbeatableImage.bitmap.getHeight(), 5, screenX - this.spriteWidth / 2, screenY - this.spriteHeight / 2 - 6);
                } else {
                    GfxUtil.drawImageByMode(graphics, this.unbeatableImage, screenX - this.unbeatableImage.bitmap.getWidth() / 2, screenY - this.unbeatableImage.bitmap.getHeight() / 2, 2);
                }
            }
        }

    }

    /**
     * Turns the shield drawing in draw on or off. This setter does not touch the unbeatable state.
     */
    public final void setShield(boolean on) {
        this.shieldOn = on;
    }

    /** Health that GameState.updateTimers counts down; the HUD's bar shows hitHeight / hitWidth. */
    public int hp;
    /** Tilt set from the horizontal drag speed: a slow or a fast bank to either side. */
    private boolean left;
    private boolean right;
    private boolean fastLeft;
    private boolean fastRight;
    /** Held directions of the key pad; update moves the plane one step per call for each. */
    private boolean movingUp;
    private boolean movingDown;
    private boolean movingLeft;
    private boolean movingRight;
    /**
     * Pixels per update for each held direction. update multiplies it by the display scale, so
     * moveBy's division turns it back into 8 pixels.
     */
    private static final float KEY_STEP = 8.0F;

    public final void setLeft(boolean on) {
        this.left = on;
    }

    public final void setRight(boolean on) {
        this.right = on;
    }

    public final void setFastLeft(boolean on) {
        this.fastLeft = on;
    }

    public final void setFastRight(boolean on) {
        this.fastRight = on;
    }

    public final boolean isFastLeft() {
        return this.fastLeft;
    }

    public final boolean isFastRight() {
        return this.fastRight;
    }

    public final void setMovingUp(boolean on) {
        this.movingUp = on;
    }

    public final void setMovingDown(boolean on) {
        this.movingDown = on;
    }

    public final void setMovingLeft(boolean on) {
        this.movingLeft = on;
    }

    public final void setMovingRight(boolean on) {
        this.movingRight = on;
    }

    /**
     * The player's box is half its sprite size and centred on posX and posY. With spriteWidth 90
     * it spans posX - 22 to posX + 23. The boss box is the boss's full width and height, centred
     * on its position.
     */
    public final boolean collidesWith(Boss boss) {
        return GfxUtil.rectsIntersect(this.posX - this.quarterWidth, this.posY - this.quarterHeight, this.halfWidth, this.halfHeight, boss.posX - boss.halfWidth, boss.posY - boss.halfHeight, boss.width, boss.height);
    }

    /**
     * Uses the same half-size player box. The enemy box is its hit size, centred on its position
     * plus its offset, so the offset moves the box without moving the enemy.
     */
    public final boolean collidesWith(EnemyPlane2 enemy) {
        return GfxUtil.rectsIntersect(this.posX - this.quarterWidth, this.posY - this.quarterHeight, this.halfWidth, this.halfHeight, enemy.posX + enemy.offsetX - enemy.hitWidth / 2, enemy.posY + enemy.offsetY - enemy.hitHeight / 2, enemy.hitWidth, enemy.hitHeight);
    }

    /**
     * Fills the plane's hits, hitHeight (left) and hitWidth (full), from the life upgrade at
     * GameState.weaponLevels[spriteId][5]. With base 3, levels 0–5 give 3, 4, 4, 5, 5, 6. Any
     * other level leaves hitWidth and hitHeight as they were, which is 0 before the first call.
     */
    public final void updateHitbox() {
        // Cases 2–3 subtract 1 and cases 4–5 subtract 2, so above level 1 the count grows by one
        // for every two levels. Both fields receive the same value, so a call also refills the
        // remaining count to full.
        switch (GameState.weaponLevels[this.spriteId][5]) {
            case 0:
                this.hitWidth = hitSizes[this.spriteId];
                this.hitHeight = hitSizes[this.spriteId];
                break;
            case 1:
                this.hitWidth = hitSizes[this.spriteId] + GameState.weaponLevels[this.spriteId][5];
                this.hitHeight = hitSizes[this.spriteId] + GameState.weaponLevels[this.spriteId][5];
                break;
            case 2:
                this.hitWidth = hitSizes[this.spriteId] + GameState.weaponLevels[this.spriteId][5] - 1;
                this.hitHeight = hitSizes[this.spriteId] + GameState.weaponLevels[this.spriteId][5] - 1;
                break;
            case 3:
                this.hitWidth = hitSizes[this.spriteId] + GameState.weaponLevels[this.spriteId][5] - 1;
                this.hitHeight = hitSizes[this.spriteId] + GameState.weaponLevels[this.spriteId][5] - 1;
                break;
            case 4:
                this.hitWidth = hitSizes[this.spriteId] + GameState.weaponLevels[this.spriteId][5] - 2;
                this.hitHeight = hitSizes[this.spriteId] + GameState.weaponLevels[this.spriteId][5] - 2;
                break;
            case 5:
                this.hitWidth = hitSizes[this.spriteId] + GameState.weaponLevels[this.spriteId][5] - 2;
                this.hitHeight = hitSizes[this.spriteId] + GameState.weaponLevels[this.spriteId][5] - 2;
        }

    }

    /**
     * Spawns this frame's shots into GameState. The first matching case wins: the rage for plane
     * types 0–2, then the rampage, then normal play while the bonus is inactive. Most volleys
     * fire only on frames where frameCount divides evenly, so calling it every frame sets the fire
     * rate.
     */
    public final void fire(int level) {
        // Easy mode ignores the argument. Difficulty 0 fires at level 2, and any other difficulty
        // fires at level 4.
        if (GameState.easyMode) {
            if (GameState.difficulty == 0) {
                level = 2;
            } else {
                level = 4;
            }
        }

        // Levels above 4 use the level-4 patterns. Levels below 2 match no case in normal play and
        // fire nothing there. The rage and rampage branches never read level.
        if (level >= 4) {
            level = 4;
        }

        // Only types 0–2 have rage patterns. Types 3 and 4 in the rage fall through to the
        // rampage or normal-play branches.
        if (GameState.charging && GameState.bombHeld && (this.spriteId == 0 || this.spriteId == 1 || this.spriteId == 2)) {
            // Type 1 rage fires a nine-shot fan from slot 3 on every 5th frame. The angles are in
            // radians and pair up to sum to π, so the fan is mirrored about straight up. The first
            // shot, with vx 0, is the centre.
            if (this.spriteId == 1) {
                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, 0.0F, -this.spreadSpeed);
                    // Each fan shot starts at the plane's top centre, offset by half the image's
                    // scaled size so the image is centred on that point.
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(0.8726646259971648D)), -((float) (this.spreadSpeed * Math.sin(0.8726646259971648D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(1.0471975511965976D)), -((float) (this.spreadSpeed * Math.sin(1.0471975511965976D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(1.2217304763960306D)), -((float) (this.spreadSpeed * Math.sin(1.2217304763960306D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(1.3962634015954636D)), -((float) (this.spreadSpeed * Math.sin(1.3962634015954636D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(1.7453292519943295D)), -((float) (this.spreadSpeed * Math.sin(1.7453292519943295D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(1.9198621771937625D)), -((float) (this.spreadSpeed * Math.sin(1.9198621771937625D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(2.0943951023931953D)), -((float) (this.spreadSpeed * Math.sin(2.0943951023931953D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(2.2689280275926285D)), -((float) (this.spreadSpeed * Math.sin(2.2689280275926285D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                // On every 8th frame, two slower straight shots at two thirds of spreadSpeed
                // (about 18.7 upward) start at the sprite's left and right edges, a full sprite
                // height above its centre. Frames divisible by both 5 and 8, such as 40, fire both
                // groups in one call.
                if (GfxUtil.frameCount % 8 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[18], 1, 0.0F, -this.spreadSpeed * 2.0F / 3.0F);
                    GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY - this.spriteHeight);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 8 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[18], 1, 0.0F, -this.spreadSpeed * 2.0F / 3.0F);
                    GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2, GameState.player.posY - this.spriteHeight);
                    GameState.addSprite(GameState.newBullet);
                }
            } else if (this.spriteId == 0) {
                // Type 0 rage fires twelve straight shots on every 5th frame: a front row of six,
                // and a back row of six lowered by bulletGap. With spriteWidth 90, the front row
                // sits at x offsets ±45, ±15 and ±67, and the back row at ±67, ±90 and ±112.
                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                    // The front row's y is lifted by half of bulletImages[0]'s height above the
                    // sprite's top edge.
                    GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[0].getHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[0].getHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 6, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[0].getHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 6, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[0].getHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth * 3 / 4, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[0].getHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth * 3 / 4, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[0].getHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth * 3 / 4, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[0].getHeight() / 2 + this.bulletGap);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth * 3 / 4, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[0].getHeight() / 2 + this.bulletGap);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[0].getHeight() / 2 + this.bulletGap);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[0].getHeight() / 2 + this.bulletGap);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth * 5 / 4, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[0].getHeight() / 2 + this.bulletGap);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth * 5 / 4, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[0].getHeight() / 2 + this.bulletGap);
                    GameState.addSprite(GameState.newBullet);
                }
            } else if (this.spriteId == 2) {
                if (GfxUtil.frameCount % 6 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[18], 1, 0.0F, -this.spreadSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[18].getWidth() / 2, GameState.player.posY - this.spriteHeight - this.chargeImages[3].getHeight() - this.bulletImages[18].getHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 6 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[18], 1, (float) (this.spreadSpeed * Math.cos(0.8726646259971648D)), -((float) (this.spreadSpeed * Math.sin(0.8726646259971648D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[18].getWidth() / 2, GameState.player.posY - this.spriteHeight - this.chargeImages[3].getHeight() - this.bulletImages[18].getHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 6 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[18], 1, (float) (this.spreadSpeed * Math.cos(1.0471975511965976D)), -((float) (this.spreadSpeed * Math.sin(1.0471975511965976D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[18].getWidth() / 2, GameState.player.posY - this.spriteHeight - this.chargeImages[3].getHeight() - this.bulletImages[18].getHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 6 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[18], 1, (float) (this.spreadSpeed * Math.cos(1.2217304763960306D)), -((float) (this.spreadSpeed * Math.sin(1.2217304763960306D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[18].getWidth() / 2, GameState.player.posY - this.spriteHeight - this.chargeImages[3].getHeight() - this.bulletImages[18].getHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 6 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[18], 1, (float) (this.spreadSpeed * Math.cos(1.3962634015954636D)), -((float) (this.spreadSpeed * Math.sin(1.3962634015954636D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[18].getWidth() / 2, GameState.player.posY - this.spriteHeight - this.chargeImages[3].getHeight() - this.bulletImages[18].getHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 6 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[18], 1, (float) (this.spreadSpeed * Math.cos(1.7453292519943295D)), -((float) (this.spreadSpeed * Math.sin(1.7453292519943295D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[18].getWidth() / 2, GameState.player.posY - this.spriteHeight - this.chargeImages[3].getHeight() - this.bulletImages[18].getHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 6 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[18], 1, (float) (this.spreadSpeed * Math.cos(1.9198621771937625D)), -((float) (this.spreadSpeed * Math.sin(1.9198621771937625D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[18].getWidth() / 2, GameState.player.posY - this.spriteHeight - this.chargeImages[3].getHeight() - this.bulletImages[18].getHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 6 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[18], 1, (float) (this.spreadSpeed * Math.cos(2.0943951023931953D)), -((float) (this.spreadSpeed * Math.sin(2.0943951023931953D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[18].getWidth() / 2, GameState.player.posY - this.spriteHeight - this.chargeImages[3].getHeight() - this.bulletImages[18].getHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 6 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[18], 1, (float) (this.spreadSpeed * Math.cos(2.2689280275926285D)), -((float) (this.spreadSpeed * Math.sin(2.2689280275926285D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[18].getWidth() / 2, GameState.player.posY - this.spriteHeight - this.chargeImages[3].getHeight() - this.bulletImages[18].getHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }
            }
        } else if (GameState.exitRequested) {
            if (weaponType == WEAPON_SPREAD) {
                if (GfxUtil.frameCount % 5 == 0) {
                    // The rampage spread uses explosion slot 1 instead of the bullet slots. It is
                    // the full nine-shot fan.
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.explosionImages[1], 1, 0.0F, -this.spreadSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX - this.explosionImages[1].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.explosionImages[1].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.explosionImages[1], 1, (float) (this.spreadSpeed * Math.cos(0.8726646259971648D)), -((float) (this.spreadSpeed * Math.sin(0.8726646259971648D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.explosionImages[1].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.explosionImages[1].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.explosionImages[1], 1, (float) (this.spreadSpeed * Math.cos(1.0471975511965976D)), -((float) (this.spreadSpeed * Math.sin(1.0471975511965976D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.explosionImages[1].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.explosionImages[1].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.explosionImages[1], 1, (float) (this.spreadSpeed * Math.cos(1.2217304763960306D)), -((float) (this.spreadSpeed * Math.sin(1.2217304763960306D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.explosionImages[1].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.explosionImages[1].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.explosionImages[1], 1, (float) (this.spreadSpeed * Math.cos(1.3962634015954636D)), -((float) (this.spreadSpeed * Math.sin(1.3962634015954636D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.explosionImages[1].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.explosionImages[1].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.explosionImages[1], 1, (float) (this.spreadSpeed * Math.cos(1.7453292519943295D)), -((float) (this.spreadSpeed * Math.sin(1.7453292519943295D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.explosionImages[1].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.explosionImages[1].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.explosionImages[1], 1, (float) (this.spreadSpeed * Math.cos(1.9198621771937625D)), -((float) (this.spreadSpeed * Math.sin(1.9198621771937625D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.explosionImages[1].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.explosionImages[1].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.explosionImages[1], 1, (float) (this.spreadSpeed * Math.cos(2.0943951023931953D)), -((float) (this.spreadSpeed * Math.sin(2.0943951023931953D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.explosionImages[1].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.explosionImages[1].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.explosionImages[1], 1, (float) (this.spreadSpeed * Math.cos(2.2689280275926285D)), -((float) (this.spreadSpeed * Math.sin(2.2689280275926285D))));
                    GameState.newBullet.setPosition(GameState.player.posX - this.explosionImages[1].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.explosionImages[1].getScaledHeight() / 2);
                    GameState.addSprite(GameState.newBullet);
                }
            } else if (weaponType == WEAPON_FRONT) {
                // Rampage front uses the twelve-shot layout of the type 0 rage, drawn with
                // explosion slot 0. It has no image-height lift, so the front row starts exactly
                // at the sprite's top edge.
                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.explosionImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY - this.spriteHeight / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.explosionImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2, GameState.player.posY - this.spriteHeight / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.explosionImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 6, GameState.player.posY - this.spriteHeight / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.explosionImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 6, GameState.player.posY - this.spriteHeight / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.explosionImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth * 3 / 4, GameState.player.posY - this.spriteHeight / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.explosionImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth * 3 / 4, GameState.player.posY - this.spriteHeight / 2);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.explosionImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth * 3 / 4, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.explosionImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth * 3 / 4, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.explosionImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.explosionImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.explosionImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth * 5 / 4, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                    GameState.addSprite(GameState.newBullet);
                }

                if (GfxUtil.frameCount % 5 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.explosionImages[0], 1, 0.0F, this.shotSpeed);
                    GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth * 5 / 4, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                    GameState.addSprite(GameState.newBullet);
                }
            } else if (weaponType == WEAPON_TWIN) {
                // Rampage twin fires one laser on every call, with no frame gate, using explosion
                // slot 4. The laser is centred on the plane and starts a full sprite height above
                // its y.
                GameState.newBullet = new Bullet((byte) 4, (byte) 1, this.explosionImages[4], 1, 0.0F, this.laserSpeed - GfxUtil.randomTowards(0, 20));
                GameState.newBullet.setPosition(GameState.player.posX - this.explosionImages[4].getWidth() / 2, GameState.player.posY - this.spriteHeight);
                GameState.addSprite(GameState.newBullet);
            } else if (weaponType == WEAPON_WAVE) {
                // On every second frame, frameCounter advances and two wing shots fly outward. vx
                // is ±(6 + frameCounter % 3 * 6), so frameCounter 4 gives ±12. The right-hand shot
                // is shifted left by its image width so it stays inside the wing.
                if (GfxUtil.frameCount % 2 == 0) {
                    ++this.frameCounter;
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[19], 1, -6.0F - this.frameCounter % 3 * 6, this.wingSpeed - GfxUtil.randomTowards(0, 20));
                    GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                    GameState.addSprite(GameState.newBullet);
                    GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[19], 1, 6.0F + this.frameCounter % 3 * 6, this.wingSpeed - GfxUtil.randomTowards(0, 20));
                    GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[19].getWidth(), GameState.player.posY);
                    GameState.addSprite(GameState.newBullet);
                }

                // On every 10th frame, two slow shots (vy -3) start at the plane's lower edge,
                // sideGap beyond each wing. They use slot 18, like the level-4 wave's side shots.
                if (GfxUtil.frameCount % 10 == 0) {
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[18], 1, 0.0F, -3.0F);
                    GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2 - this.sideGap, GameState.player.posY + this.spriteHeight / 2);
                    GameState.addSprite(GameState.newBullet);
                    GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[18], 1, 0.0F, -3.0F);
                    GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 + this.sideGap, GameState.player.posY + this.spriteHeight / 2);
                    GameState.addSprite(GameState.newBullet);
                }
            } else if (weaponType == WEAPON_BURST) {
                // Rampage burst fires six shots on every call, three to each side. With k =
                // frameCounter % 4, the left shots have vx -(6 + 5k), -(12 + 6k) and -(18 + 8k);
                // for k 2 that is -16, -24 and -34. The right shots mirror them. This branch never
                // advances frameCounter.
                GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, -this.sideOffset - this.frameCounter % 4 * 5, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                GameState.addSprite(GameState.newBullet);
                GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, -this.sideOffset * 2.0F - this.frameCounter % 4 * 6, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                GameState.addSprite(GameState.newBullet);
                GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, -this.sideOffset * 3.0F - this.frameCounter % 4 * 8, this.sideSpeed * 2.0F / 3.0F - GfxUtil.randomTowards(0, 10));
                GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                GameState.addSprite(GameState.newBullet);
                // The right-hand shots start at the right wing, less slot 13's width rather than
                // the width of the frame they draw.
                GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, this.sideOffset + this.frameCounter % 4 * 5, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[13].getWidth(), GameState.player.posY);
                GameState.addSprite(GameState.newBullet);
                GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, this.sideOffset * 2.0F + this.frameCounter % 4 * 6, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[13].getWidth(), GameState.player.posY);
                GameState.addSprite(GameState.newBullet);
                GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, this.sideOffset * 3.0F + this.frameCounter % 4 * 8, this.sideSpeed * 2.0F / 3.0F - GfxUtil.randomTowards(0, 10));
                GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[13].getWidth(), GameState.player.posY);
                GameState.addSprite(GameState.newBullet);
                // On every 10th frame, one lane shot starts in one of four lanes chosen by
                // GfxUtil.randomTowards(0, 3). The lanes sit at x offsets -45, -14, +19 and +46,
                // and each has its own first Bullet argument from 30 to 33. The image is slot
                // frameCounter % 5 + 37, so it covers slots 37–41.
                if (GfxUtil.frameCount % 10 == 0) {
                    switch (GfxUtil.randomTowards(0, 3)) {
                        case 0:
                            GameState.newBullet = new Bullet((byte) 30, (byte) 1, this.bulletImages[this.frameCounter % 5 + 37], 1, 0.0F, this.waveSpeed - GfxUtil.randomTowards(1, 10));
                            GameState.newBullet.setPosition(GameState.player.posX - 45, GameState.player.posY);
                            GameState.addSprite(GameState.newBullet);
                            break;
                        case 1:
                            GameState.newBullet = new Bullet((byte) 31, (byte) 1, this.bulletImages[this.frameCounter % 5 + 37], 1, 0.0F, this.waveSpeed - GfxUtil.randomTowards(1, 10));
                            GameState.newBullet.setPosition(GameState.player.posX - 14, GameState.player.posY);
                            GameState.addSprite(GameState.newBullet);
                            break;
                        case 2:
                            GameState.newBullet = new Bullet((byte) 32, (byte) 1, this.bulletImages[this.frameCounter % 5 + 37], 1, 0.0F, this.waveSpeed - GfxUtil.randomTowards(1, 10));
                            GameState.newBullet.setPosition(GameState.player.posX + 19, GameState.player.posY);
                            GameState.addSprite(GameState.newBullet);
                            break;
                        case 3:
                            GameState.newBullet = new Bullet((byte) 33, (byte) 1, this.bulletImages[this.frameCounter % 5 + 37], 1, 0.0F, this.waveSpeed - GfxUtil.randomTowards(1, 10));
                            GameState.newBullet.setPosition(GameState.player.posX + 46, GameState.player.posY);
                            GameState.addSprite(GameState.newBullet);
                    }
                }
            }
        } else if (!GameState.bonusState.isActive()) {
            switch (level) {
                case 2:
                    // Level 2 spread fires five shots from slot 1: the centre shot and the two
                    // mirrored pairs nearest it.
                    if (weaponType == WEAPON_SPREAD) {
                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[1], 1, 0.0F, -this.spreadSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[1].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[1].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[1], 1, (float) (this.spreadSpeed * Math.cos(1.2217304763960306D)), -((float) (this.spreadSpeed * Math.sin(1.2217304763960306D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[1].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[1].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[1], 1, (float) (this.spreadSpeed * Math.cos(1.3962634015954636D)), -((float) (this.spreadSpeed * Math.sin(1.3962634015954636D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[1].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[1].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[1], 1, (float) (this.spreadSpeed * Math.cos(1.7453292519943295D)), -((float) (this.spreadSpeed * Math.sin(1.7453292519943295D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[1].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[1].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[1], 1, (float) (this.spreadSpeed * Math.cos(1.9198621771937625D)), -((float) (this.spreadSpeed * Math.sin(1.9198621771937625D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[1].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[1].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }
                        break;
                    }

                    // Level 2 front fires four shots. The outer pair at ±spriteWidth/2 is lowered
                    // by bulletGap, and the inner pair at ±spriteWidth/6 is not. With spriteWidth
                    // 90 those offsets are ±45 and ±15.
                    if (weaponType == WEAPON_FRONT) {
                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 6, GameState.player.posY - this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 6, GameState.player.posY - this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                        }
                        break;
                    }

                    // Level 2 twin fires one laser from slot 10, but only on every 5th frame.
                    if (weaponType == WEAPON_TWIN) {
                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 4, (byte) 1, this.bulletImages[10], 1, 0.0F, this.laserSpeed - GfxUtil.randomTowards(0, 20));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[10].getWidth() / 2, GameState.player.posY - this.spriteHeight);
                            GameState.addSprite(GameState.newBullet);
                        }
                        break;
                    }

                    if (weaponType == WEAPON_WAVE) {
                        // Same pattern as the rampage wave, using slot 13 for the wing shots and
                        // slot 16 for the slow side shots.
                        if (GfxUtil.frameCount % 2 == 0) {
                            ++this.frameCounter;
                            // Same pattern as the rampage wave, using slot 13 for the wing shots
                            // and slot 16 for the slow side shots.
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[13], 1, -6.0F - this.frameCounter % 3 * 6, this.wingSpeed - GfxUtil.randomTowards(0, 20));
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                            GameState.addSprite(GameState.newBullet);
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[13], 1, 6.0F + this.frameCounter % 3 * 6, this.wingSpeed - GfxUtil.randomTowards(0, 20));
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[13].getWidth(), GameState.player.posY);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 10 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[16], 1, 0.0F, -3.0F);
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2 - this.sideGap, GameState.player.posY + this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[16], 1, 0.0F, -3.0F);
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 + this.sideGap, GameState.player.posY + this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                        }
                        break;
                    }

                    if (weaponType == WEAPON_BURST) {
                        // Burst at level 2 has the rampage's six shots but no lane shots.
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, -this.sideOffset - this.frameCounter % 4 * 5, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, -this.sideOffset * 2.0F - this.frameCounter % 4 * 6, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, -this.sideOffset * 3.0F - this.frameCounter % 4 * 8, this.sideSpeed * 2.0F / 3.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, this.sideOffset + this.frameCounter % 4 * 5, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[13].getWidth(), GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, this.sideOffset * 2.0F + this.frameCounter % 4 * 6, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[13].getWidth(), GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, this.sideOffset * 3.0F + this.frameCounter % 4 * 8, this.sideSpeed * 2.0F / 3.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[13].getWidth(), GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                    }
                    break;
                // Level 3 repeats the level-2 weapons with larger patterns and new slots.
                case 3:
                    // Level 3 spread fires seven shots from slot 2: the centre shot and three
                    // mirrored pairs.
                    if (weaponType == WEAPON_SPREAD) {
                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[2], 1, 0.0F, -this.spreadSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[2].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[2].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[2], 1, (float) (this.spreadSpeed * Math.cos(1.0471975511965976D)), -((float) (this.spreadSpeed * Math.sin(1.0471975511965976D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[2].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[2].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[2], 1, (float) (this.spreadSpeed * Math.cos(1.2217304763960306D)), -((float) (this.spreadSpeed * Math.sin(1.2217304763960306D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[2].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[2].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[2], 1, (float) (this.spreadSpeed * Math.cos(1.3962634015954636D)), -((float) (this.spreadSpeed * Math.sin(1.3962634015954636D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[2].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[2].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[2], 1, (float) (this.spreadSpeed * Math.cos(1.7453292519943295D)), -((float) (this.spreadSpeed * Math.sin(1.7453292519943295D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[2].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[2].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[2], 1, (float) (this.spreadSpeed * Math.cos(1.9198621771937625D)), -((float) (this.spreadSpeed * Math.sin(1.9198621771937625D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[2].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[2].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[2], 1, (float) (this.spreadSpeed * Math.cos(2.0943951023931953D)), -((float) (this.spreadSpeed * Math.sin(2.0943951023931953D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[2].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[2].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }
                        break;
                    }

                    // Level 3 front fires eight shots. The front row of four sits at
                    // ±spriteWidth/2 and ±spriteWidth/6. The back row, lowered by bulletGap, sits
                    // at ±3/4 and ±1 sprite widths.
                    if (weaponType == WEAPON_FRONT) {
                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY - this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2, GameState.player.posY - this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 6, GameState.player.posY - this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 6, GameState.player.posY - this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth * 3 / 4, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth * 3 / 4, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                            GameState.addSprite(GameState.newBullet);
                        }
                        break;
                    }

                    // Level 3 twin fires on every call, unlike level 2. It uses slot 11 but is
                    // centred by slot 10's width.
                    if (weaponType == WEAPON_TWIN) {
                        GameState.newBullet = new Bullet((byte) 4, (byte) 1, this.bulletImages[11], 1, 0.0F, this.laserSpeed - GfxUtil.randomTowards(0, 20));
                        GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[10].getWidth() / 2, GameState.player.posY - this.spriteHeight);
                        GameState.addSprite(GameState.newBullet);
                        break;
                    }

                    if (weaponType == WEAPON_WAVE) {
                        // Level 3 wave: the wing shots use slot 14 and the side shots use slot 17.
                        if (GfxUtil.frameCount % 2 == 0) {
                            ++this.frameCounter;
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[14], 1, -6.0F - this.frameCounter % 3 * 6, this.wingSpeed - GfxUtil.randomTowards(0, 20));
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                            GameState.addSprite(GameState.newBullet);
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[14], 1, 6.0F + this.frameCounter % 3 * 6, this.wingSpeed - GfxUtil.randomTowards(0, 20));
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[13].getWidth(), GameState.player.posY);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 10 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[17], 1, 0.0F, -3.0F);
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2 - this.sideGap, GameState.player.posY + this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[17], 1, 0.0F, -3.0F);
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 + this.sideGap, GameState.player.posY + this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                        }
                        break;
                    }

                    // Level 3 burst has the six side shots on every call. Its lane shots come
                    // every 20th frame, at the narrower offsets -29, -7, +18 and +36.
                    if (weaponType == WEAPON_BURST) {
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, -this.sideOffset - this.frameCounter % 4 * 5, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, -this.sideOffset * 2.0F - this.frameCounter % 4 * 6, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, -this.sideOffset * 3.0F - this.frameCounter % 4 * 8, this.sideSpeed * 2.0F / 3.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, this.sideOffset + this.frameCounter % 4 * 5, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[13].getWidth(), GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, this.sideOffset * 2.0F + this.frameCounter % 4 * 6, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[13].getWidth(), GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, this.sideOffset * 3.0F + this.frameCounter % 4 * 8, this.sideSpeed * 2.0F / 3.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[13].getWidth(), GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        if (GfxUtil.frameCount % 20 == 0) {
                            switch (GfxUtil.randomTowards(0, 3)) {
                                case 0:
                                    GameState.newBullet = new Bullet((byte) 30, (byte) 1, this.bulletImages[this.frameCounter % 5 + 37], 1, 0.0F, this.waveSpeed - GfxUtil.randomTowards(1, 10));
                                    GameState.newBullet.setPosition(GameState.player.posX - 29, GameState.player.posY);
                                    GameState.addSprite(GameState.newBullet);
                                    break;
                                case 1:
                                    GameState.newBullet = new Bullet((byte) 31, (byte) 1, this.bulletImages[this.frameCounter % 5 + 37], 1, 0.0F, this.waveSpeed - GfxUtil.randomTowards(1, 10));
                                    GameState.newBullet.setPosition(GameState.player.posX - 7, GameState.player.posY);
                                    GameState.addSprite(GameState.newBullet);
                                    break;
                                case 2:
                                    GameState.newBullet = new Bullet((byte) 32, (byte) 1, this.bulletImages[this.frameCounter % 5 + 37], 1, 0.0F, this.waveSpeed - GfxUtil.randomTowards(1, 10));
                                    GameState.newBullet.setPosition(GameState.player.posX + 18, GameState.player.posY);
                                    GameState.addSprite(GameState.newBullet);
                                    break;
                                case 3:
                                    GameState.newBullet = new Bullet((byte) 33, (byte) 1, this.bulletImages[this.frameCounter % 5 + 37], 1, 0.0F, this.waveSpeed - GfxUtil.randomTowards(1, 10));
                                    GameState.newBullet.setPosition(GameState.player.posX + 36, GameState.player.posY);
                                    GameState.addSprite(GameState.newBullet);
                            }
                        }
                    }
                    break;
                case 4:
                    // Level 4 spread fires the full nine-shot fan from slot 3, the same fan as the
                    // type 1 rage.
                    if (weaponType == WEAPON_SPREAD) {
                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, 0.0F, -this.spreadSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(0.8726646259971648D)), -((float) (this.spreadSpeed * Math.sin(0.8726646259971648D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(1.0471975511965976D)), -((float) (this.spreadSpeed * Math.sin(1.0471975511965976D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(1.2217304763960306D)), -((float) (this.spreadSpeed * Math.sin(1.2217304763960306D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(1.3962634015954636D)), -((float) (this.spreadSpeed * Math.sin(1.3962634015954636D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(1.7453292519943295D)), -((float) (this.spreadSpeed * Math.sin(1.7453292519943295D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(1.9198621771937625D)), -((float) (this.spreadSpeed * Math.sin(1.9198621771937625D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(2.0943951023931953D)), -((float) (this.spreadSpeed * Math.sin(2.0943951023931953D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[3], 1, (float) (this.spreadSpeed * Math.cos(2.2689280275926285D)), -((float) (this.spreadSpeed * Math.sin(2.2689280275926285D))));
                            GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[3].getScaledWidth() / 2, GameState.player.posY - this.spriteHeight / 2 - this.bulletImages[3].getScaledHeight() / 2);
                            GameState.addSprite(GameState.newBullet);
                        }
                        break;
                    }

                    // Level 4 front: the full twelve-shot pattern, the same as the rage and
                    // rampage versions.
                    if (weaponType == WEAPON_FRONT) {
                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY - this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2, GameState.player.posY - this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 6, GameState.player.posY - this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 6, GameState.player.posY - this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth * 3 / 4, GameState.player.posY - this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth * 3 / 4, GameState.player.posY - this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth * 3 / 4, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth * 3 / 4, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth * 5 / 4, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                            GameState.addSprite(GameState.newBullet);
                        }

                        if (GfxUtil.frameCount % 5 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[0], 1, 0.0F, this.shotSpeed);
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth * 5 / 4, GameState.player.posY - this.spriteHeight / 2 + this.bulletGap);
                            GameState.addSprite(GameState.newBullet);
                        }
                        break;
                    }

                    // Level 4 twin fires on every call, using slot 12 centred by slot 10's width.
                    if (weaponType == WEAPON_TWIN) {
                        GameState.newBullet = new Bullet((byte) 4, (byte) 1, this.bulletImages[12], 1, 0.0F, this.laserSpeed - GfxUtil.randomTowards(0, 20));
                        GameState.newBullet.setPosition(GameState.player.posX - this.bulletImages[10].getWidth() / 2, GameState.player.posY - this.spriteHeight);
                        GameState.addSprite(GameState.newBullet);
                        break;
                    }

                    if (weaponType == WEAPON_WAVE) {
                        if (GfxUtil.frameCount % 2 == 0) {
                            ++this.frameCounter;
                            // The level-4 wing image alternates between slots 15 and 19 as
                            // frameCounter changes parity: 4 gives slot 15 and 5 gives 19. The
                            // right-hand shot is placed by slot 15's width.
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[this.frameCounter % 2 * 4 + 15], 1, -6.0F - this.frameCounter % 3 * 6, this.wingSpeed - GfxUtil.randomTowards(0, 20));
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                            GameState.addSprite(GameState.newBullet);
                            GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[this.frameCounter % 2 * 4 + 15], 1, 6.0F + this.frameCounter % 3 * 6, this.wingSpeed - GfxUtil.randomTowards(0, 20));
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[15].getWidth(), GameState.player.posY);
                            GameState.addSprite(GameState.newBullet);
                        }

                        // Side shots use slot 18 on every 10th frame.
                        if (GfxUtil.frameCount % 10 == 0) {
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[18], 1, 0.0F, -3.0F);
                            GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2 - this.sideGap, GameState.player.posY + this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                            GameState.newBullet = new Bullet((byte) 1, (byte) 1, this.bulletImages[18], 1, 0.0F, -3.0F);
                            GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 + this.sideGap, GameState.player.posY + this.spriteHeight / 2);
                            GameState.addSprite(GameState.newBullet);
                        }
                        break;
                    }

                    // Level 4 burst matches the rampage burst: six side shots on every call, and a
                    // lane shot on every 10th frame at offsets -45, -14, +19 and +46.
                    if (weaponType == WEAPON_BURST) {
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, -this.sideOffset - this.frameCounter % 4 * 5, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, -this.sideOffset * 2.0F - this.frameCounter % 4 * 6, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, -this.sideOffset * 3.0F - this.frameCounter % 4 * 8, this.sideSpeed * 2.0F / 3.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX - this.spriteWidth / 2, GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, this.sideOffset + this.frameCounter % 4 * 5, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[13].getWidth(), GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, this.sideOffset * 2.0F + this.frameCounter % 4 * 6, this.sideSpeed / 2.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[13].getWidth(), GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        GameState.newBullet = new Bullet((byte) 0, (byte) 1, this.bulletImages[GfxUtil.frameCount % 3 + 34], 1, this.sideOffset * 3.0F + this.frameCounter % 4 * 8, this.sideSpeed * 2.0F / 3.0F - GfxUtil.randomTowards(0, 10));
                        GameState.newBullet.setPosition(GameState.player.posX + this.spriteWidth / 2 - this.bulletImages[13].getWidth(), GameState.player.posY);
                        GameState.addSprite(GameState.newBullet);
                        if (GfxUtil.frameCount % 10 == 0) {
                            switch (GfxUtil.randomTowards(0, 3)) {
                                case 0:
                                    GameState.newBullet = new Bullet((byte) 30, (byte) 1, this.bulletImages[this.frameCounter % 5 + 37], 1, 0.0F, this.waveSpeed - GfxUtil.randomTowards(1, 10));
                                    GameState.newBullet.setPosition(GameState.player.posX - 45, GameState.player.posY);
                                    GameState.addSprite(GameState.newBullet);
                                    break;
                                case 1:
                                    GameState.newBullet = new Bullet((byte) 31, (byte) 1, this.bulletImages[this.frameCounter % 5 + 37], 1, 0.0F, this.waveSpeed - GfxUtil.randomTowards(1, 10));
                                    GameState.newBullet.setPosition(GameState.player.posX - 14, GameState.player.posY);
                                    GameState.addSprite(GameState.newBullet);
                                    break;
                                case 2:
                                    GameState.newBullet = new Bullet((byte) 32, (byte) 1, this.bulletImages[this.frameCounter % 5 + 37], 1, 0.0F, this.waveSpeed - GfxUtil.randomTowards(1, 10));
                                    GameState.newBullet.setPosition(GameState.player.posX + 19, GameState.player.posY);
                                    GameState.addSprite(GameState.newBullet);
                                    break;
                                case 3:
                                    GameState.newBullet = new Bullet((byte) 33, (byte) 1, this.bulletImages[this.frameCounter % 5 + 37], 1, 0.0F, this.waveSpeed - GfxUtil.randomTowards(1, 10));
                                    GameState.newBullet.setPosition(GameState.player.posX + 46, GameState.player.posY);
                                    GameState.addSprite(GameState.newBullet);
                            }
                        }
                    }
            }
        }

    }

    /**
     * Places the plane at pixel coordinates, clamps them to y 114–680 and x 0–480, then rebuilds
     * the shared target from the clamped pixels. These fixed pixel limits apply only here; moveBy
     * uses the scaled bounds set in the constructor.
     */
    public final void setPosition2(int x, int y) {
        this.posX = x;
        this.posY = y;
        // keep the plane inside the play area
        if (this.posY <= 114) {
            this.posY = 114;
        }

        if (this.posY > 680) {
            this.posY = 680;
        }

        if (this.posX <= 0) {
            this.posX = 0;
        }

        if (this.posX >= 480) {
            this.posX = 480;
        }

        // Converts back to scaled units, the inverse of moveBy's division. For example, with
        // MIDlet.displayScaleX at 2, posX 240 gives targetX 480.
        targetX = this.posX * MIDlet.displayScaleX;
        targetY = this.posY * MIDlet.displayScaleY;
    }

    /**
     * Stores a flag that isPaused returns. Nothing else in this class reads it.
     */
    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Advances movement and timers one step, in this order: held-key movement, type-4 spin, boss
     * flash, firing counters, boost, unbeatable time. Each timer counts calls, so its real
     * duration depends on how often the caller runs this.
     */
    public final void update() {
        if (this.movingUp || this.movingDown || this.movingLeft || this.movingRight) {
            // Right minus left and down minus up give -1, 0 or 1 per axis. With displayScaleX 2
            // and only right held, dx is 16 scaled units, which moveBy turns back into 8 pixels.
            // Holding both left and right gives 0, so posX is not recomputed.
            this.moveBy(((this.movingRight ? 1 : 0) - (this.movingLeft ? 1 : 0)) * KEY_STEP * MIDlet.displayScaleX,
                    ((this.movingDown ? 1 : 0) - (this.movingUp ? 1 : 0)) * KEY_STEP * MIDlet.displayScaleY);
        }
        // Only type 4 spins, and only while the rage fires. The angle climbs by 5 per call to 360,
        // then returns to 0 on the next call, so it takes 73 values per turn.
        if (GameState.charging && GameState.bombHeld && this.spriteId == 4) {
            if (this.spinAngle >= 360.0F) {
                this.spinAngle = 0.0F;
            } else {
                this.spinAngle += 5.0F;
            }
        }

        // The boss flash lasts 20 calls after other code sets it, then clears itself. It borrows
        // frameCounter and resets it to 0, which also resets the wave and burst spread.
        if (GameState.bossFlash) {
            ++this.frameCounter;
            if (this.frameCounter >= 20) {
                GameState.bossFlash = false;
                this.frameCounter = 0;
            }
        }

        // The firing counters advance only on even frameCount values, and not while fire is
        // suppressed or the plane is unbeatable.
        if (this.firing && !GameState.suppressFire && !this.unbeatable && GfxUtil.frameCount % 2 == 0) {
            ++this.ticks;
            ++this.wobble;
            ++this.glowLevel;
            if (this.glowLevel >= 5.0F) {
                this.glowLevel = 5.0F;
            }

            if (this.wobble >= 17.0F) {
                this.wobble = -2.0F;
            }

            // Reads fireLevel once the wobble reaches 10 and fireLevel is not 1. The value is
            // stored in a local and nothing else follows from it.
            if (this.wobble >= 10.0F && this.fireLevel != 1) {
                int currentLevel = this.fireLevel;
            }
        }

        // startBoost sets the flag and this block counts it down. The flag clears on the 10th
        // call, and the timer is back at 0, ready for the next boost.
        if (this.boostActive) {
            ++this.boostTimer;
            if (this.boostTimer >= this.boostDuration) {
                this.boostActive = false;
                this.boostTimer = 0;
            }
        }

        // makeUnbeatable only sets the flag, so calling it again while the plane is unbeatable
        // does not restart the 75-call count. The timer resets to 0 only when it expires.
        if (this.unbeatable) {
            ++this.unbeatableTimer;
            if (this.unbeatableTimer >= this.unbeatableDuration) {
                this.unbeatable = false;
                this.unbeatableTimer = 0;
            }
        }

    }

    /**
     * Sets the stretch height shared by every stretched overlay in draw.
     */
    public final void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public final void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /**
     * Starts the death effect. It zeroes the hits left, sets active so that draw stops drawing the
     * plane, adds a blast sprite centred on the plane, and plays a sound when sound is enabled.
     */
    public final void explode() {
        this.hitHeight = 0;
        this.active = true;
        SpriteInfo explosion = new SpriteInfo((byte) 0, GameState.blastImages[0], GameState.LEVEL_OFFSETS[0]);
        // Since spriteWidth equals frameWidth, this reduces to centring the blast on posX. With
        // frameWidth 90 and cellWidth 60 it gives posX + 15 - 45 = posX - 30. The shift halves the
        // difference, rounding down even when the blast is wider than the frame.
        int x = this.posX + (this.frameWidth - explosion.cellWidth >> 1) - this.spriteWidth / 2;
        int y = this.posY + (this.frameHeight - explosion.cellHeight >> 1) - this.spriteHeight / 2;
        explosion.posX = x;
        explosion.posY = y;
        GameState.addSprite(explosion);
        if (GameState.soundEnabled) {
            // Plays the sound id stored at index 1 of GameState.soundIds, unboxed by the Integer
            // cast, at volume 1.0 on both channels and rate 1.0.
            GameState.soundPool.play((Integer) GameState.soundIds.get(1), 1.0F, 1.0F, 0, 0, 1.0F);
        }

    }

    /**
     * Puts the plane at x 240, with y 600 for mode 1 and y 1000 for any other mode, then rebuilds
     * the target. y 1000 is past setPosition2's 680 limit. moveBy clamps the target on its next
     * call, but posY follows only when that call has a vertical delta.
     */
    public final void resetPosition(int mode) {
        if (mode == 1) {
            this.posX = 240;
            this.posY = 600;
        } else {
            this.posX = 240;
            this.posY = 1000;
        }

        // Multiplying by the display scale is the inverse of moveBy's division. For example, with
        // MIDlet.displayScaleY at 2, posY 600 gives targetY 1200.
        targetX = this.posX * MIDlet.displayScaleX;
        targetY = this.posY * MIDlet.displayScaleY;
    }

    public final void setLanded(boolean landed) {
        this.landed = landed;
    }

    public final void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public final boolean isBoosting() {
        return this.boostActive;
    }

    public final boolean isShielded() {
        return this.shieldOn;
    }

    public final boolean isUnbeatable() {
        return this.unbeatable;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    public final boolean isInvisible() {
        return this.invisible;
    }

    /**
     * Only sets the flag. update clears it after 75 calls, and draw then shows the frozen frames
     * and hides the weapon overlays until it clears.
     */
    public final void makeUnbeatable() {
        this.unbeatable = true;
    }

    /**
     * Only sets the flag. update clears it after 10 calls, and isBoosting reports it until then.
     */
    public final void startBoost() {
        this.boostActive = true;
    }
}
