package com.brivira.feijidazhan2dx;
import com.brivira.engine.Game;
import com.brivira.engine.GfxUtil;

/**
 * Canvas that draws the menu and dialog screens. All positions assume a 480x800 layout. When
 * screenHeight2 is 480, image sizes are taken at 3/2 scale so the centering still works.
 */
public final class GameState extends javax.microedition.a.c implements Runnable {
    public com.brivira.engine.Scroller me_message;
    private javax.microedition.a.h me_font3;
    private javax.microedition.a.h me_menu;
    private javax.microedition.a.h me_bubble;
    private javax.microedition.a.h me_bar;
    private javax.microedition.a.h me_forecast;
    private javax.microedition.a.h me_back;
    private javax.microedition.a.h me_ready;
    private javax.microedition.a.h me_sure;
    private javax.microedition.a.h me_dialogButton;
    private javax.microedition.a.h me_background;
    private javax.microedition.a.h me_label;
    private javax.microedition.a.h me_panel;
    public LeiDianHDActivity me_itemList;
    private com.brivira.engine.Scroller me_land;
    private com.brivira.engine.Scroller me_stageTitle;
    private boolean me_beiTan;
    private boolean me_dialogPressed;
    private boolean parity;
    /**
     * These fields are static, so the screen state is shared by every instance and can be changed
     * from outside the class.
     */
    public static byte previousState;
    public static boolean dialogOpen;
    public static boolean dualView;
    public static int selectedIndex;
    public static int screenWidth2;
    public static int screenHeight2;
    public static String text = "";
    private int scrollOffset2;
    private int cameraX3;
    private int cameraY3;
    private int cameraZ;
    private int cameraAngle;
    private int hitCount2;
    private int comboCount4;
    private int comboTimer2;

    /**
     * Later draws cover earlier ones. The order is background, then the panel, then the buttons,
     * and the pressed or animated highlights come last so they stay on top.
     */
    private void drawFrame(javax.microedition.a.g g) {
        // The viewport is applied before any drawing, so every draw below goes through it.
        Game.applyViewport(g);
        if (selectedIndex == 6) {
            if (me_sure != null) {
                GfxUtil.drawImage(g, me_sure, -scrollOffset2, 0);
                // Two copies are drawn 480 apart, so when scrollOffset2 moves the first off the
                // left edge, the second fills the gap. The full width stays covered while
                // scrollOffset2 is between 0 and 480.
                GfxUtil.drawImage(g, me_sure, 480 - scrollOffset2, 0);
            }
        }else{
            // Every screen other than index 6 gets this full-screen fill under its panel.
            GfxUtil.drawClippedRegion(g, -1728053248, 0, 0, screenWidth2, screenHeight2);
        }

        // State 20 uses its own layout, and selectedIndex is not checked in this branch.
        if (previousState == 20) {
            if (me_sure != null) {
                // Centered, then raised 150. For example, a 200x300 image with screenHeight2 480
                // is sized 300x450, so x = (480-300)/2 = 90 and y = (800-450)/2-150 = 25.
                GfxUtil.drawImageByMode(g, me_sure, (480 - (screenHeight2 == 480 ? me_sure.a_3.getWidth() * 3 / 2 :  me_sure.a_3.getWidth())) / 2,
                        (800 - (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 - 150, 0);
            }
            if (me_ready != null) {
                GfxUtil.drawImageByMode(g, me_ready, 450 - me_back.a_3.getWidth(), 790 - me_ready.a_3.getHeight(), 0);
            }
            //绘制左侧
            if (me_back != null) {
                GfxUtil.drawImageByMode(g, me_back, 30, 790 - me_ready.a_3.getHeight(), 0);
            }
            // Only draws when me_beiTan is set. It overlays me_bubble on the right button.
            if(me_beiTan){
                if(me_bubble!=null){
                    // Scales by 1.2 around the button's center, and the scale on the line after
                    // the draw undoes it (1.2 x 0.8333333 is about 1.0). Keep the two calls paired
                    // with the same pivot, or every later draw stays scaled or shifted.
                    g.a(1.2f, 1.2f,450 - me_back.a_3.getWidth()+me_back.a_3.getWidth()/2,810 - me_ready.a_3.getHeight()+me_back.a_3.getHeight()/2);
                    GfxUtil.drawImageByMode(g, me_bubble,450 - me_back.a_3.getWidth(),790 - me_ready.a_3.getHeight(), 0);
                    g.a(0.8333333f, 0.8333333f,450 - me_back.a_3.getWidth()+me_back.a_3.getWidth()/2,810 - me_ready.a_3.getHeight()+me_back.a_3.getHeight()/2);
                }
            }


            // Only draws when parity is set. me_font3 is enlarged over the left button, using the
            // same paired scale as the bubble.
            if (parity && me_font3 != null) {
                g.a(1.2f, 1.2f, me_font3.a_3.getWidth() / 2 + 30, 790 - me_ready.a_3.getHeight() + me_font3.a_3.getHeight() / 2);
                GfxUtil.drawImageByMode(g, me_font3, 30, 790 - me_ready.a_3.getHeight(), 0);
                g.a(0.8333333f, 0.8333333f, me_font3.a_3.getWidth() / 2 + 30, 790 - me_ready.a_3.getHeight() + me_font3.a_3.getHeight() / 2);
            }
        } else {
            // Index 6 draws its own full background below, so the centered panel is skipped for
            // it.
            if (me_sure != null && selectedIndex != 6) {
                GfxUtil.drawImageByMode(g, me_sure, (480 - (screenHeight2 == 480 ? me_sure.a_3.getWidth() * 3 / 2 : me_sure.a_3.getWidth())) / 2,
                        (800 - (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2, 0);
            }
            // Indexes 0 to 3 share one layout. The plain | evaluates all four tests, which gives
            // the same result here as ||.
            if (selectedIndex == 0 | selectedIndex == 1 | selectedIndex == 2 | selectedIndex == 3) {
                if (me_forecast != null) {
                    GfxUtil.drawImageByMode(g, me_forecast, (480 - (screenHeight2 == 480 ? me_forecast.a_3.getWidth() * 3 / 2 : me_forecast.a_3.getWidth())) / 2 + 40,
                            (800 - (screenHeight2 == 480 ? me_forecast.a_3.getHeight() * 3 / 2 : me_forecast.a_3.getHeight())) / 2, 0);
                }
                if (me_menu != null) {
                    // x is fixed at 135 and does not follow the scaled width like the other
                    // images.
                    GfxUtil.drawImageByMode(g, me_menu, 135, (800 - me_menu.a_3.getHeight()) / 2, 0);
                }
                if (me_bar != null) {
                    GfxUtil.drawImageByMode(g, me_bar, (480 - (screenHeight2 == 480 ? me_bar.a_3.getWidth() * 3 / 2 : me_bar.a_3.getWidth())) / 2,
                            (800 - (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 + 20 , 0);
                }
                if (me_label != null) {
                    GfxUtil.drawImageByMode(g, me_label, (480 - (screenHeight2 == 480 ? me_label.a_3.getWidth() * 3 / 2 : me_label.a_3.getWidth())) / 2,
                            (800 - (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 + 22, 0);
                }
                if (me_ready != null) {
                    // Bottom-aligned to the panel. For example, with panel height 400 and button
                    // height 60 (no scaling), y = (800+400)/2-60-40 = 440.
                    GfxUtil.drawImageByMode(g, me_ready, (480 - (screenHeight2 == 480 ? me_ready.a_3.getWidth() * 3 / 2 : me_ready.a_3.getWidth())) / 2,
                            (800 + (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 - me_ready.a_3.getHeight() - 40, 0);
                }
                if (me_beiTan && me_bubble != null) {
                    g.a(1.2f, 1.2f, (480 - (screenHeight2 == 480 ? me_ready.a_3.getWidth() * 3 / 2 : me_ready.a_3.getWidth())) / 2
                            + me_ready.a_3.getWidth() / 2, (800 + (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 - me_ready.a_3.getHeight() - 40 + me_ready.a_3.getHeight() / 2);
                    GfxUtil.drawImageByMode(g, me_bubble, (480 - (screenHeight2 == 480 ? me_ready.a_3.getWidth() * 3 / 2 : me_ready.a_3.getWidth())) / 2,
                            (800 + (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 - me_ready.a_3.getHeight() - 40, 0);
                    g.a(0.8333333f, 0.8333333f, (480 - (screenHeight2 == 480 ? me_ready.a_3.getWidth() * 3 / 2 : me_ready.a_3.getWidth())) / 2
                            + me_ready.a_3.getWidth() / 2, (800 + (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 - me_ready.a_3.getHeight() - 40 + me_ready.a_3.getHeight() / 2);
                }
                if (parity && me_font3 != null) {//动态
                    // x is fixed at 394 and y is the panel top plus 18, which matches me_back
                    // below so the highlight sits on that button.
                    g.a(1.2f, 1.2f, me_font3.a_3.getWidth() / 2 + 394,
                            (800 - (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 + 18 + me_font3.a_3.getHeight() / 2);
                    GfxUtil.drawImageByMode(g, me_font3, 394,
                            (800 - (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 + 18, 0);
                    g.a(0.8333333f, 0.8333333f, me_font3.a_3.getWidth() / 2 + 394,
                            (800 - (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 + 18 + me_font3.a_3.getHeight() / 2);
                }
                if (me_back != null) {
                    GfxUtil.drawImageByMode(g, me_back, 394,
                            (800 - (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 + 18, 0);
                }
            } else if (selectedIndex == 6) {
                if (me_background != null) {
                    GfxUtil.drawImageByMode(g, me_background,0,0,0);
                }
                // The dialog button is only drawn while dialogOpen is set. The pressed copy sits
                // 30 further left than the normal one.
                if(dialogOpen){
                    if(me_dialogButton != null){
                        GfxUtil.drawImageByMode(g,me_dialogButton,(480 - (screenHeight2 == 480 ? me_dialogButton.a_3.getWidth() * 3 / 2 : me_dialogButton.a_3.getWidth()))-10,615+20,0);
                    }
                    if(me_dialogPressed){
                        g.a(1.2f, 1.2f, (480 - (screenHeight2 == 480 ? me_dialogButton.a_3.getWidth() * 3 / 2 : me_dialogButton.a_3.getWidth())) / 2+me_dialogButton.a_3.getWidth()/2,me_dialogButton.a_3.getHeight()/2+615);
                        GfxUtil.drawImageByMode(g,me_dialogButton,(480 - (screenHeight2 == 480 ? me_dialogButton.a_3.getWidth() * 3 / 2 : me_dialogButton.a_3.getWidth()))-40,615+20,0);
                        g.a(0.8333333f, 0.8333333f, (480 - (screenHeight2 == 480 ? me_dialogButton.a_3.getWidth() * 3 / 2 : me_dialogButton.a_3.getWidth())) / 2+me_dialogButton.a_3.getWidth()/2,me_dialogButton.a_3.getHeight()/2+615);
                    }
                }
                if (me_ready != null) {
                    GfxUtil.drawImageByMode(g, me_ready, (480  - (screenHeight2 == 480 ? me_ready.a_3.getWidth() * 3 / 2 : me_ready.a_3.getWidth())) / 2, 615, 0);
                }
                if(me_beiTan && me_bubble!=null){
                    g.a(1.2f, 1.2f, (480  - (screenHeight2 == 480 ? me_ready.a_3.getWidth() * 3 / 2 : me_ready.a_3.getWidth())) / 2+me_bubble.a_3.getWidth()/2,me_bubble.a_3.getHeight()/2+615);
                    GfxUtil.drawImageByMode(g, me_bubble, (480  - (screenHeight2 == 480 ? me_ready.a_3.getWidth() * 3 / 2 : me_ready.a_3.getWidth())) / 2, 615, 0);
                    g.a(0.8333333f, 0.8333333f, (480  - (screenHeight2 == 480 ? me_ready.a_3.getWidth() * 3 / 2 : me_ready.a_3.getWidth())) / 2+me_bubble.a_3.getWidth()/2,me_bubble.a_3.getHeight()/2+615);
                }
                if(parity && me_font3 != null){
                    g.a(1.2f, 1.2f, me_font3.a_3.getWidth()/2+394, me_font3.a_3.getHeight()/2+10);
                    GfxUtil.drawImageByMode(g, me_font3, 394, 10, 0);
                    g.a(0.8333333f, 0.8333333f, me_font3.a_3.getWidth()/2+394, me_font3.a_3.getHeight()/2+10);
                }
                if(me_back!=null){
                    GfxUtil.drawImageByMode(g, me_back, 394, 10, 0);
                }
                if(me_panel!=null){
                    // The panel's vertical position comes from cameraX3, and its x stays at 0.
                    GfxUtil.drawImageByMode(g,me_panel,0,cameraX3,0);
                }
                // With dualView, two scrollers are drawn, each with its own pair of offsets.
                // Otherwise only me_land is drawn, using cameraY3 and cameraZ.
                if(dualView){
                    if(me_land!=null){
                        me_land.draw(g,cameraAngle,hitCount2);
                    }
                    if(me_stageTitle!=null){
                        me_stageTitle.draw(g,comboCount4,comboTimer2);
                    }
                }else{
                    if(me_land!=null){
                        me_land.draw(g,cameraY3,cameraZ);
                    }
                }
            }else{
                // Text starts one seventh of the panel width in from the panel's left edge and 220
                // above the bottom. For example, a 300-wide, 400-high panel gives x = 90+42 = 132
                // and y = 800-400-220 = 180.
                if(me_message != null && me_sure!=null){
                    if(selectedIndex == 4){
                        me_message.draw(g,(480-(screenHeight2 == 480 ? me_sure.a_3.getWidth() * 3 / 2 : me_sure.a_3.getWidth()))/2+(screenHeight2 == 480 ? me_sure.a_3.getWidth() * 3 / 2 : me_sure.a_3.getWidth())/7,800 - (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight()) - 220);
                    }else{
                        me_message.draw(g,(480-(screenHeight2 == 480 ? me_sure.a_3.getWidth() * 3 / 2 : me_sure.a_3.getWidth()))/2+(screenHeight2 == 480 ? me_sure.a_3.getWidth() * 3 / 2 : me_sure.a_3.getWidth())/7,800 - (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight()) - 220);
                    }
                }
                if (me_ready != null) {
                    // Right-aligned, 40 in from the panel's right side and measured against the
                    // panel's left margin.
                    GfxUtil.drawImageByMode(g, me_ready, (480 - (screenHeight2 == 480 ? me_ready.a_3.getWidth() * 3 / 2 : me_ready.a_3.getWidth()))-(480 - (screenHeight2 == 480 ? me_sure.a_3.getWidth() * 3 / 2 : me_sure.a_3.getWidth())) / 2 - 40
                            , ((800 + (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) /2 - me_ready.a_3.getHeight() - 40), 0);
                }
                //绘制左下
                if (me_back != null) {
                    // Left-aligned, 40 in from the panel's left edge. Its height offset uses
                    // me_font3 because the highlight drawn later shares this spot.
                    GfxUtil.drawImageByMode(g, me_back, (480 - (screenHeight2 == 480 ? me_sure.a_3.getWidth() * 3 / 2 : me_sure.a_3.getWidth())) / 2 + 40
                            , (800 + (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 - me_font3.a_3.getHeight() - 40, 0);
                }
                if(me_beiTan && me_bubble != null){
                    g.a(1.2f, 1.2f,me_bubble.a_3.getWidth()/2+(480 - (screenHeight2 == 480 ? me_back.a_3.getWidth() * 3 / 2 : me_back.a_3.getWidth()))-(480 - (screenHeight2 == 480 ? me_sure.a_3.getWidth() * 3 / 2 : me_sure.a_3.getWidth())) / 2 - 40,(800 + (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 - me_font3.a_3.getHeight() - 40+me_bubble.a_3.getHeight()/2);
                    GfxUtil.drawImageByMode(g, me_bubble, (480 - (screenHeight2 == 480 ? me_back.a_3.getWidth() * 3 / 2 : me_back.a_3.getWidth()))-(480 - (screenHeight2 == 480 ? me_sure.a_3.getWidth() * 3 / 2 : me_sure.a_3.getWidth())) / 2 - 40,(800 + (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 - me_font3.a_3.getHeight() - 40, 0);
                    g.a(0.8333333f, 0.8333333f,me_bubble.a_3.getWidth()/2+(480 - (screenHeight2 == 480 ? me_back.a_3.getWidth() * 3 / 2 : me_back.a_3.getWidth()))-(480 - (screenHeight2 == 480 ? me_sure.a_3.getWidth() * 3 / 2 : me_sure.a_3.getWidth())) / 2 - 40,(800 + (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 - me_font3.a_3.getHeight() - 40+me_bubble.a_3.getHeight()/2);
                }
                if(parity && me_font3 != null){
                    g.a(1.2f, 1.2f,(480 - (screenHeight2 == 480 ? me_sure.a_3.getWidth() * 3 / 2 : me_sure.a_3.getWidth())) / 2 + 40+me_font3.a_3.getWidth()/2,(800 + (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 - me_font3.a_3.getHeight() - 40+me_font3.a_3.getHeight()/2);
                    GfxUtil.drawImageByMode(g, me_font3, (480 - (screenHeight2 == 480 ? me_sure.a_3.getWidth() * 3 / 2 : me_sure.a_3.getWidth())) / 2 + 40,(800 + (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 - me_font3.a_3.getHeight() - 40, 0);
                    g.a(0.8333333f, 0.8333333f,(480 - (screenHeight2 == 480 ? me_sure.a_3.getWidth() * 3 / 2 : me_sure.a_3.getWidth())) / 2 + 40+me_font3.a_3.getWidth()/2,(800 + (screenHeight2 == 480 ? me_sure.a_3.getHeight() * 3 / 2 : me_sure.a_3.getHeight())) / 2 - me_font3.a_3.getHeight() - 40+me_font3.a_3.getHeight()/2);
                }
            }
        }
    }

}
