/*
 * Plays one music track chosen by resource name: the constructor looks the name up in two parallel
 * tables, creates a Store for the raw resource id, then calls realize, prefetch and loop on it.
 * pause starts the prepared player, and release mutes, stops, deallocates and closes it, then
 * drops the reference. Every failure is passed to GfxUtil.logException rather than thrown, so a
 * bad name leaves a player that may be null or only partly prepared.
 */
package com.brivira.engine;

import com.brivira.feijidazhan2dx.R;

import javax.microedition.store.item.VolumeControl;
import javax.microedition.store.RecordStoreFactory;
import javax.microedition.store.Store;

/**
 * MusicPlayer — plays one music track.
 * <p>
 * Keyed by the {@code "/s1.ogg"} / {@code "/s2.ogg"} / etc. resource
 * names, which map to raw resource ids by table index.
 */
public final class MusicPlayer {
    public String fileName;

    public Store player;

    /**
     * Index i here pairs with index i in resourceIds, so a new track must be added to both arrays
     * at the same position.
     */
    public static final String[] fileNames = {"/s1.ogg", "/s2.ogg", "/s3.ogg", "/b0.ogg", "/main.ogg","/story.ogg"};

    public static final int[] resourceIds = {R.raw.s1, R.raw.s2, R.raw.s3, R.raw.b0, R.raw.main,R.raw.story};

    /**
     * Exact, case-sensitive match; an unknown name returns -1.
     */
    private static int findResourceId(String fileName) {
        for (int i = 0; i < fileNames.length; i++) {
            if (fileName.compareTo(fileNames[i]) == 0) {
                return resourceIds[i];
            }
        }
        return -1;
    }

    public MusicPlayer(String fileName) {
        System.out.println("Load music: " + fileName);

        this.fileName = fileName;

        if (this.player != null) {
            try {
                // 400: player started
                if (this.player.getState() == 400) {
                    this.player.stop();
                }
                this.player.deallocate();
            } catch (Exception ex) {
                GfxUtil.logException(ex);
            }
        }

        // If create throws, player stays null and pause and release do nothing; a later failure
        // leaves a created but partly prepared player.
        try {
            int id = findResourceId(fileName);
            System.out.println("id:" + id);
            this.player = RecordStoreFactory.create(id);
            System.out.println("player:" + this.player);
            this.player.realize();
            this.player.prefetch();
            this.player.loop();
        } catch (Exception ex) {
            GfxUtil.logException(ex);
        }
    }

    public final void release() {
        if (this.player != null) {
            try {
                VolumeControl volCtrl = (VolumeControl) this.player.getControl("VolumeControl");
                if (volCtrl != null) {
                    volCtrl.mute();
                }

                if (this.player.getState() == 400) {
                    this.player.stop();
                }

                this.player.deallocate();
                this.player.close();
                // Cleared so repeat calls to release or pause do nothing; an exception before this
                // line leaves the reference set.
                this.player = null;
            } catch (Exception ex) {
                GfxUtil.logException(ex);
            }
        }

    }

    /**
     * Starts playback, or goes on after a stop; a new player stands ready but silent.
     */
    public final void pause() {
        if (this.player != null) {
            try {
                this.player.start();
            } catch (Exception ex) {
                GfxUtil.logException(ex);
            }
        }
    }
}
