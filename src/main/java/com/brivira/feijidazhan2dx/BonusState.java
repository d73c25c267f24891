package com.brivira.feijidazhan2dx;

/**
 * The bonus phase PlayerPlane asks about through GameState.bonusState: while it is active the
 * plane fires none of its normal volleys and its shield is drawn as a strip instead of a still
 * image. It starts inactive.
 */
public final class BonusState {
    boolean active;

    public boolean isActive() {
        return this.active;
    }
}
