package javax.microedition.store;

/**
 * Factory for creating <code>Store</code> objects. The kind of store that is
 * created depends on <code>storeType</code>; any other value yields null.
 *
 */
public final class RecordStoreFactory {

    /**
     * Private and never reassigned in this class, so create always builds a DefaultStore.
     */
    private static int storeType = 0;

    /**
     * The store kind follows storeType, not format; format only reaches the constructor.
     */
    public static Store create(int format) {
        Store store = null;
        switch (storeType) {
            case 0:
                store = new DefaultStore(format);
                break;
            case 1:
                store = new AlternateStore(format);
                break;
        }
        return store;
    }
}
