/*
 * Steps the splash activity's main looper by hand and checks its timing. Right after setup the
 * counter is 1, and one second later the second logo is the background while the activity stays
 * open. After another second it has started LeiDianHDActivity and is finishing.
 */
package com.brivira.feijidazhan2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import com.brivira.test.J2meTestRunner;

@RunWith(J2meTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class LogActivityTest {

    @Test
    public void splashShowsTheSecondLogoThenStartsTheGameAndCloses() {
        LogActivity splash = Robolectric.buildActivity(LogActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, splash.counter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getCreatedFromResId tells which drawable resource the background was built from.
        assertEquals(R.drawable.startlogo2, shadowOf(splash.startLogo.getBackground()).getCreatedFromResId());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LeiDianHDActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
