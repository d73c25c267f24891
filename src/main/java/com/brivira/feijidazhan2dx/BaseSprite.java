/*
 * Shared position, active, hit and id state that ActorSprite builds on.
 */
package com.brivira.feijidazhan2dx;

public abstract class BaseSprite {
	public boolean active;
	public int posX;
	public int posY;
	public boolean hit;
	public int spriteId;

	public final void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
	}
}
