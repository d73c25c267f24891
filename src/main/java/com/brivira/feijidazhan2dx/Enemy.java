package com.brivira.feijidazhan2dx;

/**
 * The drop codes the wave tables give each enemy they spawn (EnemyPlane2.bulletType): what the
 * enemy leaves behind when it is shot down. They are the pickup modes of EnemyPlane, under the
 * name the wave tables use; MODE_SPIN * n drops n coins worth 10.
 */
final class Enemy {
    static final int MODE_RETREAT = EnemyPlane.MODE_RETREAT;
    static final int MODE_DIVE = EnemyPlane.MODE_DIVE;
    static final int MODE_SPIN = EnemyPlane.MODE_SPIN;

    private Enemy() {
    }
}
