package main;

import javax.microedition.lcdui.Graphics;

import unnamed.Item;
import unnamed.Screen;
import unnamed.Vehicle;

/**
 * Paints the round, fires the player's blast and ends the round after the car's fall.
 */
public final class Scene {

	// References
	private Game game;

	public Scene(Game game) {
		this.game = game;
	}

	// Fires the blast and ends the round once the falling car has left the screen
	public final void update() {
		game.player.updateEffects();
		if (Game.playing == false && game.player.sprite.getY() > Screen.height) {
			Game.state = Game.overState;
			Game.scrolling = false;
		}
	}

	// Paints the round into the game's off-screen graphics
	public final void draw() {
		Graphics graphics = game.graphics;

		game.road.paintWalls(graphics);
		game.road.paintObjects(graphics);

		for (int i = 0; i < Game.itemCount; i++) {
			Item item = game.items[i];
			item.sprite.setPosition(item.x, item.y);
			item.sprite.paint(graphics);
			if (item.flashing == true)
				item.flashSprite.paint(graphics);
		}

		// The vehicle pick-up, with the roadside trail below it
		Vehicle vehicle = game.vehicle;
		if (vehicle.sprite.isVisible() == true)
			game.roadside.paint(graphics, vehicle.x + vehicle.sprite.getWidth() / 2, vehicle.y
					+ vehicle.sprite.getHeight());
		vehicle.sprite.setPosition(vehicle.x, vehicle.y);
		vehicle.sprite.paint(graphics);

		game.pickup.sprite.setPosition(game.pickup.x, game.pickup.y);
		game.pickup.sprite.paint(graphics);

		for (int i = 0; i < game.enemyCount; i++)
			game.enemies[i].paint(graphics);

		game.player.render(graphics);

		if (Game.state != Game.playState) {
			graphics.setColor(0xffffff);
			graphics.drawString("Game over", Screen.width / 2, Screen.height / 2, Graphics.HCENTER
					| Graphics.BASELINE);
		}
	}

}
