/*
 * Shows an explosion sprite once it is triggered at a point. It then climbs at scroll speed while
 * cycling frames, and hides once above the top. When it touches another sprite it scores and hides
 * both. init needs Game.explosionImage loaded.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import main.Game;

public final class Explosion {

	// References
	private Game game;
	
	// Sprite
	private Sprite sprite;
	public static int cols = 3;
	public static int rows = 1;
	/**
	 * Ping-pong loop over the three frames.
	 */
	private int[] frameSequence = {2, 1, 0, 1};

	// General
	private boolean visible;
	
	// Position
	private int x, y;
	
	public Explosion(Game game) {
		this.game = game;
	}
	
	// Initializes the explosions
	public final void init() {
		sprite = new Sprite(Game.explosionImage, //
				Game.explosionImage.getWidth() / cols, //
				Game.explosionImage.getHeight() / rows //
		);

		sprite.setFrameSequence(frameSequence);
		
	}
	
	public final void reset(int posX, int posY) {
		x = posX;
		y = posY;
		sprite.setFrameSequence(frameSequence);
		sprite.setVisible(true);
		visible = false;
		sprite.setVisible(false);
	}
	
	// Paints the explosions
	public final void paint(Graphics graphics) {
		sprite.setPosition(x - sprite.getWidth() / 2, //
				y - sprite.getHeight() / 2);
		sprite.paint(graphics);
	}
	
	// Triggers the explosion
	public final void trigger(int triggerPosX, int triggerPosY) {
		// Triggers are ignored while an explosion is showing.
		if (visible == false) {
			x = triggerPosX;
			y = triggerPosY;
			visible = true;
			sprite.setVisible(true);
		}
	}

	// Updates the explosions
	public final void animate() {
		if (visible == true) {
			y = y - Game.scrollSpeed;
			sprite.nextFrame();
		}
		if (y < 0) {
			visible = false;
			sprite.setVisible(false);
		}
	}

	// Checks for a collision
	public final void checkHit(Sprite hitSprite) {

		// MIDP collisions need both sprites visible, so a hidden explosion never scores.
		if (sprite.collidesWith(hitSprite, false) == true && visible == true) {
			game.addScore(10);
			game.midlet.sound.play(SoundPlayer.HIT_GOON);
			sprite.setVisible(false);
			hitSprite.setVisible(false);
			visible = false;
		}

	}

}
