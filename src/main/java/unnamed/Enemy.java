/*
 * Controls one enemy car. The car scrolls down at half road speed and sometimes swerves sideways
 * for 15 updates. After leaving the bottom it wraps back above the screen, and it costs the player
 * a life on contact. Each car owns a Roadside trail drawn under its bottom edge. load must run
 * before reset, paint or update, and reset also needs the road's wall images.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.Game;

public final class Enemy {

	// References
	private Game game;
	
	// Enemy vehicle sprite
	public Sprite sprite;		
	/**
	 * Three frames side by side: idle, right, left.
	 */
	private int		cols = 3,
					rows = 1;

	private int direction;
	private static int		DIR_RIGHT = 1,
							DIR_CENTER = 0,
							DIR_LEFT = 2;

	private int	idleFrame = 0,
				rightFrame = 1,
				leftFrame = 2;

	// Position
	private int		posX,
					posY;

	// General
	private boolean moving,
					hitReady;
	
	private int		index,
					delay,
					delayCounter,
					stateFrame,
					speed = 3;

	// Roadside paraphernalia
	private Roadside roadside;
	
	public Enemy(Game game) {
		this.game = game;
		roadside = new Roadside();
	}
	
	// Loads the images and creates the sprite
	public final void load(int index) {

		try {

			this.index = index;

			Image tempImage = Image.createImage("/images/game/enemy" + index
					+ ".png");

			// Each frame is a quarter-unitSize square, e.g. unitSize 40 gives a 30x10 strip of
			// 10x10 frames.
			tempImage = Screen.scaleImage(tempImage, (int) (Game.unitSize * 0.25)
					* cols, (int) (Game.unitSize * 0.25) * rows);

			sprite = new Sprite(tempImage, //
					tempImage.getWidth() / cols, //
					tempImage.getHeight() / rows //
			);

			sprite.setFrame(0);

		} catch (IOException e) {
		}
		
	}
	
	// Clears the objects
	public final void unload() {
		sprite = null;
	}
	
	// Resets the enemy vehicles
	public final void reset(int resetRandomPosY) {
		// posX is the car's centre (paint subtracts half the width), so the whole car stays
		// between the walls.
		posX = Screen.random(
				game.road.wallImages[0].getWidth()
						+ (sprite.getWidth()) / 2,
				Screen.width
						- ((game.road.wallImages[0]
								.getWidth())
								+ (sprite.getWidth()) / 2));
		
		// A nonzero argument keeps posY for the caller to set; 0 stacks cars above the screen
		// three heights apart by index.
		if (resetRandomPosY == 0)
			posY = -sprite.getHeight() - Game.marginUnit / 2
					* Game.roadsideImages[0].getHeight()
					- index * 3 * sprite.getHeight();

		direction = DIR_CENTER;
		stateFrame = 0;
		delay = 1000 / Game.difficulty;
		// Starting above delay hides the countdown until checkHit resets the counter.
		delayCounter = delay + 1;
		moving = false;

		hitReady = true;

		sprite.setVisible(true);
		sprite.setFrame(0);
	}

	// Paints the enemy vehicles
	public final void paint(Graphics graphics) {

		if (sprite.isVisible() == true) {

			int bottom = posY + sprite.getHeight();

			roadside.paint(graphics, posX, bottom);

			sprite.setPosition(posX - sprite
					.getWidth() / 2, posY);
			
			sprite.paint(graphics);
		}
		
		if(delayCounter < delay)
			graphics.drawImage(Game.countdownImage, Screen.width/2, Screen.height/2, Graphics.HCENTER | Graphics.VCENTER);
		
	}

	// Updates their movements
	public final void update(int currentEnemy) {

		roadside.update();

		// Update the sprite frames
		if (direction == DIR_RIGHT) {
			if (sprite.getFrame() != rightFrame)
				sprite.setFrame(rightFrame);
		} else if (direction == DIR_LEFT) {
			if (sprite.getFrame() != leftFrame)
				sprite.setFrame(leftFrame);
		} else {
			if (sprite.getFrame() != idleFrame)
				sprite.setFrame(idleFrame);
		}

		// Update the position
		posY = posY + Game.scrollSpeed / 2;

		if (posY > Screen.height) {

			reset(1);

			// Restarts above the screen, spaced by speed*3 heights rather than by index.
			posY = posY - sprite.getHeight() - Game.marginUnit / 2
					* Game.roadsideImages[0].getHeight() - speed * 3
					* sprite.getHeight();
		}

		if (moving == true) {

			// stateFrame 0 to 14 move the car; the next call stops the swerve without moving or
			// rolling a new one.
			if (15 <= stateFrame) {
				stateFrame = 0;
				direction = DIR_CENTER;
				moving = false;
				return;
			}

			if (stateFrame == 0) {
				// The movement below turns DIR_LEFT and DIR_RIGHT away from the wall they were
				// chosen near.
				if (posX <= game.road.wallImages[0].getWidth()
						+ (sprite.getWidth())) {
					direction = DIR_LEFT;
				} else if (posX >= (Screen.width)
						- (game.road.wallImages[0]
								.getWidth() + (sprite.getWidth()))) {
					direction = DIR_RIGHT;
				} else {
					// Randomly choose direction
					direction = Screen.random(1, 3);
				}
			}

			// Make the vehicle move
			if ((direction == DIR_RIGHT)
					&& (posX >= game.road.wallImages[0]
							.getWidth() + Game.scrollSpeed)) {

				posX = posX - Game.scrollSpeed / 3;

			} else if ((direction == DIR_LEFT)
					&& (posX <= (Screen.width)
							- game.road.wallImages[0]
									.getWidth() - Game.scrollSpeed)) {

				posX = posX + Game.scrollSpeed / 3;
			}

			stateFrame++;

		} else {

			// Each car reacts to its own roll values, 5+5*index, or 8+8*index while still near the
			// top.
			int random = Screen.random(0, 50);

			if (random == 5 + 5 * currentEnemy) {
				moving = true;
			} else if (random == 8 + 8 * currentEnemy && posY < sprite.getHeight()) {
				moving = true;
			}
		}

	}
	
	// Checks for a collision
	public final void checkHit(Sprite playerSprite) {
		
		// hitReady allows one lost life per car until reset, and only in playState.
		if (sprite.collidesWith(playerSprite, false) == true
				&& hitReady == true
				&& Game.state == Game.playState) {

			game.midlet.sound.play(SoundPlayer.SCRATCH);
			game.changeLives(-1);
			hitReady = false;

			// Shoves the car half its width left when there is room and Player2.state is not
			// STATE_RIGHT, else right unless Player2.state is STATE_LEFT.
			if (posX - sprite.getWidth() > game.road.wallImages[0]
					.getWidth() && Player2.state != Player2.STATE_RIGHT)
				posX = posX - sprite.getWidth() / 2;
			else if (Player2.state != Player2.STATE_LEFT)
				posX = posX + sprite.getWidth() / 2;

			delayCounter = 0;
		}

		// Recomputed every call, replacing reset's value, e.g. 125 countdown ticks at difficulty
		// 4.
		delay = 500 / Game.difficulty;

		if (delay > delayCounter) {
			delayCounter++;
		}

	}

}
