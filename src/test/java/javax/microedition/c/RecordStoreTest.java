package javax.microedition.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.midlet.ActivityMIDletBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.brivira.test.J2meTestRunner;

@RunWith(J2meTestRunner.class)
public class RecordStoreTest {

    @Test
    public void recordOutlivesReopenAndIsReplacedByTheNextWrite() {
        Robolectric.buildActivity(ActivityMIDletBridge.class).setup();
        b.context = ActivityMIDletBridge.instance;

        b store = b.a("SDataSet");
        assertEquals(0, store.b());
        store.a(new byte[] {1, 2, 3});
        store.b(new byte[] {4, 5});
        b.a();

        b reopened = b.a("SDataSet");
        assertEquals(1, reopened.b());
        assertArrayEquals(new byte[] {4, 5}, reopened.c());
    }
}
