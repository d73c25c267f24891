package com.brivira.feijidazhan2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.brivira.client.OnlineRankingTest;
import com.brivira.server.GameServer;
import com.brivira.test.J2meTestRunner;
import com.game.net.ActivityStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Vector;

/** From the main menu to a battle and back, through the running game. */
@RunWith(J2meTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PlayFlowTest {

    @Test
    public void launchShowsLoadingThenTheMainMenu() throws Exception {
        Play p = new Play(false);
        p.frames(1);
        assertEquals(4, GameState.gameState);
        assertTrue(p.until(3, 100));
        assertNotNull(p.get("buttonsA"));
    }

    @Test
    public void firstRunTeachesInHangarAndPropsThenTrainingStage() throws Exception {
        Play p = new Play(true);
        p.tap(240, 295);
        assertTrue(p.until(11, 20));
        assertEquals(10, p.get("tutorialStep"));
        p.frames(15);
        for (int i = 0; i < 3; i++) {
            p.tap(390, 563);
        }
        assertEquals(40, p.get("tutorialStep"));
        p.tap(424, 772);
        assertTrue(p.until(11, 30));
        assertEquals(126, GameState.previousState);
        p.frames(15);
        p.tap(390, 763);
        p.tap(390, 453);
        p.tap(390, 343);
        p.tap(424, 772);
        assertEquals(126, GameState.gameState);
        assertFalse(GameState.running);
        p.frames(20);
        p.toBattle();
        assertEquals(0, GameState.difficulty);
        assertTrue(p.until(11, 200));
        assertEquals(100, p.get("tutorialStep"));
        assertEquals(5, GameState.previousState);
        // each step of the training comes as the battle reaches it (move, bomb, full rage, EMP
        // before the boss, praise, the end) and goes with the tap its text asks for
        int[][] answers = {{100, 240, 400}, {108, 29, 512}, {163, 40, 765}, {183, 29, 635},
                {193, 240, 400}, {198, 240, 400}};
        for (int[] a : answers) {
            for (int i = 0; i < 3000 && !(GameState.gameState == 11 && p.get("tutorialStep").equals(a[0])); i++) {
                p.frames(1);
            }
            assertEquals(a[0], p.get("tutorialStep"));
            for (int i = 0; i < 30 && GameState.gameState == 11 && p.get("tutorialStep").equals(a[0]); i++) {
                p.tap(a[1], a[2]);
            }
            assertFalse(GameState.gameState == 11 && p.get("tutorialStep").equals(a[0]));
        }
        assertTrue(p.until(3, 100));
        assertEquals(1, GameState.difficulty);
    }

    @Test
    public void skippingTheTutorialLeavesTheFirstStageToFly() throws Exception {
        Play p = new Play(true);
        p.tap(240, 295);
        assertTrue(p.until(11, 20));
        p.frames(15);
        p.tap(440, 18);
        assertEquals(127, GameState.gameState);
        p.frames(30);
        p.tap(475, 795);
        assertTrue(p.until(126, 10));
        p.frames(30);
        p.toBattle();
        assertEquals(5, GameState.gameState);
        assertEquals(1, GameState.difficulty);
    }

    @Test
    public void stageFliesWithDragFireWavesAndBoss() throws Exception {
        Play p = new Play(true);
        p.trained(1);
        p.toProps();
        p.toBattle();
        assertEquals(5, GameState.gameState);
        assertFalse(GameState.bulletList.isEmpty());
        GameState.level3 = 1000;
        p.frames(100);
        assertFalse(GameState.effectList.isEmpty());
        // the enemies on screen are drawn: without them the frame differs
        GameState.itemCounts[0] = 1;
        GameState.itemCounts[1] = 1;
        Bitmap with = p.drawn();
        assertTrue(with.sameAs(p.drawn()));
        Vector shown = (Vector) GameState.effectList.clone();
        GameState.effectList.clear();
        assertFalse(with.sameAs(p.drawn()));
        GameState.effectList.addAll(shown);
        // a plane shot down leaves its blast, the small ones too
        EnemyPlane2 small = (EnemyPlane2) GameState.effectList.firstElement();
        assertTrue(small.type < 6);
        int blasts = GameState.effectList2.size();
        small.die();
        assertEquals(blasts + 1, GameState.effectList2.size());
        // the life bar shows the hits left of the full count
        GameState.player.hitHeight = GameState.player.hitWidth;
        int barEnd = p.drawn().getPixel(350, 10);
        GameState.player.hitHeight = 1;
        assertNotEquals(barEnd, p.drawn().getPixel(350, 10));
        for (int i = 0; i < 5000 && GameState.boss == null; i++) {
            p.frames(1);
        }
        assertNotNull(GameState.boss);
        // kills score, and the score keeps its complement in step
        assertTrue(GameState.killScore > 0);
        assertEquals(-1, GameState.killScore + GameState.killScoreComplement);
        int x = GameState.player.posX;
        p.event(MotionEvent.ACTION_DOWN, 240, 600);
        for (int i = 1; i <= 4; i++) {
            p.event(MotionEvent.ACTION_MOVE, 240 - 10 * i, 600);
        }
        p.event(MotionEvent.ACTION_UP, 200, 600);
        assertEquals(x - 40, GameState.player.posX);
    }

    @Test
    public void aPowerUpRaisesTheWeaponThatPlaneTwoFiresAndDraws() throws Exception {
        Play p = new Play(true);
        p.trained(1);
        GameState.planeUnlocked[2] = true;
        GameState.continueCount = 2;
        p.toProps();
        p.toBattle();
        GameState.level3 = 1000;
        assertEquals(2, GameState.player.spriteId);
        assertEquals(2, GameState.level);
        int shots = shotsIn(p, 10);
        GameState.addDropItem(new EnemyPlane(EnemyPlane.MODE_BOSS, GameState.propImages[EnemyPlane.MODE_BOSS],
                GameState.player.posX, GameState.player.posY));
        p.frames(1);
        assertEquals(3, GameState.level);
        assertTrue(shotsIn(p, 10) > shots);
        // an enemy that rams the plane takes that one level back
        EnemyPlane2 ram = new EnemyPlane2((byte) 0, GameState.effectImages[0], GameState.player.posX, GameState.player.posY, 0, 0);
        ram.lift = 1000;
        GameState.effectList.addElement(ram);
        p.frames(1);
        assertEquals(2, GameState.level);
    }

    /** The plane's shots fired over the given frames. */
    private static int shotsIn(Play p, int frames) throws Exception {
        GameState.bulletList.clear();
        p.frames(frames);
        int shots = 0;
        for (Object b : GameState.bulletList) {
            shots += ((Bullet) b).subType == 1 ? 1 : 0;
        }
        return shots;
    }

    @Test
    public void theFirepowerUpgradeMakesTheShotsHitHarder() throws Exception {
        Play p = new Play(true);
        p.trained(1);
        GameState.continueCount = 0;
        GameState.planeStats[0][4] = 0;
        p.toProps();
        p.toBattle();
        float plain = Bullet.sharedOffsetX;
        p.back();
        p.tap(240, 546);
        GameState.planeStats[0][4] = 5;
        p.toProps();
        p.toBattle();
        // damage is negative: it is added to the enemy's lift
        assertTrue(Bullet.sharedOffsetX < plain - 4);
    }

    @Test
    public void bombAndEmpSlotsSpendItemsAndAnEmptySlotOffersAPack() throws Exception {
        Play p = new Play(true);
        p.trained(1);
        p.toProps();
        p.toBattle();
        GameState.itemCounts[0] = 1;
        GameState.itemCounts[1] = 1;
        p.tap(20, 500);
        assertEquals(0, GameState.itemCounts[0]);
        p.tap(20, 620);
        assertEquals(0, GameState.itemCounts[1]);
        assertTrue((Boolean) p.get("isSuccessShown"));
        p.frames(25);
        assertFalse((Boolean) p.get("isSuccessShown"));
        p.tap(20, 500);
        assertEquals(16, GameState.gameState);
        assertEquals(0, GameState.selectedIndex);
        p.tap(400, 300);
        assertEquals(5, GameState.gameState);
        // rage charges through the battle; a tap on its icon fires it for 100 frames
        GameState.level3 = 1000;
        for (int i = 0; i < 500 && !GameState.charging; i++) {
            p.frames(1);
        }
        assertTrue(GameState.charging);
        p.tap(20, 770);
        assertTrue(GameState.bombHeld);
        // the plane shows its own rage look: without the rage it is drawn otherwise
        Bitmap rage = p.drawn();
        GameState.bombHeld = false;
        Bitmap plain = p.drawn();
        GameState.bombHeld = true;
        boolean shows = false;
        for (int y = GameState.player.posY - 150; y < GameState.player.posY - 40; y++) {
            shows |= rage.getPixel(GameState.player.posX + 20, y) != plain.getPixel(GameState.player.posX + 20, y);
        }
        assertTrue(shows);
        p.frames(100);
        assertFalse(GameState.bombHeld);
        assertFalse(GameState.charging);
    }

    @Test
    public void pauseResumesOrQuitsToTheMenu() throws Exception {
        Play p = new Play(true);
        p.trained(1);
        p.toProps();
        p.toBattle();
        p.back();
        assertEquals(6, GameState.gameState);
        p.tap(240, 296);
        assertEquals(5, GameState.gameState);
        p.back();
        p.tap(240, 546);
        assertEquals(3, GameState.gameState);
        assertTrue(GameState.player == null);
    }

    @Test
    public void clearedStageShowsResultsAndOpensTheNextStage() throws Exception {
        Play p = new Play(true);
        p.trained(1);
        GameState.planeUnlocked[1] = false;
        p.toProps();
        p.toBattle();
        GameState.level3 = 1000;
        for (int i = 0; i < 8000 && GameState.gameState != 12; i++) {
            p.frames(1);
        }
        assertEquals(12, GameState.gameState);
        // the kills' points are in the stage's score, which the local ranking keeps
        assertTrue(GameState.killScore > 0);
        assertTrue(GameState.bonus2 > GameState.killScore);
        assertEquals(GameState.bonus2, ((int[]) p.get("levelBestScores"))[0]);
        assertEquals(2, GameState.maxProgress);
        assertTrue(GameState.planeUnlocked[1]);
        GameState.maxProgress = 0;
        p.call("loadGameData");
        assertEquals(2, GameState.maxProgress);
        p.frames(70);
        p.tap(400, 460);
        assertEquals(27, GameState.gameState);
        assertEquals(2, GameState.currentLevel);
        // the next battle's score starts at 0
        assertEquals(0, GameState.bonus2 + GameState.killScore);
        assertEquals(-1, GameState.killScoreComplement);
        // the local ranking's RECORD tab draws the total of the bests, read back as it opens
        p.tap(20, 790); // the briefing's back: the menu
        assertTrue(p.until(3, 30));
        GameState.totalScore = 0;
        p.tap(240, 566);
        assertEquals(43, GameState.gameState);
        int sum = 0;
        for (int best : (int[]) p.get("bestScores2")) {
            sum += best;
        }
        assertEquals(sum, GameState.totalScore);
        Bitmap tab = p.drawn();
        GameState.totalScore = 0;
        assertFalse(tab.sameAs(p.drawn()));
    }

    @Test
    public void deathOffersTheReviveThenGameOverThenTheMenu() throws Exception {
        Play p = new Play(true);
        p.trained(1);
        p.toProps();
        p.toBattle();
        GameState.player.hitHeight = 0;
        assertTrue(p.until(38, 100));
        int toasts = ShadowToast.shownToastCount();
        p.tap(240, 470);
        // the revive is a purchase: it is asked for, answered unpaid, and the offer stays
        assertTrue(ShadowToast.shownToastCount() > toasts);
        assertEquals(38, GameState.gameState);
        p.tap(410, 280);
        assertEquals(24, GameState.gameState);
        assertTrue(p.until(3, 60));
    }

    @Test
    public void lastStageClearedShowsTheAllClearScreen() throws Exception {
        Play p = new Play(true);
        p.trained(15);
        // this player flies the plane that the first cleared stage unlocked
        GameState.planeUnlocked[1] = true;
        GameState.continueCount = 1;
        p.toProps();
        p.toBattle();
        assertEquals(16, GameState.gameState);
        // the test's own answer to the activation purchase: paid
        LeiDianHDActivity.handlePayResult("pay_wxjc", 0);
        assertEquals(126, GameState.gameState);
        p.toBattle();
        GameState.level3 = 1000;
        for (int i = 0; i < 8000 && GameState.gameState != 35; i++) {
            p.frames(1);
        }
        assertEquals(35, GameState.gameState);
        p.frames(620);
        p.tap(240, 785);
        assertEquals(3, GameState.gameState);
    }

    @Test
    public void theBossOfStageThreeLeavesTheSpeedModeThatFliesOnToTheClear() throws Exception {
        Play p = new Play(true);
        p.trained(3);
        p.toProps();
        p.toBattle();
        // the test's own answer to the activation purchase: paid
        LeiDianHDActivity.handlePayResult("pay_wxjc", 0);
        p.toBattle();
        GameState.level3 = 1000;
        for (int i = 0; i < 8000 && GameState.boss == null; i++) {
            p.frames(1);
        }
        p.frames(10); // the intro builds its boss anew over four frames
        GameState.boss.health = 0;
        for (int i = 0; i < 100 && GameState.boss != null; i++) {
            p.frames(1);
        }
        assertTrue((Boolean) p.get("bossKilled2"));
        // the speed waves run from their table's start to its end code, which clears the stage
        assertTrue(p.until(12, 8000));
        assertEquals(-2, ((byte[][]) p.get("bossPatterns"))[0][(Integer) p.get("waveIndex")]);
    }

    @Test
    public void theContestsFightWaitsForTheActivationThenItsBossesComeInTurn() throws Exception {
        GameServer server = OnlineRankingTest.standIn();
        try {
            Play p = new Play(false);
            p.trained(1);
            // logged in, the stand-in's contest is on: past its announcement and the day's gift
            for (int i = 0; i < 500 && !(GameState.gameState == 3 && ActivityStatus.getHasActivity()); i++) {
                p.tap(370, 608);
                p.tap(240, 735);
                Thread.sleep(10);
            }
            p.tap(240, 160); // the menu's emblem, CONTEST, FIGHT
            p.tap(410, 374);
            p.tap(340, 743);
            assertEquals(40, GameState.gameState); // the notice asks for the activation first
            assertFalse(GameState.isPlaying);
            p.tap(240, 474);
            assertEquals(3, GameState.gameState);
            // the test's own answer to the activation purchase, offered over the menu: paid
            GameState.stateBeforeDialog = 3;
            LeiDianHDActivity.handlePayResult("pay_wxjc", 0);
            p.tap(410, 374);
            p.tap(340, 743);
            assertEquals(5, GameState.gameState);
            assertTrue(GameState.isPlaying);
            GameState.level3 = 1000;
            for (int i = 0; i < 300 && GameState.boss == null; i++) {
                p.frames(1);
            }
            assertEquals(0, GameState.boss.type);
            GameState.boss.health = 0;
            for (int i = 0; i < 300 && GameState.gameState == 5; i++) {
                p.frames(1);
            }
            // the first wave is one boss: it flies off and the contest ends on the menu
            assertEquals(21, GameState.gameState);
            assertTrue(p.until(3, 200));
            assertFalse(GameState.isPlaying);
        } finally {
            OnlineRankingTest.stop(server);
        }
    }

    @Test
    public void stageThreeWaitsForTheActivation() throws Exception {
        Play p = new Play(true);
        p.trained(3);
        p.toProps();
        assertEquals(3, GameState.currentLevel);
        p.toBattle();
        assertEquals(16, GameState.gameState);
        assertEquals(6, GameState.selectedIndex);
        int toasts = ShadowToast.shownToastCount();
        p.tap(240, 640);
        // the activation is asked for and answered unpaid: the stage stays locked
        assertTrue(ShadowToast.shownToastCount() > toasts);
        assertEquals(126, GameState.gameState);
        assertFalse(GameState.activated);
        p.toBattle();
        assertEquals(16, GameState.gameState);
        p.tap(410, 20);
        assertEquals(126, GameState.gameState);
    }
}
