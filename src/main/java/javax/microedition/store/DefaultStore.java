/*
 * Plays one raw resource through a MediaPlayer, walking the Store states 100, 200, 300 and 400.
 * Each step first calls the one before it, so start() alone realizes and prefetches as needed. A
 * call made outside the state it expects does nothing, so after close() a start() is silently
 * ignored.
 */
package javax.microedition.store;

import android.media.MediaPlayer;

import java.io.IOException;

import javax.microedition.midlet.ActivityMIDletBridge;

/**
 * Player of one raw resource on Android's MediaPlayer.
 */
class DefaultStore implements Store {
    private final int resId;
    private MediaPlayer player;
    private boolean prepared;
    private int state = 100;

    /**
     * Muting does nothing while player is null, before realize and after close.
     */
    private final javax.microedition.store.item.VolumeControl volume = new javax.microedition.store.item.VolumeControl() {
        public void mute() {
            if (player != null) {
                player.setVolume(0.0F, 0.0F);
            }
        }
    };

    DefaultStore(int resId) {
        this.resId = resId;
    }

    public void close() {
        if (player != null) {
            player.release();
            player = null;
        }
        state = 0;
    }

    public RecordHandle getControl(String name) {
        return "VolumeControl".equals(name) ? volume : null;
    }

    /**
     * A started player is first paused back to 300, then stopped. prepared is cleared because a
     * stopped MediaPlayer must be prepared again before it can start.
     */
    public void deallocate() {
        stop();
        if (state == 300) {
            player.stop();
            prepared = false;
            state = 200;
        }
    }

    public int getState() {
        return state;
    }

    public void loop() {
        if (player != null) {
            player.setLooping(true);
        }
    }

    public void prefetch() throws StoreException {
        realize();
        if (state == 200) {
            try {
                // Right after realize, prepare() is skipped because create() already prepared the
                // player; it runs only after a deallocate.
                if (!prepared) {
                    player.prepare();
                }
            } catch (IOException ex) {
                throw new StoreException();
            }
            prepared = true;
            state = 300;
        }
    }

    public void realize() throws StoreException {
        if (state == 100) {
            // create() hands the player back prepared, or null if the resource can't be played
            player = MediaPlayer.create(ActivityMIDletBridge.getInstance(), resId);
            if (player == null) {
                throw new StoreException();
            }
            prepared = true;
            state = 200;
        }
    }

    public void start() throws StoreException {
        prefetch();
        if (state == 300) {
            player.start();
            state = 400;
        }
    }

    public void stop() {
        if (state == 400) {
            // pause keeps the playback position, so the next start() resumes from there.
            player.pause();
            state = 300;
        }
    }
}
