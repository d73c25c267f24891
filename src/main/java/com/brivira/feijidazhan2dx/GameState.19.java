package com.brivira.feijidazhan2dx;

import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;
import com.brivira.engine.Scroller;

/**
 * Paints the screen selected by the static state codes. The static fields are shared by every
 * instance.
 */
public final class GameState extends javax.microedition.a.c
	implements Runnable
{

	public static boolean gameOver;
	/**
	 * Paired with maskA. In the 480-high branch of state 45 this is reset to ~maskA whenever
	 * scoreOffset + maskA is not -1.
	 */
	static int scoreOffset;
	public static int scrollOffset;
	/**
	 * 480 selects the layout where several widths count as 3/2 of themselves and state 45's
	 * options move down 50.
	 */
	public static int screenHeight2;
	public static int screenWidth2;
	public static int counter = 0;
	public static int currentPage = 1;
	public static boolean paused = false;
	public static int phase = 0;
	public static boolean running = true;
	public static int fadeAlpha = 0;
	/**
	 * Read only through its pairing with scoreOffset, as scoreOffset == ~maskA. A new score has to
	 * go through this field to survive the 480-high branch of state 45.
	 */
	static int maskA;
	public static String text = "";
	public static DialogManager dataStore2=new DialogManager();
	/**
	 * Reassigned from getInstance() on every state-77 frame.
	 */
	public static OperatePanel activeCache;
    /**
     * Layer choice for state 77, using 16, 39, 99 or 125.
     */
    public static byte menuState;
    public static javax.microedition.a.h background2;
    public static int hitCount3;
    public static int level3;
    public static boolean paused2;
    /**
     * Screen beneath overlays 11, 40/43 and 77/125. Codes 3, 5, 6, 12, 36, 66, 126 and 127 are
     * read.
     */
    public static byte previousState;
    /**
     * Screen code dispatched by drawState. A code with no case draws nothing.
     */
    public static byte gameState;
    /**
     * Screen beneath state 40. Only 3, 12, 39 and 43 draw anything.
     */
    public static byte dialogReturnState;

	/**
	 * Assigned only while state 36 is drawn. State 77/125 relies on it being set already.
	 */
	public UpgradePage bulletRenderer;

	public int bulletCounter = 0;
	
	/**
	 * Assigned only while state 66 is drawn. State 77/125 relies on it being set already.
	 */
	public PlaneUnlockMenu enemyRenderer;

	public int enemyCounter = 0;

	public float alpha = 0.0F;
			  public int frameCount2 = 0;
			  public boolean paused4 = false;
			  public HudPanel dialogScreen;
	          //主活动实例
			  public LeiDianHDActivity activity;
	          /**
	           * While true, the game layer is skipped in states 5, 6, 9, 12, 13, 40 and 43.
	           */
	          public boolean dirty;
			  /**
			   * Layer beneath state 25, using 5, 9 or 16.
			   */
			  private byte bgState;
			  private javax.microedition.a.h scrollBg;
			  private javax.microedition.a.h helpTitle;
			  private javax.microedition.a.h scrollBgAlt;
			  private javax.microedition.a.h aboutTitleImage;
			  private javax.microedition.a.h bgImage2;
			  private javax.microedition.a.h panelImage;
			  private javax.microedition.a.h panelShadow;
			  private float angle;
			  private javax.microedition.a.h logo;
			  /**
			   * Needs two entries, 0 plain and 1 for when bottomIconZoomed is set. Both are placed
			   * by entry 0's size.
			   */
			  private javax.microedition.a.h[] bottomBars;
			  private javax.microedition.a.h barFrame;
			  private javax.microedition.a.h bubble;
			  private String[][] stageTexts;
			  private javax.microedition.a.h buttonBase;
			  private javax.microedition.a.h buttonLeft;
			  
			  private javax.microedition.a.h buttonRight;
				private javax.microedition.a.h arrowIcon;
				/**
				 * Used unchecked in state 2 whenever stageTexts is set.
				 */
				private Scroller prevNameLabel;
				/**
				 * Used unchecked in state 2 and checked in state 29.
				 */
				private Scroller helpText;
				/**
				 * Index of the row being revealed in state 8. It must stay below 11.
				 */
				private int currentFrame;
				public int[] bossHp;
				/**
				 * Tutorial steps read indexes up to 17, so at least 18 entries are needed.
				 */
				private String[] messages;

				/** The tutorial step. */
				private int tutorialStep;

				/** The animation progress. */
				private int animProgress;

				/** The frame index. */
				public int frameIndex;

				/** The animation frame. */
				int animFrame;

				// Image references
				private javax.microedition.a.h[] coverFrames;
				private javax.microedition.a.h[] coverGlows;
				private javax.microedition.a.h[] effectImages2;
				private javax.microedition.a.h headerImage;
				private javax.microedition.a.h bottomImage;
				private javax.microedition.a.h[] optionImages;
				private javax.microedition.a.h[] optionSelectedImages;
				private javax.microedition.a.h numberFont;
				/**
				 * Indexes 0 to 3 are used: 0 plain and 1 pressed for the tutorial button, and 3
				 * plain and 2 pressed for the back button.
				 */
				private javax.microedition.a.h[] dialogButtons;
				private javax.microedition.a.h backdrop2;
				private javax.microedition.a.h backdrop;
				private javax.microedition.a.h bannerImage;
				private javax.microedition.a.h confirmButton;
				private javax.microedition.a.h caption;
				private javax.microedition.a.h badgeImage;
				/**
				 * Drawn instead of bottomIcon when it is not zoomed, but placed from bottomIcon's
				 * size.
				 */
				public javax.microedition.a.h altPlane;
				public javax.microedition.a.h bottomIcon;

				/** The hint text. */
				private Scroller hintText;

				/** The message text. */
				private Scroller messageText;

				/** The message text2. */
				private Scroller messageText2;

				/** The footer text. */
				private Scroller footerText;

				// State flags
				/** The hide message flag. */
				private boolean hideMessage;

				/** The flag is shown. */
				private boolean dialogShown;

				/** The level locked flag. */
				private boolean levelLocked;

				/** The exit requested flag. */
				private boolean exitRequested2;

				/** The bomb held flag. */
				private boolean bombHeld2;

				/** The back held flag. */
				private boolean backHeld;

				/** The bottom icon zoomed. */
				private boolean bottomIconZoomed;

				/** The achievement earned flags. */
				private boolean[] achieved;

				/**
				 * Two entries. Each one picks the selected or plain image for the matching
				 * state-45 option.
				 */
				private boolean[] optionSelected;

				/**
				 * Horizontal offset for the two-copy backgrounds of states 7 and 29. Values from 0
				 * to 480 keep one copy's left edge on screen.
				 */
				private int scrollOffset2;

				/** The panel top. */
				private int panelTop;

				/** The panel bottom. */
				private int panelBottom;

				/** The menu page index. */
				byte menuPage;

				/**
			     * Draw state.
			     *
			     * @param s the graphics object
			     */
			    private void drawState(javax.microedition.a.g s) {
			        // Paints one frame for the screen code in gameState. Overlay states first
			        // paint the screen beneath them: 11 from previousState, 16 from menuPage, 25
			        // from bgState, 40 from dialogReturnState, 43 and 77/125 from previousState.
			        // Codes with no case paint nothing.
			        switch(gameState) {
			            case 1:
			                // The fill runs only once bgImage2 is non-null, even though the image
			                // itself is not drawn here.
			                if(bgImage2 != null) {
			                    s.a(0);
			                    s.a(0, 0, screenWidth2, screenHeight2);
			                }
			                break;
			            case 2:
			                this.drawGame(s);
			                // Both x values use integer division, and x_buttonLeft is always 10
			                // less than x_buttonRight. With a width of 200 on a non-480 screen,
			                // right = (480 - 200 + 10) / 2 = 145 and left = 135. On a 480-high
			                // screen the width counts as 3/2 of itself, so 201 becomes 301.
			                int x_buttonLeft= ((480 - 
									(screenHeight2 == 480
									? buttonBase.a_3.getWidth() * 3 / 2
									: buttonBase.a_3.getWidth()) + 10) / 2) - 10;

			                int x_buttonRight= (480 - 
									(screenHeight2 == 480
									? buttonBase.a_3.getWidth() * 3 / 2
									: buttonBase.a_3.getWidth()) + 10) / 2;
			                
			                // buttonBase is dereferenced by the two offsets above, before the null
			                // test below. It must already be non-null in this state, so the test
			                // only guards buttonLeft and buttonRight.
			                GfxUtil.drawImage(s, dialogScreen.systemImage, 0, 0);
			                //绘制按钮面板
			                if(buttonBase != null && buttonLeft != null
			                        && buttonRight != null) {
			                    GfxUtil.drawImageByMode(s, buttonRight, (480 - 
										(screenHeight2 == 480
										? buttonBase.a_3.getWidth() * 3 / 2
										: buttonBase.a_3.getWidth()) - 
										(screenHeight2 == 480
										? buttonRight.a_3.getWidth() * 3 / 2
										: buttonRight.a_3.getWidth()) + 30) / 2,
			                            81, 0);
			                    GfxUtil.drawImageByMode(s, buttonLeft, (480 - 
										(screenHeight2 == 480
										? buttonBase.a_3.getWidth() * 3 / 2
										: buttonBase.a_3.getWidth()) - 
										(screenHeight2 == 480
										? buttonLeft.a_3.getWidth() * 3 / 2
										: buttonLeft.a_3.getWidth()) - 30) / 2 + 
										(screenHeight2 == 480
										? buttonBase.a_3.getWidth() * 3 / 2
										: buttonBase.a_3.getWidth()),
			                            360, 0);
			                    GfxUtil.drawImageByMode(s, buttonBase,
			                            x_buttonLeft, 
			                            240, 0);
			                    GfxUtil.drawImageByMode(s, buttonBase,
			                            x_buttonRight,
			                            560, 0);

			                }
			                // After these shifts the two text columns start 4 apart. With the
			                // example above, left becomes 157 and right becomes 163.
			                x_buttonLeft += 22;
			                x_buttonRight += 18;
			                //绘制文字
			                if(stageTexts != null) {
			                    // animFrame 0 shows only helpText, in the lower slot. Odd frames
			                    // put helpText on top and the arrow near the top. Even non-zero
			                    // frames swap the texts and move the arrow back to the lower slot.
			                    if(animFrame == 0) {
			                    
			                        helpText.draw(s, x_buttonRight, 580);
			                        GfxUtil.drawImageByMode(s, arrowIcon, 
			                                380,
			                                scrollOffset + 610, 0);
			                    } else if(animFrame % 2 == 1) {

			                        helpText.draw(s, x_buttonLeft, 265);

			                        prevNameLabel.draw(s, x_buttonRight, 580);
			                        GfxUtil.drawImageByMode(s, arrowIcon,
			                                380,
			                                scrollOffset + 290, 0);
			                    } else {
			                        prevNameLabel.draw(s, x_buttonLeft, 265);

			                        helpText.draw(s, x_buttonRight, 580);
			                        
			                        GfxUtil.drawImageByMode(s, arrowIcon,
			                                380,
			                                scrollOffset + 610, 0);
			                    }
			                }
			                break;
			            case 3:
			                this.drawSideLayer(s);
			                break;
			            case 4:
			                Game.applyViewport(s);
			                if(badgeImage != null) {
			                    // The badge's right edge sits at x 339, and its vertical middle at
			                    // y 755.
			                    GfxUtil.drawImageScaled(s, badgeImage,
			                            339 - badgeImage.a_3.getWidth(),
			                            -badgeImage.a_3.getHeight() / 2 + 755, angle);
			                }
			                // hintText is drawn without a null check.
			                hintText.draw(s, 359, 748);
			                break;
			            case 5:
			                // dirty suppresses drawGame here and in states 6, 9, 12, 40 and 43.
			                // State 13 still draws its frame while dirty.
			                if(dirty == true) break;
			                this.drawGame(s);
			                break;
			            case 6:
			                if(dirty == true) break;
			                this.drawGame(s);
			                dialogScreen.drawSystemMenu(s);
			                break;
			            case 7:
			                
			                Game.applyViewport(s);
			                // The two copies are 480 apart. As scrollOffset2 grows from 0 to 480,
			                // the second copy moves into the place the first started from.
			                if(scrollBg != null) {
			                    GfxUtil.drawImage(s, scrollBg, -scrollOffset2, 0);
			                    GfxUtil.drawImage(s, scrollBg, 480 - scrollOffset2, 0);
			                }
			                if(headerImage != null) {
			                    GfxUtil.drawImageByMode(s, headerImage,
			                            (480 - (screenHeight2 == 480
										? headerImage.a_3.getWidth() * 3 / 2
										: headerImage.a_3.getWidth())) / 2,
			                            -5, 0);
			                }
			                if(helpTitle != null) {
			                    GfxUtil.drawImageByMode(s, helpTitle,
			                            (480 - (screenHeight2 == 480
										? helpTitle.a_3.getWidth() * 3 / 2
										: helpTitle.a_3.getWidth())) / 2,
			                            (screenHeight2 == 480
										? helpTitle.a_3.getHeight() * 3 / 2
										: helpTitle.a_3.getHeight()) - 50, 0);
			                }
			                if(bottomImage != null) {
			                    // bottomImage is centred from c() without the 480-high 3/2 scaling
			                    // that the images above use.
			                    GfxUtil.drawImageByMode(s, bottomImage,
			                            (480 - bottomImage.c()) / 2, -2, 0);
			                }
			                // coverFrames and coverGlows must be non-null, and frameIndex must be
			                // a valid index into both arrays. Only the element is null-checked.
			                if(coverFrames[frameIndex] != null) {
			                    GfxUtil.drawImageByMode(s, coverFrames[frameIndex], 40, 110, 0);
			                }
			                if(coverGlows[frameIndex] != null) {
			                    GfxUtil.drawImageByMode(s, coverGlows[frameIndex], 25, 100, 0);
			                }
			                // bottomIcon is dereferenced in both branches, since altPlane is
			                // placed from bottomIcon.d(). bottomIcon must be non-null even when
			                // altPlane is the image drawn.
			                if(bottomIconZoomed == true) {
			                    // scale up by 1.2 around the icon centre, then undo it with 1/1.2
			                    s.a(1.2F, 1.2F, bottomIcon.b() / 2,
			                            -bottomIcon.d() + 800 + bottomIcon.a() / 2);
			                    GfxUtil.drawImageByMode(s, bottomIcon, 0,
			                            -bottomIcon.d() + 800, 0);
			                    s.a(0.8333333F, 0.8333333F, bottomIcon.b() / 2,
			                            -bottomIcon.d() + 800 + bottomIcon.a() / 2);
			                } else {
			                    GfxUtil.drawImageByMode(s, altPlane, 0,
			                            -bottomIcon.d() + 800, 0);
			                }
			                break;
			            case 8:
			                Game.applyViewport(s);
			                if(backdrop != null) {
			                    GfxUtil.drawImage(s, backdrop, 0, 0);
			                }
			                if(logo != null) {
			                    GfxUtil.drawImageByMode(s, logo,
			                            (480 - logo.b()) / 2, logo.a() + 20, 0);
			                }
			                // achieved[10] set hides this whole list. achieved and effectImages2
			                // need at least 11 entries for the loop below, and currentFrame must
			                // stay below 11.
			                if(effectImages2 != null && !achieved[10]) {
			                    if(!achieved[currentFrame]) {
			                        // The tile width is animProgress / 14 of b(), so animProgress
			                        // runs 0 to 14. At 7 with b() = 280 the tile width is 140.
			                        // Rows sit a() + 5 apart from y 200, so with a() = 40 row 3 is
			                        // at y 335.
			                        GfxUtil.drawTileFrame(s, effectImages2[currentFrame], 0,
			                                effectImages2[currentFrame].b() * animProgress / 14,
			                                effectImages2[currentFrame].a(), 0,
			                                (480 - effectImages2[currentFrame].b()) / 2,
			                                200 + currentFrame * (effectImages2[currentFrame].a() + 5));
			                    }
			                    for(int k_index = 0; k_index < 11; k_index++) {
			                        if(achieved[k_index] == true) {
			                            GfxUtil.drawImageByMode(s, effectImages2[k_index],
			                                    (480 - effectImages2[k_index].b()) / 2,
			                                    200 + k_index * (effectImages2[k_index].a() + 5), 0);
			                        }
			                    }
			                }
			                if(bottomIconZoomed == true) {
			                    // Both bars are placed from bottomBars[0]'s size. bottomBars[1]
			                    // lines up only if the two bars match.
			                    GfxUtil.drawImageByMode(s, bottomBars[1],
			                            480 - bottomBars[0].b(),
			                            800 - bottomBars[0].a(), 0);
			                } else {
			                    GfxUtil.drawImageByMode(s, bottomBars[0],
			                            480 - bottomBars[0].b(),
			                            800 - bottomBars[0].a(), 0);
			                }
			                break;
			            case 9:
			                if(dirty == true) break;
			                drawControls(s);
			                break;
			            case 10:
			                this.drawWorld(s);
			                break;
			            case 11:
			                // previousState 5, 6, 126 and 127 pick the screen beneath the
			                // tutorial. Any other value falls back to the game view.
			                switch(previousState) {
			                    case 5:
			                        this.drawGame(s);
			                        break;
			                    case 6:
			                        this.drawGame(s);
			                        dialogScreen.drawSystemMenu(s);
			                        break;
			                    case 126:
			                        this.renderGameView(s);
			                        break;
			                    case 127:
			                        this.drawGameScreen(s);
			                        break;
			                    default:
			                        this.drawGame(s);
			                        break;
			                }
			                
			                switch(tutorialStep) {
			                    case 10:
				                		Game.applyViewport(s);
				                        GfxUtil.drawClippedRegion(s, -1258291200, 0, panelTop, 
			                            screenWidth2, panelTop + screenHeight2);
				                        if(backdrop2 != null) {
				                            GfxUtil.drawImageByMode(s, backdrop2, 0,
			                                panelTop + 230, 0);
				                        }
				                        if(bombHeld2) {
				                            if(dialogButtons[1] != null) {
				                                // The second call's factors are the reciprocal of
				                                // the first's (1.2 × 0.8333333 ≈ 1), and both calls
				                                // repeat the same point. Edit the pair together,
				                                // including the panelTop + 535 terms, or they stop
				                                // cancelling.
				                                s.a(1.2F, 1.2F, 
				                                320 + (dialogButtons[1]
				                                        .b() / 2),
			                                    panelTop + 535 + (dialogButtons[1]
			                                            .a() / 2));
				                                GfxUtil.drawImageByMode(s, dialogButtons[1],
				                                320,
			                                    panelTop + 535, 0);
				                                s.a(0.8333333F, 0.8333333F,
				                                320 + (dialogButtons[1]
				                                        .b() / 2),
			                                    panelTop + 535 + (dialogButtons[1]
			                                            .a() / 2));
				                            }
				                        } else if(dialogButtons[0] != null) {
				                            GfxUtil.drawImageByMode(s, dialogButtons[0],
				                            320,
			                                panelTop + 535, 0);
				                        }
				                        
				                        // This break leaves only the inner tutorialStep switch,
				                        // not the outer one. The back button after the switch is
				                        // still drawn when the message is hidden.
				                        if(hideMessage == true) break;
				                        if(messageText != null) {
				                            messageText.setText(
				                                    messages[11]);
				                            messageText.draw(s, 165, 445);
				                        }
				                        break;
				                    case 20:
				                    	Game.applyViewport(s);
				                        GfxUtil.drawClippedRegion(s, -1258291200, 0, panelTop, 
			                            screenWidth2, panelTop + screenHeight2);
				                        if(backdrop2 != null) {
				                            GfxUtil.drawImageByMode(s, backdrop2, 0,
			                                panelTop + 230, 0);
				                        }
				                        if(dialogShown) {
				                            if(dialogButtons[1] != null) {
				                                s.a(1.2F, 1.2F, 
				                                320 + (dialogButtons[1]
				                                        .b() / 2),
			                                    panelTop + 535 + (dialogButtons[1]
			                                            .a() / 2));
				                                GfxUtil.drawImageByMode(s, dialogButtons[1],
				                                320,
			                                    panelTop + 535, 0);
				                                s.a(0.8333333F, 0.8333333F,
				                                320 + (dialogButtons[1]
				                                        .b() / 2),
			                                    panelTop + 535 + (dialogButtons[1]
			                                            .a() / 2));
				                            }
				                        } else if(dialogButtons[0] != null) {
				                            GfxUtil.drawImageByMode(s, dialogButtons[0],
				                            320,
			                                panelTop + 535, 0);
				                        }
				                        // This break leaves only the tutorialStep switch. The back
				                        // button is still drawn.
				                        if(hideMessage == true) break;
				                        if(messageText != null) {
				                            messageText.setText(
				                                    messages[0]);
				                            messageText.draw(s, 165, 445);
				                        }
				                        break;
			                    case 0x1F:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 0, 0, 
			                            screenWidth2, 580);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 0, 230, 0);
			                        }
			                        if(messageText != null) {
			                            messageText.setText(
			                                    messages[2]);
			                            messageText.draw(s, 165, 445);
			                        }
			                        if(levelLocked == true) {
			                            if(dialogButtons[1] != null) {
			                                s.a(1.2F, 1.2F, 
			                                320 + (dialogButtons[1]
			                                        .b() / 2),
			                                535 + (dialogButtons[1]
			                                        .a() / 2));
			                                GfxUtil.drawImageByMode(s, dialogButtons[1],
			                                320,
			                                535, 0);
			                                s.a(0.8333333F, 0.8333333F, 
			                                320 + (dialogButtons[1]
			                                        .b() / 2),
			                                535 + (dialogButtons[1]
			                                        .a() / 2));
			                            }
			                        } else if(dialogButtons[0] != null) {
			                            GfxUtil.drawImageByMode(s, dialogButtons[0],
			                            320,
			                            535, 0);
			                        }
			                        break;
			                    case 0x28:
			                    	Game.applyViewport(s);
			                        
			                        // The bottom region covers only x 0 to 300 below y 735. The
			                        // bubble at x 424, y 772 falls in the part neither call
			                        // covers.
			                        GfxUtil.drawClippedRegion(s, -1258291200, 0, 0, 
			                            screenWidth2, 735);
			                        GfxUtil.drawClippedRegion(s, -1258291200, 0, 735, 
			                            300, screenHeight2 - 735);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 0, 
			                                230, 0);
			                        }
			                        if(messageText != null) {
			                            messageText.setText(
			                                    messages[3]);
			                            messageText.draw(s, 165, 445);
			                        }
			                        if(bubble != null) {
			                            
			                                // (frameCount / 9) % 3 steps the bubble through three
			                                // slices, changing every 9 frames, so frameCount 20
			                                // gives slice 2. Subtracting c() / 6, half of one c()
			                                // / 3 slice, centres the slice on x 424.
			                                GfxUtil.drawTileFrame(s, bubble, 
			                                        (GfxUtil.frameCount / 9)
			                                        % 3,
			                                        bubble.c() / 3, bubble.d(), 0, 
			                                        424 - bubble.c() / 6, 
			                                        772 - bubble.d() / 2);
			                            
			                        }
			                        break;
			                    case 0x3F:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 0, 0, 
			                            screenWidth2, 105);
			                        GfxUtil.drawClippedRegion(s, -1258291200, 0, 635, 
			                            screenWidth2, screenHeight2);
			                        if(bannerImage != null) {
			                            GfxUtil.drawImageByMode(s, bannerImage, 0, 
			                                430, 0);
			                        }
			                        if(!hideMessage && messageText != null) {
			                            messageText.setText(
			                                    messages[7]);
			                            messageText.draw(s, 41, 645);
			                        }
			                        // When exitRequested2 is false, the plain button goes at
			                        // panelTop + 735, not the + 535 used by the pressed image.
			                        if(exitRequested2) {
			                            if(dialogButtons[1] != null) {
			                                s.a(1.2F, 1.2F, 
			                                320 + (dialogButtons[1]
			                                        .b() / 2),
			                                panelTop + 535 + (dialogButtons[1]
			                                        .a() / 2));
			                                GfxUtil.drawImageByMode(s, dialogButtons[1],
			                                320,
			                                panelTop + 535, 0);
			                                s.a(0.8333333F, 0.8333333F, 
			                                320 + (dialogButtons[1]
			                                        .b() / 2),
			                                panelTop + 535 + (dialogButtons[1]
			                                        .a() / 2));
			                            }
			                            
			                        } else if(dialogButtons[0] != null) {
			                            GfxUtil.drawImageByMode(s, dialogButtons[0],
			                            320,
			                                panelTop + 735, 0);
			                        }
			                        break;
			                    case 70:              
				                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 0, screenWidth2, panelBottom + 490);
				                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, panelBottom + 620, screenWidth2, screenHeight2);
				                        if(bannerImage != null) {
				                            GfxUtil.drawImageByMode(s, bannerImage, 0, 
			                                panelTop + 120, 0);
				                        }
				                        if(!hideMessage) {
				                            if(messageText2 != null) {
				                                messageText2.setText(
				                                        messages[13]);
				                                messageText2.draw(s, 36, 325);
				                            }
				                            if(dialogButtons[0] != null) {
				                                GfxUtil.drawImageByMode(s, dialogButtons[0],
				                                320,
			                                    425, 0);
				                            }
				                            // This break leaves only the inner switch. It skips
				                            // the dialogButtons[1] draw but still reaches the back
				                            // button after the switch.
				                            break;
				                        }
				                        if(dialogButtons[1] != null) {
				                            GfxUtil.drawImageByMode(s, dialogButtons[1],
				                            320,
			                                panelTop + 425, 0);
				                        }
			                        
			                        break;
			                    case 80:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 0, screenWidth2, 365);
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 490, screenWidth2, screenHeight2);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 
			                                0, 10, 0);
			                        }
			                        if(messageText != null) {
			                            messageText.setText(
			                                    messages[14]);
			                            messageText.draw(s, 165, 225);
			                        }
			                        if(dialogButtons[0] != null) {
			                            GfxUtil.drawImageByMode(s, dialogButtons[0],
			                            320,
			                                315, 0);
			                        }
			                        break;
			                    case 0x5A:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 0, screenWidth2, 735);
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 735, 300, screenHeight2 - 735);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 
			                                0, 230 - panelTop, 0);
			                        }
			                        if(!hideMessage && messageText != null) {
			                            messageText.setText(
			                                    messages[17]);
			                            messageText.draw(s, 165, 445);
			                        }
			                        if(bubble != null) {
			                           
			                                GfxUtil.drawTileFrame(s, bubble, 
			                                        (GfxUtil.frameCount / 9)
			                                        % 3,
			                                        bubble.c() / 3, bubble.d(), 0,
			                                        424 - bubble.c() / 6, 
			                                        772 - bubble.d() / 2);
			                        }
			                        break;
			                    case 100:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 0, screenWidth2, screenHeight2);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 
			                                0, 230, 0);
			                        }
			                        if(messageText != null) {
			                        	  messageText.setText(
			                                    messages[12]);
			                            messageText.draw(s, 165, 445);
			                        }
			                        break;
			                    case 0x6C:
				                    Game.applyViewport(s);
				                    
				                    // Three calls instead of one leave a 63-high band from y 480
				                    // uncovered for x below 70. The bubble at 29, 512 sits in that
				                    // band.
				                    GfxUtil.drawClippedRegion(s, -1258291200, 
				                            0, 0, screenWidth2, 480);
				                    GfxUtil.drawClippedRegion(s, -1258291200, 
				                            70, 480, screenWidth2, 63);
				                    GfxUtil.drawClippedRegion(s, -1258291200, 
				                            0, 543, screenWidth2, 
				                            screenHeight2);
				                    if(backdrop2 != null) {
				                        GfxUtil.drawImageByMode(s, backdrop2, 
				                                0, 124, 0);
				                    }
				                    if(messageText != null) {
				                        messageText.setText(
				                                messages[10]);
				                        messageText.draw(s, 165, 340);
				                    }
				                    if(bubble != null) {
				                   
				                            GfxUtil.drawTileFrame(s, bubble, 
				                                    (GfxUtil.frameCount / 9)
				                                    % 3,
				                                    bubble.c() / 3, bubble.d(), 0,
				                                    29 - bubble.c() / 6, 
				                                    512 - bubble.d() / 2);
				                    }
			                        break;
			                    case 0xA3:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 0, screenWidth2, 728);
			                        // The lower region starts at x 75, leaving x below 75 under y
			                        // 728 uncovered for the bubble at 40, 765.
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            75, 728, screenWidth2 - 
			                            75, screenHeight2 - 728);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 
			                                0, 222, 0);
			                        }
			                        if(messageText != null) {
			                            messageText.setText(
			                                    messages[8]);
			                            messageText.draw(s, 165, 445);
			                        }
			                        if(bubble != null) {
			                       
			                                GfxUtil.drawTileFrame(s, bubble, 
			                                        (GfxUtil.frameCount / 9)
			                                        % 3,
			                                        bubble.c() / 3, bubble.d(), 0,
			                                        40 - bubble.c() / 6, 
			                                        765 - bubble.d() / 2);
			                        }
			                        break;
			                    case 0xB7:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 0, screenWidth2, 603);
			                        // Same split as step 0x6C, moved to the band from y 603. The
			                        // bubble at 29, 635 sits in it.
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            70, 603, screenWidth2, 
			                            63);
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 666, screenWidth2, 
			                            screenHeight2);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 
			                                0, 164, 0);
			                        }
			                        if(messageText != null) {
			                            messageText.setText(
			                                    messages[9]);
			                            messageText.draw(s, 165, 405);
			                        }
			                        if(bubble != null) {
			                      
			                                GfxUtil.drawTileFrame(s, bubble, 
			                                        (GfxUtil.frameCount / 9)
			                                        % 3,
			                                        bubble.c() / 3, bubble.d(), 0,
			                                        29 - bubble.c() / 6, 
			                                        635 - bubble.d() / 2);
			                        }
			                        break;
			                    case 0xC1:
			                    	Game.applyViewport(s);
			                        
			                        GfxUtil.drawClippedRegion(s, -1258291200, 
			                            0, 0, screenWidth2, screenHeight2);
			                        if(backdrop2 != null) {
			                            GfxUtil.drawImageByMode(s, backdrop2, 
			                                0, 230, 0);
			                        }
			                        if(messageText != null) {
			                            messageText.setText(
			                                    messages[15]);
			                            messageText.draw(s, 165, 445);
			                        }
			                        break;
			                        case 0xC6:
				                    	Game.applyViewport(s);
				                        
				                        GfxUtil.drawClippedRegion(s, -1258291200, 
				                            0, 0, screenWidth2, screenHeight2);
				                        if(backdrop2 != null) {
				                            GfxUtil.drawImageByMode(s, backdrop2, 
				                                0, 230, 0);
				                        }
				                        if(messageText != null) {
				                            messageText.setText(
				                                    messages[16]);
				                            messageText.draw(s, 165, 445);
				                        }
				                        break;
			                }
			                if(backHeld) {
			                    if(dialogButtons[2] != null) {
			                        // Same reciprocal pair as the tutorial buttons. The point is
			                        // 20 in from the right edge at x = 480 minus the button's b(),
			                        // plus half of b().
			                        s.a(1.2F, 1.2F, 
			                                480 - (dialogButtons[2].b())
			                                - 20 + (dialogButtons[2].b() / 2),
			                                10 + (dialogButtons[2].a() / 2));
			                        GfxUtil.drawImageByMode(s, dialogButtons[2],
			                                480 - (dialogButtons[2].b())
			                                - 20, 
			                                10, 0);
			                        s.a(0.8333333F, 0.8333333F, 
			                                480 - (dialogButtons[2].b())
			                                - 20 + (dialogButtons[2].b() / 2),
			                                10 + (dialogButtons[2].a() / 2));
			                    }
			                } else if(dialogButtons[3] != null) {
			                    GfxUtil.drawImageByMode(s, dialogButtons[3],
			                            480 - (dialogButtons[3].b())
			                            - 20, 
			                            10, 0);
			                }
			                break;
			            case 12:
			                if(dirty == true) break;
			                this.drawGame(s);
			                this.drawPanels(s);
			                break;
			            case 13:
			                // Unlike the other dirty checks, only the game layer is skipped here.
			                // drawFrame runs in either case.
			                if(!dirty) {
			                    this.drawGame(s);
			                }
			                this.drawFrame(s);
			                break;
			            case 16:
			                switch(menuPage) {
			                    case 3:
			                        this.drawSideLayer(s);
			                        break;
			                    case 126:
			                        this.renderGameView(s);
			                        break;
			                    case 127:
			                        this.drawGameScreen(s);
			                        break;
			                    case 5:
			                    case 21:
			                        this.drawGame(s);
			                        break;
			                    case 6:
			                        this.drawGame(s);
			                        dialogScreen.drawSystemMenu(s);
			                        break;
			                    case 12:
			                        this.drawGame(s);
			                        this.drawPanels(s);
			                        break;
			                    case 13:
			                        this.drawGame(s);
			                        this.drawFrame(s);
			                        break;
			                    case 27:
			                        this.drawHudPanel(s);
			                        break;
			                    case 9:
			                        this.drawControls(s);
			                        break;
			                    case 10:
			                        this.drawWorld(s);
			                        break;
			                }
			                // drawOverlay runs even when menuPage matches none of the cases, so
			                // that frame shows only the overlay.
			                this.drawOverlay(s);
			                break;
			            case 21:
			                this.drawGame(s);
			                break;
			            case 22:
			                this.drawGame(s);
			                break;
			            case 23:
			                this.drawHud(s);
			                break;
			            case 24:
			                this.drawGame(s);
			                break;
			            case 25:
			                // bgState 16 and 9 both draw the controls. Other values leave only the
			                // dim layer and the panel.
			                switch(bgState) {
			                    case 5:
			                        this.drawGame(s);
			                        break;
			                    case 16:
			                        this.drawControls(s);
			                        break;
			                    case 9:
			                        this.drawControls(s);
			                        break;
			                }
			                Game.applyViewport(s);
			                GfxUtil.drawClippedRegion(s, -1728053248, 0, 0, screenWidth2, screenHeight2);
			                if(panelImage != null) {
			                    // Centred on 480 × 800. With c() = 300, x = 90.
			                    GfxUtil.drawImageByMode(s, panelImage,
			                            (480 - panelImage.c()) / 2, 
			                            (800 - panelImage.d()) / 2, 0);
			                }
			                // Drawn 30 left of and 30 below the centred position that panelImage
			                // uses.
			                if(panelShadow != null) {
			                    GfxUtil.drawImageByMode(s, panelShadow,
			                            ((480 - panelShadow.c()) / 2)
			                            - 30, 
			                            (((800 - panelShadow.d()) / 2) 
			                            + 30), 0);
			                }
			                break;
			            case 26:
			                this.drawGame(s);
			                this.drawGameOverlay(s);
			                break;
			            case 27:
			                this.drawHudPanel(s);
			                break;
			            case 28:
			                this.drawFrontLayer(s);
			                break;
			            case 29:
			                Game.applyViewport(s);
			                
			            	if(scrollBgAlt != null) {
			                    GfxUtil.drawImage(s, scrollBgAlt,
			                            -scrollOffset2, 0);
			                    GfxUtil.drawImage(s, scrollBgAlt,
			                            480 - scrollOffset2, 0);
			                }
			                if(aboutTitleImage != null) {
			                    GfxUtil.drawImageByMode(s, aboutTitleImage,
			                            (480 - aboutTitleImage.c()) / 2, -5, 0);
			                }
			                // In this state headerImage and helpTitle are placed from c() and d()
			                // directly, with no 480-high scaling as in state 7.
			                if(headerImage != null) {
			                    GfxUtil.drawImageByMode(s, headerImage,
			                            (480 - headerImage.c()) / 2, 
			                            -5, 0);
			                }
			                if(helpTitle != null) {
			                    GfxUtil.drawImageByMode(s, helpTitle,
			                            (480 - helpTitle.c()) / 2, 
			                            helpTitle.d() - 50, 0);
			                }
			                if(bottomImage != null) {
			                    GfxUtil.drawImageByMode(s, bottomImage,
			                            (480 - bottomImage.c()) / 2, 
			                            -2, 
			                            0);
			                }
			                if(helpText != null) {
			                    helpText.draw(s, 50, 200);
			                }
			                if(bottomIconZoomed == true) {
			                    s.a(1.2F, 1.2F, bottomIcon.b() / 2,
			                            -bottomIcon.d() + 800 + bottomIcon.a() / 2);
			                    GfxUtil.drawImageByMode(s, bottomIcon,
			                            0, -bottomIcon.d() + 800, 0);
			                    
			                    s.a(0.8333333F, 0.8333333F, 
			                            bottomIcon.b() / 2,
			                            -bottomIcon.d() + 800 + bottomIcon.a() / 2);
			                } else {
			                    GfxUtil.drawImageByMode(s, altPlane,
			                            0, -bottomIcon.d() + 800, 0);
			                }
			                break;
			            case 30:
			                this.drawHudPanel(s);
			                break;
			            case 35:
			                this.drawTitleScreen(s);
			                break;
			            case 36:
			                // getInstance and loadResources run on every frame drawn in this
			                // state, not once on entry.
			                bulletRenderer = UpgradePage.getInstance();
			                
			                bulletRenderer.loadResources();
			                bulletRenderer.paint(s);
			                break;
			            case 38:
			                this.drawGame(s);
			                this.drawAnnouncement(s);
			                break;
			            case 39:
			                this.drawSideLayer(s);
			                this.drawHud2(s);
			                break;
			            case 40:
			                if(dialogReturnState == 39) {
			                    this.drawSideLayer(s);
			                    this.drawHud2(s);
			                    this.drawEffects2(s);
			                } else if(dialogReturnState == 12) {
			                    // When dirty, this branch draws nothing at all, effects included.
			                    if(dirty == true) break;
			                    this.drawGame(s);
			                    this.drawPanels(s);
			                    this.drawEffects2(s);
			                } else if(dialogReturnState == 3) {
			                    this.drawSideLayer(s);
			                    this.drawEffects2(s);
			                } else if(dialogReturnState == 43) {
			                    if(previousState == 3) {
			                        this.drawSideLayer(s);
			                        this.drawPanel(s);
			                        this.drawEffects2(s);
			                        break;
			                    }
			                    // For dialogReturnState 43, any previousState other than 3 or 12
			                    // leaves the frame unpainted.
			                    if(previousState != 12) break;
			                    if(dirty == true) break;
			                    this.drawGame(s);
			                    this.drawPanels(s);
			                    this.drawPanel(s);
			                    this.drawEffects2(s);
			                }
			                break;
			            case 43:
			                if(previousState == 3) {
			                    this.drawSideLayer(s);
			                    this.drawPanel(s);
			                    break;
			                }
			                // previousState other than 3 or 12 paints nothing.
			                if(previousState == 12) {
			                    if(dirty == true) break;
			                    this.drawGame(s);
			                    this.drawPanels(s);
			                    this.drawPanel(s);
			                }
			                break;
			            case 44:
			                this.drawSideLayer(s);
			                this.drawRank(s);
			                break;
			            case 45:
			                drawGame(s);
			                
			                GfxUtil.drawClippedRegion(
			                        s, -1040187392, 0, 0, screenWidth2, screenHeight2);
			                
			                // On 480-high screens both options move down 50, to y 425 instead of
			                // 375.
			                int y_height=screenHeight2==480?50:0;
			                GfxUtil.drawImageByMode(s, barFrame,
			                        (480 - barFrame.c()) / 2, 100, 0);
			                if(optionImages != null) {
			                    if(optionSelected[0]) {
			                        GfxUtil.drawImageByMode(s, 
			                                optionSelectedImages[0],
			                                ((480 - barFrame.c()) / 2) 
			                                + 3, 
			                                y_height+375, 0);
			                    } else {
			                        GfxUtil.drawImageByMode(s, optionImages[0],
			                                ((480 - barFrame.c()) / 2) 
			                                + 3, 
			                                y_height+375, 0);
			                    }
			                    if(optionSelected[1]) {
			                        // The right option is right-aligned 4 inside barFrame. Both
			                        // images are placed using optionImages[1].c(). With
			                        // barFrame.c() = 400 and c() = 120, x = 40 + 400 - 120 - 4 =
			                        // 316.
			                        GfxUtil.drawImageByMode(s, 
			                                optionSelectedImages[1],
			                                (((480 - barFrame.c()) / 2) 
			                                + barFrame.c()) 
			                                - optionImages[1].c() - 4,  y_height+375, 0);
			                    } else {
			                        GfxUtil.drawImageByMode(s, optionImages[1],
			                                (((480 - barFrame.c()) / 2) 
			                                + barFrame.c()) 
			                                - optionImages[1].c() - 4, y_height+375, 0);
			                    }
			                    if(screenHeight2==480){
			                    	// In the 480-high layout this keeps scoreOffset + maskA == -1,
			                    	// that is scoreOffset == ~maskA == -maskA - 1. With maskA = 41
			                    	// the number drawn is -42. Changing scoreOffset alone is
			                    	// undone here on the next frame, so change the two fields
			                    	// together.
			                    	if(scoreOffset+maskA!= -1){
			                    		scoreOffset=~maskA;
			                    	}
			                    	
			                    	// The last argument is numberFont.b() split into ten equal
			                    	// slices.
			                    	GfxUtil.drawNumber(s, numberFont, scoreOffset,
				                            180, 
				                            280, numberFont.b() / 10);
			                    }else{
			                    	System.out.println(scoreOffset+"CrashEnemyScore");
				                    GfxUtil.drawNumber(s, numberFont, scoreOffset,
				                            190, 
				                            280, numberFont.b() / 10);
			                    }
			                }
			                break;
			            case 66:
			                drawGameScreen(s);
			                // getInstance and loadResources run on every frame drawn in this
			                // state, as in state 36.
			                enemyRenderer = PlaneUnlockMenu.getInstance();
			                enemyRenderer.loadResources();
			                enemyRenderer.draw(s);
			                break;
			            case 77:
			                switch(menuState) {
			                    case 16:
			                        this.drawOverlay(s);
			                        break;
			                    case 39:
			                        this.drawSideLayer(s);
			                        this.drawHud2(s);
			                        break;
			                   
			                    case 99:
			                        this.drawBackground(s);
			                        break;
			                    case 125:
			                        switch(previousState) {
			                            case 66:
			                                this.drawGameScreen(s);
			                                // The value from getInstance() is thrown away here.
			                                // enemyRenderer is assigned only when state 66 is
			                                // drawn, so a state-66 frame must come before this
			                                // one, or the next line dereferences null.
			                                PlaneUnlockMenu.getInstance();
			                                enemyRenderer.loadResources();
			                                enemyRenderer.draw(s);
			                                break;
			                            case 126:
			                                this.renderGameView(s);
			                                break;
			                            case 127:
			                                this.drawGameScreen(s);
			                                break;
			                            case 36:
			                                // The value from getInstance() is thrown away here.
			                                // bulletRenderer is assigned only when state 36 is
			                                // drawn, so a state-36 frame must come before this
			                                // one, or the next line dereferences null.
			                                UpgradePage.getInstance();
			                                bulletRenderer.loadResources();
			                                bulletRenderer.paint(s);
			                                break;
			                        }
			                        this.drawEffects(s);
			                        break;
			                }
			                // The panel is drawn after the menuState layers in every case, so it
			                // stays on top.
			                activeCache = OperatePanel.getInstance();
			                activeCache.draw(s);
			                break;
			            case 99:
			                this.drawBackground(s);
			                break;
			            case 122:
			                this.drawSideLayer(s);
			                this.drawMenu(s);
			                break;
			            case 123:
			                // Same layout as state 124, except the base layer is drawGameScreen
			                // instead of drawGame.
			                drawGameScreen(s);
			                Game.applyViewport(s);
			                GfxUtil.drawClippedRegion(s, -1728053248, 0, 0, screenWidth2, screenHeight2);
			                if(caption != null) {
			                    GfxUtil.drawImageByMode(s, caption, 0, 100, 0);
			                }
			                // footerText is drawn without a null check and must be set in states
			                // 123 and 124.
			                footerText.draw(s, 170, 320);
			                if(confirmButton != null) {
			                    GfxUtil.drawImageByMode(s, confirmButton,
			                            (480 - confirmButton.c()) / 2, 420, 0);
			                }
			                break;
			            case 124:
			                this.drawGame(s);
			                Game.applyViewport(s);
			                GfxUtil.drawClippedRegion(s, -1728053248, 0, 0, screenWidth2, screenHeight2);
			                if(caption != null) {
			                    GfxUtil.drawImageByMode(s, caption, 0, 100, 0);
			                }
			                footerText.draw(s, 170, 320);
			                if(confirmButton != null) {
			                    GfxUtil.drawImageByMode(s, confirmButton,
			                            (480 - confirmButton.c()) / 2, 420, 0);
			                }
			                break;
			            case 125:
			                this.drawEffects(s);
			                break;
			            case 126:
			                this.renderGameView(s);
			                break;
			            case 127:
			                this.drawGameScreen(s);
			                break;
			        }

			    }

}
