package javax.microedition.store;

/**
 * Player of one sound. States: 100 unrealized, 200 realized, 300 prefetched, 400 started,
 * 0 closed.
 */
public interface Store {
    /** Close: frees the player for good. */
    void a();

    /** The control of that name ("VolumeControl"), or null. */
    RecordHandle a(String name);

    /** Deallocate: stops and gives up the prefetched media, back to realized. */
    void b();

    /** The state. */
    int c();

    /** Play on in a loop. */
    void d();

    /** Prefetch: readies the media for playing. */
    void e() throws StoreException;

    /** Realize: finds the media. */
    void g() throws StoreException;

    /** Start, or go on from where it stopped. */
    void h() throws StoreException;

    /** Stop where it stands. */
    void i();
}
