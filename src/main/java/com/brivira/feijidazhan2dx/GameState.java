package com.brivira.feijidazhan2dx;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.SoundPool;
import com.brivira.text.TextBox;
import com.brivira.text.TextManager;
import com.brivira.text.TextPanel;
import com.brivira.text.markup.Tag;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * Almost all state here is static, so every GameState object and every thread reads and writes the
 * same values. instance can point at one GameState for code that holds no reference. Static fields
 * without an initializer stay 0, false or null until other code assigns them.
 */
public final class GameState extends javax.microedition.a.c implements Runnable {
    public LeiDianHDActivity activity;
    public static boolean sharedFlag1;
    public static int sharedValue1;
    public static int sharedValue2;
    public static Controller controller;
    public static int sharedValue3;
    static int sharedValue4;
    public static int sharedValue5;
    public static Scene currentScene;
    /**
     * Image arrays without an initializer are null until filled. Reading an element before then
     * throws NullPointerException.
     */
    static javax.microedition.a.h[] sharedImages1;
    static javax.microedition.a.h[] sharedImages2;
    public static TextManager textManager;
    public static int sharedValue6;
    public static int sharedValue7;
    public static GameState instance;
    public static Stage stage;
    static javax.microedition.a.h[] sharedImages3;
    public static Dispatcher dispatcher;
    static javax.microedition.a.h[] sharedImages4;
    static javax.microedition.a.h[] sharedImages5;
    public static javax.microedition.a.h[] sharedImages6;
    public static int sharedValue8;
    public static Loader loader;
    static javax.microedition.a.h[] sharedImages7;
    public static int sharedValue9;
    public static int sharedValue10;
    public static int sharedValue11;
    public static int sharedValue12;
    public static int sharedValue13;
    public static int sharedValue14;
    public static int sharedValue15;
    public static int sharedValue16;
    public static int sharedValue17;
    public static int sharedValue18;
    public static int sharedValue19;
    public static int sharedValue20;
    public static int sharedValue21;
    /**
     * The byte fields hold -128 to 127. Casting a larger int to byte keeps only the low 8 bits, so
     * 200 becomes -56.
     */
    public static byte sharedByte1;
    public static boolean sharedFlag2;
    public static javax.microedition.a.h[] sharedImages8;
    public static Settings settings;
    public static javax.microedition.a.h[] sharedImages9;
    public static javax.microedition.a.h sharedImage1;
    /**
     * HashMap is not synchronized. If more than one thread reaches sharedMap, the callers have to
     * coordinate access themselves.
     */
    public static HashMap sharedMap;
    public static SoundPool soundPool;
    public static byte sharedByte2;
    public static int sharedValue22;
    public static byte sharedByte3;
    public static byte sharedByte4;
    public static int sharedValue23;
    public static int sharedValue24;
    public static int sharedValue25;
    public static String sharedText1;
    public static String sharedText2;
    public static String sharedText3;
    public static int sharedValue26;
    public static String sharedText4;
    public static int sharedValue27;
    public static int sharedValue28;
    public static int sharedValue29;
    public static int sharedValue30;
    public static String sharedText5;
    public static boolean sharedFlag3;
    public static byte sharedByte5;
    public static byte sharedByte6;
    public static int sharedValue31;
    public static int sharedValue32;
    public static List sharedList1;
    public static Tracker tracker;
    public static byte sharedByte7;
    public static javax.microedition.a.h sharedImage2;
    public static int sharedValue33;
    public static boolean sharedFlag4;
    public static int sharedValue34;
    /**
     * These are boxed Booleans. Autoboxing sets them to Boolean.FALSE here. If one is ever set to
     * null, unboxing it in a condition throws NullPointerException.
     */
    public static Boolean sharedSwitch1 = false;
    /**
     * These texts start empty rather than null, so calling String methods on them does not throw
     * before the first assignment.
     */
    public static String sharedText6 = "";
    public static String sharedText7 = "";
    public static String sharedText8 = "";
    public static Boolean sharedSwitch2 = false;
    /**
     * recorder is built once when the class is initialized, before any GameState constructor runs.
     * All instances share it.
     */
    public static Recorder recorder = new Recorder();
    public static int sharedValue35 = 0;
    public static int sharedValue36 = 1;
    public static int sharedValue37 = 1;
    public static int sharedValue38 = 1;
    public static boolean sharedFlag5 = false;
    public static int sharedValue39 = 0;
    public static boolean sharedFlag6 = true;
    public static int sharedValue40 = 0;
    /**
     * Six slots, indexes 0 to 5, all starting at 0. Index 6 or higher throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] sharedValues1 = new int[6];
    public static String imageSuffix = ".png";
    public static int sharedValue41 = 40;
    // 常用颜色的文字样式
    public static Tag cyanTag = new Tag(8649727, (byte) 0);
    public static Tag blueTag = new Tag(1496561, (byte) 0);
    public static Tag skyBlueTag = new Tag(4959484, (byte) 0);
    public static Tag orangeTag = new Tag(12542516, (byte) 0);
    public static Tag greenTag = new Tag(3599890, (byte) 0);
    /**
     * 16777215 is 0xFFFFFF, with all of the low 24 bits set, and blackTag passes 0. The tags
     * differ only in this first value, and the byte argument is 0 in each. They are not final, so
     * reassigning one changes it for every user.
     */
    public static Tag whiteTag = new Tag(16777215, (byte) 0);
    public static Tag blackTag = new Tag(0, (byte) 0);
    public static Tag redTag = new Tag(16720896, (byte) 0);
    public static int sharedValue42 = 1;
    public static boolean sharedFlag7;
    public static boolean sharedFlag8;
    public static boolean sharedFlag9;
    public static boolean sharedFlag10;
    public static boolean sharedFlag11;
    public static boolean sharedFlag12;
    public static int sharedValue43;
    public static int sharedValue44;
    static int sharedValue45;
    public static int sharedValue46;
    public static int sharedValue47;
    public static int sharedValue48;
    public static boolean sharedFlag13;
    public static int sharedValue49;
    public static boolean sharedFlag14;
    public static boolean sharedFlag15;
    public static int sharedValue50;
    /**
     * These private static arrays are null until assigned, and indexing one before that throws
     * NullPointerException.
     */
    private static int[] sharedValues2;
    public static boolean sharedFlag16;
    public static boolean sharedFlag17;
    public static boolean sharedFlag18;
    public static boolean sharedFlag19;
    public static int sharedValue51;
    static int sharedValue52;
    public static int sharedValue53;
    public static boolean sharedFlag20;
    private static int sharedValue54;
    public static int sharedValue55;
    public static int sharedValue56;
    private static boolean[] sharedFlags1;
    public static boolean sharedFlag21;
    public static boolean sharedFlag22;
    public static int sharedValue57;
    public static boolean sharedFlag23;
    public static boolean sharedFlag24;
    public static int sharedValue58;
    public static int[] sharedValues3;
    static javax.microedition.a.h[] sharedImages10;
    static javax.microedition.a.h[] sharedImages11;
    /**
     * These are blank static finals. The language requires each to be assigned exactly once during
     * class initialization, and code outside the class sees them only after that has finished.
     */
    public static final Tag constantTag1;
    /**
     * final fixes only the array reference. The elements of constantValues1, constantTable1 and
     * constantValues2 can still be overwritten by any code that can reach them.
     */
    public static final int[] constantValues1;
    public static final int[][] constantTable1;
    /**
     * Each Vector method is synchronized on its own. A sequence such as size() followed by get(i)
     * is not atomic, though, so another thread can change the vector between the two calls.
     */
    public static Vector sharedVector1;
    public static Vector sharedVector2;
    public static Vector sharedVector3;
    public static Vector sharedVector4;
    public static Vector sharedVector5;
    public static Vector sharedVector6;
    public static Vector sharedVector7;
    public static Vector sharedVector8;
    public static final int[] constantValues2;
    public static int sharedValue59;
    public static final Tag constantTag2;
    public static final Tag constantTag3;
    public static final Tag constantTag4;
    public static float sharedFloat1;
    public static float sharedFloat2;
    public static float sharedFloat3;
    public static boolean sharedFlag25;
    public static boolean sharedFlag26;
    public static boolean sharedFlag27;
    public static boolean sharedFlag28;
    public static int[][] sharedTable1;
    public static boolean[] sharedFlags2;
    public static int sharedValue60;
    public static int sharedValue61;
    public static int sharedValue62;
    public static int[] sharedValues4;
    public static boolean sharedFlag29;
    public static String[] sharedTexts1;
    public static String[] sharedTexts2;
    public static int[] sharedValues5;
    public static int[] sharedValues6;
    public static boolean sharedFlag30;
    public static boolean sharedFlag31;
    public static boolean[] sharedFlags3;
    public static boolean[] sharedFlags4;
    public static boolean sharedFlag32;
    public static String sharedText9;
    public static String sharedText10;
    public static int[] sharedValues7;
    public static int[] sharedValues8;
    public static String sharedText11;
    public static int sharedValue63;
    public static int sharedValue64;
    public static int sharedValue65;
    public static String sharedText12;
    public static int sharedValue66;
    public static int sharedValue67;
    /**
     * sharedSwitch3 has no initializer, so unlike sharedSwitch1 and sharedSwitch2 it starts as
     * null. Using it where a boolean is expected throws NullPointerException until something
     * assigns it.
     */
    public static Boolean sharedSwitch3;
    public static boolean sharedFlag33;
    public static boolean sharedFlag34;
    public static boolean sharedFlag35;
    public static boolean sharedFlag36;
    public static boolean sharedFlag37;
    public static List sharedList2;
    public static boolean sharedFlag38;
    /**
     * The fields from here on belong to each instance. scene is separate from the static
     * currentScene, so the two can refer to different scenes.
     */
    public Scene scene;
    boolean flag1;
    boolean flag2;
    float floatValue1;
    int value1;
    int value2;
    int value3;
    int value4;
    public javax.microedition.a.h image1;
    String text1;
    public int value5;
    public int value6;
    public boolean flag3;
    public javax.microedition.a.h image2;
    public javax.microedition.a.h[] images1;
    public javax.microedition.a.h[] images2;
    public float floatValue2;
    public float floatValue3;
    TextPanel textPanel;
    byte byteValue1;
    int value7;
    public int value8;
    public int value9;
    public boolean flag4;
    public int value10;
    Renderer renderer;
    public Spawner spawner;
    public Director director;
    public int value11;
    public Storage storage;
    public javax.microedition.a.h[] images3;
    public javax.microedition.a.h[] images4;
    byte byteValue2;
    int value12;
    public int value13;
    public TextBox textBox1;
    public String text2;
    Thread thread;
    public int value14;
    Listener listener;
    Dispatcher ownDispatcher;
    long longValue1;
    HttpClient httpClient;
    HttpGet httpGet;
    Bitmap bitmap;
    Rect rect1;
    private javax.microedition.a.h image3;
    private javax.microedition.a.h[] images5;
    private int value15;
    private int value16;
    private javax.microedition.a.h image4;
    private javax.microedition.a.h image5;
    private javax.microedition.a.h image6;
    private javax.microedition.a.h image7;
    private javax.microedition.a.h image8;
    private javax.microedition.a.h image9;
    private javax.microedition.a.h image10;
    private javax.microedition.a.h image11;
    private int value17;
    private int value18;
    private int value19;
    public int value20;
    public int value21;
    Canvas canvas;
    private boolean flag5;
    private boolean flag6;
    private boolean flag7;
    private boolean flag8;
    private boolean flag9;
    private boolean flag10;
    private boolean flag11;
    private boolean flag12;
    private javax.microedition.a.h image12;
    private int value22;
    private javax.microedition.a.h image13;
    private int value23;
    private int value24;
    private int value25;
    private javax.microedition.a.h image14;
    private javax.microedition.a.h image15;
    private javax.microedition.a.h image16;
    private javax.microedition.a.h image17;
    private javax.microedition.a.h image18;
    private javax.microedition.a.h image19;
    private javax.microedition.a.h image20;
    private int value26;
    private int value27;
    private int value28;
    private int value29;
    private int value30;
    private javax.microedition.a.h image21;
    private javax.microedition.a.h image22;
    private javax.microedition.a.h image23;
    private javax.microedition.a.h image24;
    private javax.microedition.a.h image25;
    private javax.microedition.a.h image26;
    private int value31;
    private javax.microedition.a.h image27;
    private javax.microedition.a.h image28;
    private int value32;
    private float floatValue4;
    private boolean flag13;
    private boolean flag14;
    private boolean flag15;
    private boolean flag16;
    private boolean flag17;
    private boolean flag18;
    private boolean flag19;
    private boolean flag20;
    private boolean flag21;
    private boolean flag22;
    private javax.microedition.a.h image29;
    private javax.microedition.a.h image30;
    private javax.microedition.a.h image31;
    private javax.microedition.a.h image32;
    private javax.microedition.a.h image33;
    private javax.microedition.a.h[] images6;
    private javax.microedition.a.h image34;
    private javax.microedition.a.h image35;
    private javax.microedition.a.h image36;
    private javax.microedition.a.h image37;
    private int value33;
    private byte byteValue3;
    private int value34;
    private int value35;
    private javax.microedition.a.h image38;
    private int value36;
    private float floatValue5;
    private javax.microedition.a.h image39;
    private javax.microedition.a.h image40;
    private javax.microedition.a.h image41;
    private javax.microedition.a.h image42;
    private javax.microedition.a.h image43;
    private javax.microedition.a.h image44;
    private int value37;
    private int value38;
    private javax.microedition.a.h image45;
    private javax.microedition.a.h image46;
    private javax.microedition.a.h image47;
    private javax.microedition.a.h image48;
    private javax.microedition.a.h image49;
    private boolean flag23;
    private boolean flag24;
    private boolean flag25;
    private boolean flag26;
    private int value39;
    private int value40;
    private javax.microedition.a.h image50;
    private TextBox textBox2;
    private javax.microedition.a.h image51;
    private int value41;
    private int value42;
    private int value43;
    private javax.microedition.a.h image52;
    private javax.microedition.a.h image53;
    private javax.microedition.a.h[] images7;
    private int value44;
    private int value45;
    private javax.microedition.a.h image54;
    private int value46;
    private javax.microedition.a.h image55;
    private javax.microedition.a.h image56;
    private javax.microedition.a.h image57;
    private javax.microedition.a.h image58;
    private javax.microedition.a.h image59;
    private javax.microedition.a.h image60;
    private int value47;
    private javax.microedition.a.h image61;
    private javax.microedition.a.h image62;
    private float floatValue6;
    private String[][] textTable;
    private javax.microedition.a.h image63;
    private javax.microedition.a.h image64;
    private javax.microedition.a.h image65;
    private javax.microedition.a.h image66;
    private int value48;
    private javax.microedition.a.h image67;
    private javax.microedition.a.h image68;
    private javax.microedition.a.h[] images8;
    private javax.microedition.a.h image69;
    private boolean flag27;
    private javax.microedition.a.h image70;
    private TextBox[] textBoxes1;
    private javax.microedition.a.h image71;
    private int value49;
    private int value50;
    private javax.microedition.a.h image72;
    private javax.microedition.a.h image73;
    private javax.microedition.a.h image74;
    private javax.microedition.a.h image75;
    private javax.microedition.a.h image76;
    private javax.microedition.a.h image77;
    private javax.microedition.a.h image78;
    private javax.microedition.a.h image79;
    private TextBox textBox3;
    private TextBox textBox4;
    private javax.microedition.a.h image80;
    private String[] texts1;
    private int value51;
    private javax.microedition.a.h image81;
    private javax.microedition.a.h image82;
    private javax.microedition.a.h image83;
    private javax.microedition.a.h[] images9;
    private TextBox textBox5;
    private TextBox textBox6;
    private javax.microedition.a.h[] images10;
    private javax.microedition.a.h image84;
    private javax.microedition.a.h image85;
    private javax.microedition.a.h image86;
    private javax.microedition.a.h[] images11;
    private javax.microedition.a.h[] images12;
    private javax.microedition.a.h image87;
    private javax.microedition.a.h image88;
    private javax.microedition.a.h image89;
    private javax.microedition.a.h image90;
    private javax.microedition.a.h image91;
    private javax.microedition.a.h[][] imageGrid;
    private javax.microedition.a.h image92;
    private javax.microedition.a.h image93;
    private javax.microedition.a.h image94;
    private float floatValue7;
    private javax.microedition.a.h[] images13;
    private javax.microedition.a.h[] images14;
    private javax.microedition.a.h image95;
    private javax.microedition.a.h image96;
    private javax.microedition.a.h image97;
    private javax.microedition.a.h image98;
    private javax.microedition.a.h[] images15;
    private int value52;
    private int value53;
    private javax.microedition.a.h image99;
    private javax.microedition.a.h image100;
    private TextBox textBox7;
    private javax.microedition.a.h image101;
    private javax.microedition.a.h image102;
    private javax.microedition.a.h[] images16;
    private javax.microedition.a.h image103;
    private TextBox textBox8;
    private TextBox[] textBoxes2;
    private javax.microedition.a.h image104;
    private int value54;
    private javax.microedition.a.h[] images17;
    private javax.microedition.a.h[] images18;
    private javax.microedition.a.h image105;
    private javax.microedition.a.h image106;
    private javax.microedition.a.h[] images19;
    private boolean flag28;
    private javax.microedition.a.h image107;
    private javax.microedition.a.h image108;
    private javax.microedition.a.h image109;
    private javax.microedition.a.h[] images20;
    private javax.microedition.a.h[] images21;
    private javax.microedition.a.h[] images22;
    private javax.microedition.a.h image110;
    private TextBox textBox9;
    private TextBox textBox10;
    private javax.microedition.a.h image111;
    private javax.microedition.a.h image112;
    private javax.microedition.a.h image113;
    private boolean flag29;
    private TextBox textBox11;
    private boolean flag30;
    private long longValue2;
    private javax.microedition.a.h[] images23;
    private javax.microedition.a.h image114;
    private javax.microedition.a.h[] images24;
    private boolean flag31;
    private boolean flag32;
    private javax.microedition.a.h image115;
    private javax.microedition.a.h image116;
    private javax.microedition.a.h image117;
    private javax.microedition.a.h image118;
    private javax.microedition.a.h image119;
    private javax.microedition.a.h[] images25;
    private javax.microedition.a.h image120;
    private javax.microedition.a.h[] images26;
    private javax.microedition.a.h[] images27;
    private javax.microedition.a.h image121;
    private javax.microedition.a.h[] images28;
    private javax.microedition.a.h image122;
    private javax.microedition.a.h image123;
    private TextBox[] textBoxes3;
    private int value55;
    private TextBox[] textBoxes4;
    private TextBox[] textBoxes5;
    private javax.microedition.a.h image124;
    private javax.microedition.a.h image125;
    private long longValue3;
    private javax.microedition.a.h[] images29;
    private javax.microedition.a.h[] images30;
    private javax.microedition.a.h image126;
    private javax.microedition.a.h image127;
    private javax.microedition.a.h[] images31;
    private javax.microedition.a.h image128;
    private javax.microedition.a.h image129;
    private javax.microedition.a.h image130;
    private javax.microedition.a.h image131;
    private javax.microedition.a.h image132;
    private javax.microedition.a.h image133;
    private javax.microedition.a.h image134;
    private javax.microedition.a.h image135;
    private javax.microedition.a.h image136;
    private javax.microedition.a.h image137;
    private javax.microedition.a.h image138;
    private TextBox[] textBoxes6;
    private TextBox[] textBoxes7;
    private TextBox[] textBoxes8;
    private TextBox[] textBoxes9;
    private TextBox textBox12;
    private TextBox textBox13;
    private TextBox textBox14;
    private TextBox textBox15;
    private TextBox textBox16;
    private TextBox textBox17;
    private boolean flag33;
    private TextBox[] textBoxes10;
    private TextBox[] textBoxes11;
    private TextBox[] textBoxes12;
    private javax.microedition.a.h image139;
    private javax.microedition.a.h image140;
    private TextBox textBox18;
    private TextBox textBox19;
    private javax.microedition.a.h image141;
    private javax.microedition.a.h image142;
    private TextBox textBox20;
    private boolean flag34;
    private javax.microedition.a.h image143;
    private javax.microedition.a.h image144;
    private TextBox[] textBoxes13;
    private boolean flag35;
    private boolean flag36;
    private int value56;
    private int value57;
    private int value58;
    private javax.microedition.a.h image145;
    private javax.microedition.a.h image146;
    private javax.microedition.a.h image147;
    private javax.microedition.a.h[] images32;
    private javax.microedition.a.h[] images33;
    private javax.microedition.a.h[] images34;
    private javax.microedition.a.h image148;
    private javax.microedition.a.h image149;
    /**
     * Instance fields with initializers, from here on, are assigned in the order written. This
     * happens after the superclass constructor returns and before the rest of the constructor body
     * runs. Code called from the superclass constructor therefore still sees these fields as 0,
     * false or null.
     */
    public int value59 = 1;
    public int value60 = 0;
    public int value61 = 0;
    public float floatValue8 = 0.0F;
    public float floatValue9 = 0.0F;
    public int value62 = 0;
    public boolean flag37 = false;
    private boolean flag38 = false;
    // 关于界面显示的游戏信息
    public String aboutText = "\u6e38\u620f\u540d\u79f0\uff1a\u98de\u673a\u5927\u62182\n\u6e38\u620f\u7c7b\u578b\uff1a\u98de\u884c\u5c04\u51fb\n\u6e38\u620f\u7248\u672c\uff1aV"
            + getVersionName()
            + "\n\u53d1\u884c\u5546\uff1a\u793a\u4f8b\u5de5\u4f5c\u5ba4\n\u5ba2\u670d\u7535\u8bdd\uff1a000-00000000\n\u5ba2\u670d\u90ae\u7bb1\uff1aservice@mail.example\n";
    /**
     * Field initializers run top to bottom, so none from here down has run yet when aboutText
     * above calls getVersionName. That call would see value63 as 0 rather than 15 and value89 as 0
     * rather than -1. Any field that getVersionName reads must be declared above aboutText, or be
     * set in a way that does not depend on this order.
     */
    private boolean flag39 = false;
    private boolean flag40 = false;
    private boolean flag41 = false;
    private boolean flag42 = false;
    public int value63 = 15;
    public int value64 = 15;
    public int value65 = 20;
    public int value66 = 20;
    public int value67 = 30;
    public int value68 = 1;
    public int value69 = 150;
    public int value70 = 150;
    public int value71 = 150;
    public int value72 = 100;
    public int value73 = 10;
    public int value74 = 15;
    public int value75 = 60;
    public int value76 = 350;
    public int value77 = 350;
    public int value78 = 400;
    public int value79 = 500;
    public int value80 = 25;
    public int value81 = 100;
    private int value82 = 0;
    private int value83 = 0;
    public int value84 = 800;
    public int value85 = 400;
    public int value86 = 200;
    public int value87 = 50;
    private boolean flag43 = false;
    private boolean flag44 = false;
    /**
     * This is the same number whiteTag passes, 16777215 or 0xFFFFFF.
     */
    int value88 = 16777215;
    public int value89 = -1;
    public int value90 = 387;
    public int value91 = 709;
    public int value92 = 0;
    private int value93 = 0;
    public boolean flag45 = false;
    public boolean flag46 = false;
    public boolean flag47 = false;
    private boolean flag48 = false;
    /**
     * Four slots, indexes 0 to 3, all false at construction.
     */
    private boolean[] flags1 = {false, false, false, false};
    /**
     * These are blank finals, so every constructor must assign each of them exactly once. None can
     * change after construction, and the compiler rejects a constructor path that leaves one
     * unassigned.
     */
    public final int constant1;
    public final int constant2;
    public final int constant3;
    public final int constant4;
    public final int constant5;
    public final int constant6;
    public final int constant7;
    public final int constant8;
    /**
     * flags2 has no initializer, so it is null until a constructor or later code assigns it.
     */
    public boolean[] flags2;
    public int value94;
    public int value95;
    private int value96;
    private boolean flag49;
    private int value97;
    private boolean flag50;
    private boolean flag51;
    private boolean flag52;
    private boolean flag53;
    private boolean flag54;
    private boolean flag55;
    private boolean flag56;
    private boolean flag57;
    private boolean flag58;
    private boolean flag59;
    private int value98;
    private int value99;
    /**
     * The same blank-final rule applies to these private constants: exactly one assignment on
     * every constructor path.
     */
    private final int constant9;
    private final int constant10;
    private final int constant11;
    private final int constant12;
    private final int constant13;
    private final int constant14;
    private final int constant15;
    private final int constant16;
    private final int constant17;
    private final int constant18;
    private final int constant19;
    private final int constant20;
    private final int constant21;
    private final int constant22;
    private final int constant23;
    private final int constant24;
    private final int constant25;
    private final int constant26;
    private final int constant27;
    private final int constant28;
    private final int constant29;
    private final int constant30;
    private final int constant31;
    private final int constant32;
    private final int constant33;
    private final int constant34;
    private final int constant35;
    private boolean flag60;
    public boolean flag61;
    public int value100;
    public int value101;
    private boolean[] flags3;
    byte byteValue4;
    public int value102;
    private boolean[] flags4;
    private boolean[] flags5;
    private boolean flag62;
    public boolean flag63;
    private int value103;
    private int value104;
    private int value105;
    private boolean flag64;
    private boolean flag65;
    private boolean flag66;
    private boolean[] flags6;
    private Rect rect2;
    public float floatValue10;
    public float floatValue11;
    public float floatValue12;
    public float floatValue13;
    private int value106;
    public boolean flag67;
    public int value107;
    public int value108;
    public int value109;
    public int value110;
    public int value111;
    public int value112;
    public int value113;
    public int value114;
    public int value115;
    public int value116;
    public int value117;
    public int value118;
    public int value119;
    public int value120;
    public int value121;
    public int value122;
    public int value123;
    public int value124;
    public int value125;
    int value126;
    /**
     * Android dialogs must be shown and dismissed on the UI thread. A call from another thread has
     * to be posted there.
     */
    private ProgressDialog progressDialog;
    String text3;
    public boolean flag68;
    private boolean flag69;
    private boolean flag70;
    private int value127;
    private int value128;
    private int value129;
    private int value130;
    private boolean flag71;
    /**
     * Both texts are blank finals, so each constructor must assign them exactly once.
     */
    private final String constantText1;
    private final String constantText2;
    private int value131;
    private final int constant36;
    private final int constant37;
    private final int constant38;
    private final int constant39;
    private int[] values1;
    private boolean[] flags7;
    private boolean flag72;
    private boolean flag73;
    private boolean flag74;
    private boolean flag75;
    private int value132;
    private int value133;
    private int value134;
    private int value135;
    private int value136;
    private int value137;
    private int value138;
    private int value139;
    private int value140;
    private int value141;
    private int value142;
    private int value143;
    private int value144;
    private int value145;
    private boolean flag76;
    private int value146;
    private int value147;
    private int value148;
    private int value149;
    private int value150;
    private int[] values2;
    private int[] values3;
    private int value151;
    private int value152;
    private int value153;
    private int value154;
    private int value155;
    private int value156;
    private int value157;
    private boolean flag77;
}
