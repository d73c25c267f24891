package com.brivira.feijidazhan2dx;

import com.brivira.engine.MusicPlayer;
import com.brivira.engine.Scroller;
import com.brivira.text.markup.Tag;
import java.util.Vector;
import javax.microedition.graphics.c;
import javax.microedition.graphics.h;

/**
 * Most match state is static, so the reset methods below clear it for every user of these fields,
 * not just this instance.
 */
public final class GameState extends c implements Runnable {

    public static boolean dialogFlag;
    public static Boss boss;
    public static int battleTick;
    static int scoreOffset;
    public static int pendingAmount;
    static h[] blastImages;
    static h[] bulletImages;
    public static ActorSprite actorSprite;
    static h[] bombImages;
    static h[] effectImages;
    static h[] enemy20Images;
    public static h[] hitEffectImages;
    public static int creditedAmount;
    public static Player player;
    static h[] bombFrozenImages;
    public static int bonusScore;
    public static int mainMenuIndex;
    public static byte difficulty;
    public static int frameCounter;
    public static h screenImage;
    public static int hitCount;
    public static String text = "";
    public static Boolean sessionActive = false;
    public static Tag colorPrimary = new Tag(8649727, (byte) 0);
    public static Tag colorCyan = new Tag(1496561, (byte) 0);
    public static Tag colorBlue = new Tag(4959484, (byte) 0);
    public static Tag colorBrown = new Tag(12542516, (byte) 0);
    public static Tag colorGreen = new Tag(3599890, (byte) 0);
    public static Tag whiteColor = new Tag(16777215, (byte) 0);
    static int selectedIndex;
    public static int coinsSpent;
    public static int debitedAmount;
    public static int currentIndex;
    public static boolean exitRequested;
    public static boolean charging;
    public static int chargeTimer;
    static int chargeCounter;
    public static boolean chargeDone;
    public static Vector bulletList;
    public static Vector effectList2;
    public static Vector effectList;
    public static Vector bgEffectList;
    public static Vector bossList;
    public static boolean isPlaying;
    public int comboTimer;
    MusicPlayer musicPlayer;
    public h[] buttonsA;
    public h[] activeSprites;
    private int bossPhase;
    private int capA;
    private int bossTimer;
    private boolean autoFire;
    private boolean enemyWaveActive;
    private boolean bossTriggered;
    private boolean bossWarningShown;
    private h gameBackground;
    private int mainScroll;
    private h bombToCrystalImage;
    private float angle;
    private boolean bombReady;
    private boolean isSuccessShown;
    private boolean isStarted;
    private h imageShip;
    private boolean allAchievementsDone;
    private boolean bossAlive;
    private boolean comboDone;
    private boolean hasBonus;
    private int animFrame;
    private int animCount;
    private h popupImage;
    private h popupFooter;
    private h barFrame;
    private h barRight;
    private h barLeft;
    private h bulletImage;
    private h bossGag;
    private h bubble;
    private h imageAnimation;
    private String[] messages;
    private h backdrop2;
    private h dialogFrame;
    private h[] dialogButtons;
    private Scroller messageText;
    private Scroller messageText2;
    private h[] bottomButtons;
    private h mainBgRight;
    private h mainBgTop;
    private h leftWall;
    private h bottomWall;
    private h[] mainBgImages;
    private int warningTimer;
    private h comboSprite;
    private int ammo;
    private h[] innerBgImages;
    private h mainBgLeft;
    private h[] alphaImages;
    private boolean isShaking;
    private boolean dialogShown;
    private boolean bossDefeated;
    private boolean levelLocked;
    private boolean loadingDone;
    private boolean fireHeld;
    private boolean exitConfirm;
    private boolean bombHeld;
    private int mainFrame;
    private boolean isBossDead;
    public LeiDianHDActivity activity;
    private boolean[] bonusFlags;
    private h[] propsFontImages;
    private boolean[] achievementDone;
    private boolean[] barFlags;
    int bonusTimer;
    public Stage stage;
    private boolean dragHeld;

    /**
     * This ends a match. It releases per-match images, moves the pending amount into the totals,
     * saves, and empties the sprite lists.
     */
    private void resetGame() {
        sessionActive = false;
        // player must be non-null on entry, since its images are released here and its shield is
        // cleared before the reference is dropped at 142. Calling reset twice without a new player
        // throws.
        player.releaseImages();
        ammo = 30;
        angle = 0.0F;
        comboSprite = null;
        gameBackground = null;
        imageAnimation = null;
        bombToCrystalImage = null;
        imageShip = null;
        for (int i = 0; i < bonusFlags.length; i++) {
            bonusFlags[i] = false;
        }
        // This has to stay ahead of player = null, or it throws NullPointerException.
        player.setShield(false);
        player = null;
        comboTimer = 0;
        bonusTimer = 0;
        hasBonus = false;
        boss = null;
        isStarted = false;
        bossWarningShown = false;
        autoFire = false;
        enemyWaveActive = false;
        bossTriggered = false;
        bonusScore = 0;
        capA = 0;
        bossPhase = 0;
        battleTick = 0;
        scoreOffset = 0;
        selectedIndex = -1;
        // move the pending amount from one total to the other
        creditedAmount = pendingAmount + creditedAmount;
        // For example, pending 50, credited 100 and debited 20 become credited 150 and debited
        // -30.
        debitedAmount = -pendingAmount + debitedAmount;
        // Zeroing right after the transfer keeps a second reset from moving the same amount twice.
        // Both totals are updated before saveState() runs.
        pendingAmount = 0;
        coinsSpent = -1;
        saveState();
        hitCount = 0;
        bombReady = false;
        bossTimer = 0;
        warningTimer = 0;
        isSuccessShown = false;
        bossAlive = false;
        for (int i = 0; i < bonusFlags.length; i++) {
            bonusFlags[i] = false;
        }
        bulletList.removeAllElements();
        effectList2.removeAllElements();
        effectList.removeAllElements();
        bgEffectList.removeAllElements();
        actorSprite = null;
        bossList.removeAllElements();
        // isBossDead is cleared only while isPlaying is true. Otherwise it keeps its value through
        // the reset.
        if (isPlaying) {
            hasBonus = false;
            isBossDead = false;
        }
        charging = false;
        chargeDone = false;
        chargeTimer = 0;
        chargeCounter = 0;
        exitRequested = false;
        effectImages = null;
        enemy20Images = null;
        hitEffectImages = null;
        blastImages = null;
        bulletImages = null;
        bombImages = null;
        bombFrozenImages = null;
        propsFontImages = null;
        // stage must be non-null here. All five Vectors above must also be non-null.
        stage.reset();
        // This runs after every image reference is dropped, so the released images can be
        // collected. System.gc() is only a hint to the VM.
        System.gc();
    }

    private void releaseMainImages() {
        mainBgLeft = null;
        mainBgRight = null;
        leftWall = null;
        mainBgTop = null;
        bottomWall = null;
        mainBgImages = null;
        innerBgImages = null;
        buttonsA = null;
        activeSprites = null;
        bottomButtons = null;
        alphaImages = null;
        mainFrame = 0;
        mainScroll = 0;
        mainMenuIndex = 0;
        // currentIndex goes back to -1, but mainMenuIndex goes to 0.
        currentIndex = -1;
        System.gc();
    }

    private void resetBarState() {
        barFrame = null;
        barRight = null;
        barLeft = null;
        bulletImage = null;
        bossGag = null;
        popupImage = null;
        popupFooter = null;
        dragHeld = false;
        bossTriggered = false;
        hitCount = 0;

        // This uses a fixed count of 6. barFlags needs at least 6 entries or this throws, and any
        // entries past index 5 are left as they are.
        for (int i = 0; i < 6; ++i) {
            barFlags[i] = false;
        }

        animFrame = 0;
        animCount = 0;
        comboDone = false;
        // saveState() is skipped only when difficulty is 22.
        if (difficulty != 22) {
            saveState();
        }

        isShaking = false;
        System.gc();
    }

    private void resetDialogState() {
        bubble = null;
        backdrop2 = null;
        messageText = null;
        messageText2 = null;
        dialogFrame = null;
        messages = null;
        dialogButtons = null;
        dialogShown = false;
        bossDefeated = false;
        levelLocked = false;
        loadingDone = false;
        fireHeld = false;
        exitConfirm = false;
        bombHeld = false;
        dialogFlag = false;
        frameCounter = 0;
        System.gc();
    }

    // Set once the first 29 achievements are all done.
    private void checkAchievement() {
        // achievementDone needs at least 29 entries. Because && short-circuits, a shorter array
        // throws only once every earlier entry is true.
        if (achievementDone[0] && achievementDone[1] && achievementDone[2] && achievementDone[3] && achievementDone[4] && achievementDone[5] && achievementDone[6] && achievementDone[7] && achievementDone[8] && achievementDone[9] && achievementDone[10] && achievementDone[11] && achievementDone[12] && achievementDone[13] && achievementDone[14] && achievementDone[15] && achievementDone[16] && achievementDone[17] && achievementDone[18] && achievementDone[19] && achievementDone[20] && achievementDone[21] && achievementDone[22] && achievementDone[23] && achievementDone[24] && achievementDone[25] && achievementDone[26] && achievementDone[27] && achievementDone[28]) {
            // This method only sets the flag and never clears it.
            allAchievementsDone = true;
        }

    }

    private void releaseMusic() {
        // The null check, together with nulling the field afterwards, makes repeat calls do
        // nothing instead of releasing the player twice.
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }

    }
}
