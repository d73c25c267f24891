package javax.microedition.sqlstore;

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
        RecordStore.context = ActivityMIDletBridge.instance;

        RecordStore store = RecordStore.a("SDataSet");
        assertEquals(0, store.b());
        store.a(new byte[] {1, 2, 3});
        store.b(new byte[] {4, 5});
        RecordStore.a();

        RecordStore reopened = RecordStore.a("SDataSet");
        assertEquals(1, reopened.b());
        assertArrayEquals(new byte[] {4, 5}, reopened.c());
    }
}
