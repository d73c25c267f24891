/*
 * Plays the game's main track through MusicPlayer on Robolectric's shadow media player. It checks
 * that pause() moves the player's state from 300 to 400 and that release() clears the player
 * field.
 */
package com.brivira.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brivira.feijidazhan2dx.R;
import com.brivira.test.J2meTestRunner;

import javax.microedition.midlet.MIDletTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(J2meTestRunner.class)
public class MusicPlayerTest {

    @Test
    public void trackStartsOnPlayAndIsFreedOnRelease() {
        Robolectric.buildActivity(MIDletTest.App.class).setup();
        // Registers media info, 60 s long, for the main track's resource URI so the shadow player
        // knows the track; the test expects "/main.ogg" to resolve to R.raw.main.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.brivira.feijidazhan2dx/" + R.raw.main),
                new ShadowMediaPlayer.MediaInfo(60000, 0));

        MusicPlayer music = new MusicPlayer("/main.ogg");
        assertEquals(300, music.player.getState());
        music.pause();
        assertEquals(400, music.player.getState());

        music.release();
        assertNull(music.player);
    }
}
