package unnamed;

import javax.microedition.lcdui.game.Sprite;

import main.Game;

/**
 * A falling item: collected, it hovers up to the band below the advert, flashes and falls again.
 */
public final class Item {

	// References
	public Game game;

	// Sprites
	public Sprite sprite, flashSprite;
	public int[] frameSequence = { 1, 0 };

	// Position
	public int x, y;

	// General
	public int speed, hoverOffset, state;
	public final int stateFall = 0, stateHover = 1;
	public boolean flashing;

	public Item(Game game) {
		this.game = game;
	}

	// Spawns the item falling from the given position
	public final void spawn(int xPosition, int yPosition, int speed) {
		// The flash shows where the item was
		flashSprite.setPosition(x, y);
		x = xPosition;
		y = yPosition;
		this.speed = speed;
		hoverOffset = sprite.getHeight();
		state = stateFall;
		sprite.setFrameSequence(null);
	}

}
