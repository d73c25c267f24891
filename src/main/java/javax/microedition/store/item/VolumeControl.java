package javax.microedition.store.item;

import javax.microedition.store.RecordHandle;

/**
 * VolumeControl of a player.
 */
public interface VolumeControl extends RecordHandle {
    /** Mutes the player. */
    void mute();
}
