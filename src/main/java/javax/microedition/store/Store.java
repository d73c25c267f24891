package javax.microedition.store;

/**
 * Player of one sound. States: 100 unrealized, 200 realized, 300 prefetched, 400 started,
 * 0 closed.
 */
public interface Store {
    /** Close: frees the player for good. */
    void close();

    /** The control of that name ("VolumeControl"), or null. */
    RecordHandle getControl(String name);

    /** Deallocate: stops and gives up the prefetched media, back to realized. */
    void deallocate();

    /** The state. */
    int getState();

    /** Play on in a loop. */
    void loop();

    /** Prefetch: readies the media for playing. */
    void prefetch() throws StoreException;

    /** Realize: finds the media. */
    void realize() throws StoreException;

    /** Start, or go on from where it stopped. */
    void start() throws StoreException;

    /** Stop where it stands. */
    void stop();
}
