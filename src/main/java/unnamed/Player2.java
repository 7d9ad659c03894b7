/*
 * Drives the player sprite: it loads and scales the sheet, places the sprite near the bottom of
 * the screen, moves it sideways from touch input and picks an animation for its direction and
 * health. A shared static state is set by onTouch, onRelease or the static move methods, and
 * update reads it each tick. update also steps the explosion and shadow and tests the explosion
 * against the first game.enemyCount enemy sprites. When Game.playing is false, the sprite switches
 * to falling frames and moves down. loadSprite must run before reset, render or update, because
 * all three use the sprite.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.Game;

/**
 * State and its constants are static, so every instance shares one state.
 */
public final class Player2 {

	private Game game;
	private int touchX;
	public 	static int STATE_LEFT	= 0;
	public 	static int state;
	private static int STATE_IDLE = 1;
	public 	static int STATE_RIGHT = 2;
	public Sprite sprite;
	private int frameColumns = 6;
	private int frameRows = 3;
	/**
	 * The ten sequences have distinct lengths (1, 2, 3, 4, 6, 8, 10, 12, 14 and 24), and update
	 * uses those lengths to tell which one is set. Their indices 0 to 17 fit the 6 by 3 sheet.
	 */
	private int[] leftFrames = { 0 };
	private int[] idleFrames = { 1, 1 };
	private int[] rightFrames = { 2, 2, 2 };
	//mid
	private int[] leftFramesMid = { 3, 4, 3, 4 };
	private int[] idleFramesMid = { 5, 6, 5, 6, 5, 6 };
	private int[] rightFramesMid = { 7, 8, 7, 8, 7, 8, 7, 8 };
	//low
	private int[] leftFramesLow = { 9, 10, 9, 10, 9, 10, 9, 10, 9, 10 };
	private int[] idleFramesLow = { 11, 12, 11, 12, 11, 12, 11, 12, 11, 12, 11, 12 };
	private int[] rightFramesLow = { 13, 14, 13, 14, 13, 14, 13, 14, 13, 14, 13, 14, 13, 14 };
	private int[] fallFrames = { 15, 16, 17, 15, 16, 17, 15, 16, 17, 15, 16, 17, 15, 16, 17, 15, 16, 17, 15, 16, 17, 15, 16, 17 };

	private int playerX;
	private int playerY;
	/**
	 * Copied from Game.speed in reset and added to Game.speed on each falling step.
	 */
	private int fallSpeed;
	private Roadside shadow;
	private Explosion explosion;

	public Player2(Game game) {
		this.game = game;
		shadow = new Roadside();
		explosion = new Explosion(game);
	}

	public final void loadSprite() {
		Image image;
		try {
			// Each frame becomes a quarter of Game.unitSize square. With unitSize 40 the sheet is
			// scaled to 60 by 30 and cut into 10 by 10 frames.
			image = Screen.scaleImage(
				Image.createImage("/images/game/player.png"),
				(int) (Game.unitSize * 0.25) * frameColumns,
				(int) (Game.unitSize * 0.25) * frameRows
			);
			sprite = new Sprite(
				image, image.getWidth() / frameColumns,
				image.getHeight() / frameRows
			);
			sprite.setFrameSequence(leftFrames);
			explosion.init();
		} catch (IOException e) {
			
		}
	}

	public final void releaseSprite() {
		sprite = null;
	}

	public final void reset() {
		
		playerX 	= (Screen.width - sprite.getWidth()) / 2;
		// With marginUnit 4 and a roadside image 20 high, the sprite's bottom sits 40 pixels above
		// the screen bottom.
		playerY 	= (Screen.height - sprite.getHeight()) - ((Game.marginUnit / 2) * Game.roadsideImages[0].getHeight());
		state 		= STATE_IDLE;
		fallSpeed 	= Game.speed;
		sprite.setFrameSequence(leftFrames);
		// The explosion is centred vertically on the sprite, as in updateEffects().
		explosion.reset(playerX, playerY + sprite.getHeight() / 2);
	}

	public final void render(Graphics graphics) {
		
		// Painting order puts the explosion under the shadow, and the sprite on top of both.
		explosion.paint(graphics);
		// The shadow goes at the sprite's lower edge.
		shadow.paint(graphics, playerX, playerY + sprite.getHeight());
		// Here playerX is the sprite's horizontal centre.
		sprite.setPosition(playerX - sprite.getWidth() / 2, playerY);
		sprite.paint(graphics);
	}

	public final void updateEffects() {
		explosion.trigger(playerX , playerY + sprite.getHeight() / 2);
	}

	public  static void moveRight() {
		state = STATE_RIGHT;
	}
	
	public static void moveLeft() {
		state = STATE_LEFT;
	}
	public static void stop() {
		state = STATE_IDLE;
	}
	public final void onTouch(int x, int y)
    {
        touchX = x;
        // A touch on the left half moves the player left, on the right half right
        if(touchX < Screen.width / 2)
        {
        	moveLeft();
        } else
        {
        	moveRight();
        }
    }

    public final void onRelease(int x, int y)
    {
    	state = STATE_IDLE;
    	// This restores the one-frame sequence, and the next update then picks frames by health.
    	sprite.setFrameSequence(leftFrames);
    }

    /**
     * Only stores the value.
     */
    public final void setTouchX(int x)
    {
        touchX = x;
    }
	public final void update() {
		explosion.animate();
		this.shadow.update();
		sprite.nextFrame();
		
		for (int i = 0; i < game.enemyCount; i++) {
			explosion.checkHit(game.enemies[i].sprite);
		}
		
		if (Game.playing == true)
        {
			
			// Health bands use integer halving. With maxHealth 6, health 3 to 6 gives the first
			// set, 2 gives the mid set and 1 gives the low set. With maxHealth 5, no health value
			// reaches the mid set. At health 0 or below, the sequence is left unchanged.
			if (state == STATE_LEFT)
	        {
	            if(game.health >= game.maxHealth / 2)
	            {
	               // Checking length first keeps a running sequence from being reset to its first
	               // frame on every tick, because setFrameSequence restarts the animation.
	               if(sprite.getFrameSequenceLength() != idleFrames.length)
	                   sprite.setFrameSequence(idleFrames);
	            } else
	            if(game.health < game.maxHealth / 2 && game.health > 1)
	            {
	            	if(sprite.getFrameSequenceLength() != idleFramesMid.length)
	                   sprite.setFrameSequence(idleFramesMid);
				}else
			    if(game.health == 1)
			    {
			    	if(sprite.getFrameSequenceLength() != idleFramesLow.length)
			    		sprite.setFrameSequence(idleFramesLow);
			    }
	        } else
	        if(state == STATE_RIGHT)	
	        {
	            if(game.health >= game.maxHealth / 2)
	            {	
	            	if(sprite.getFrameSequenceLength() != rightFrames.length)
	                   sprite.setFrameSequence(rightFrames);
	            } else
	            if(game.health < game.maxHealth / 2 && game.health > 1)
	            {
	            	if(sprite.getFrameSequenceLength() != rightFramesMid.length)
	                   sprite.setFrameSequence(rightFramesMid);
				}else
			    if(game.health == 1)
			    {
			    	if(sprite.getFrameSequenceLength() != rightFramesLow.length)
			    		sprite.setFrameSequence(rightFramesLow);
			    }
	        } else
        		   if(game.health >= game.maxHealth / 2)
		            {	
		            	if(sprite.getFrameSequenceLength() != leftFrames.length)
		                   sprite.setFrameSequence(leftFrames);
		            } else
		            if(game.health < game.maxHealth / 2 && game.health > 1)
		            {
		            	if(sprite.getFrameSequenceLength() != leftFramesMid.length)
		                   sprite.setFrameSequence(leftFramesMid);
					}else
				    if(game.health == 1)
				    {
				    	if(sprite.getFrameSequenceLength() != leftFramesLow.length)
				    		sprite.setFrameSequence(leftFramesLow);
				    }
			// move sideways unless touching the border image on that side
        	if (state == STATE_LEFT && !(sprite.collidesWith(game.road.wallImages[0], 0, 0, false))) {
        		playerX -= Game.speed;
            }
            // The same image is tested at the right edge, at Screen.width minus its width.
            if (state == STATE_RIGHT && !(sprite.collidesWith(game.road.wallImages[0],Screen.width - (game.road.wallImages[0].getWidth()), 0, false))) {
                playerX += Game.speed;
            }
        } else
        {
            if(sprite.getFrameSequenceLength() != fallFrames.length)
                sprite.setFrameSequence(fallFrames);
            // With Game.speed 3 at reset, the sprite drops 6 pixels per update.
            playerY += Game.speed + fallSpeed;
        }
	}
}
