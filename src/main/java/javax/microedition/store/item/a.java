package javax.microedition.store.item;

import javax.microedition.store.RecordHandle;

/**
 * VolumeControl of a player.
 */
public interface a extends RecordHandle {
    /** Mutes the player. */
    void f();
}
