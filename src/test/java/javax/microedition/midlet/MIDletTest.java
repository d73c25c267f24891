package javax.microedition.midlet;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import com.brivira.test.J2meTestRunner;

@RunWith(J2meTestRunner.class)
@Config(qualifiers = "w960dp-h1600dp-mdpi")
public class MIDletTest {

    public static class App extends MIDlet {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void pauseApp() {
            calls.add("pauseApp");
        }

        @Override
        protected void startApp() {
            calls.add("startApp");
        }
    }

    @Test
    public void startsOnCreateScalesTheLayoutToTheDisplayAndPausesOnPause() {
        ActivityController<App> controller = Robolectric.buildActivity(App.class).setup();
        assertEquals(Arrays.asList("startApp"), controller.get().calls);
        assertEquals(2.0F, MIDlet.displayScaleX, 0.0F);
        assertEquals(2.0F, MIDlet.displayScaleY, 0.0F);

        controller.pause();
        assertEquals(Arrays.asList("startApp", "pauseApp"), controller.get().calls);
    }
}
