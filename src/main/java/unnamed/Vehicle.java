package unnamed;

import javax.microedition.lcdui.game.Sprite;

import main.Game;

public final class Vehicle {

	// Sprite
	public Sprite sprite;
	/**
	 * Sixteen entries showing frames 3 down to 0, four ticks each.
	 */
	public int[] frames = {3, 3, 3, 3, 2, 2, 2, 2, 1, 1, 1, 1, 0, 0, 0, 0, };
	public int frameDelay = 4;
	public int frameStep = 1;
	
	// Position
	public int x, y;

	// References
	public Game game;
	
	// General
	public int delay;
	public boolean active;
	
	public Vehicle(Game game) {
		this.game = game;
	}

	// Spawns a vehicle pick-up
	public final void spawn(int xPosition, int yPosition) {

		// Set its initial position
		y = yPosition - sprite.getHeight();
		x = xPosition;

		// Set the sprite frames
		sprite.setFrameSequence(frames);

		// Make it appear
		sprite.setVisible(true);

		// Spawning leaves it inactive; it appears once its delay runs out.
		active = false;
		delay = 0;
	}
	
}
