package javax.microedition.store;

/**
 * The factory's second kind of player (storeType 1, which nothing selects); it plays as
 * DefaultStore does.
 */
final class AlternateStore extends DefaultStore {
    AlternateStore(int resId) {
        super(resId);
    }
}
