package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * The pick-up that crosses the road diagonally once its delay runs out.
 */
public final class Pickup {

	// Sprite
	public Sprite sprite;

	// Position
	public int x, y;

	// General
	public int delayCounter;
	public boolean active;

	// Puts it above the top edge until its delay runs out
	public final void respawn() {
		x = 0;
		y = -sprite.getHeight();
		active = false;
		delayCounter = 0;
	}

}
