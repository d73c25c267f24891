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

        RecordStore store = RecordStore.openStore("SDataSet");
        assertEquals(0, store.size());
        store.addRecord(new byte[] {1, 2, 3});
        store.writeRecord(new byte[] {4, 5});
        RecordStore.closeStore();

        RecordStore reopened = RecordStore.openStore("SDataSet");
        assertEquals(1, reopened.size());
        assertArrayEquals(new byte[] {4, 5}, reopened.readRecord());
    }
}
