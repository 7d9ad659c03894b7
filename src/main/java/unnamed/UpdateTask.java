/*
 * Holds the scene, HUD and game. While Screen.active is true, each timer run calls them in one of
 * four fixed sequences; any other Midlet.updateOrder does nothing.
 */
package unnamed;

import java.util.TimerTask;

import main.Game;
import main.Hud;
import main.Midlet;
import main.Scene;

/**
 * Calls each step's updates in the order chosen by Midlet.updateOrder.
 */
public final class UpdateTask extends TimerTask {

	private Scene scene;
	private Hud hud;
	private Game game;
	
	public UpdateTask(Midlet midlet, Scene scene, Hud hud, Game game) {
		this.scene = scene;
		this.hud = hud;
		this.game = game;
	}
	
	public final void run() {
		// Update
		if (Screen.active == true) {

			if (Midlet.updateOrder == 1) {

				scene.update();
				hud.update();
				game.updateSound();

			} else if (Midlet.updateOrder == 2) {

				// Orders 2 and 3 call draw instead of update, and order 3 plays music instead of
				// updateSound.
				hud.draw();
				game.updateSound();
				scene.draw();

			} else if (Midlet.updateOrder == 3) {

				game.playMusic();
				scene.draw();
				hud.update();

			} else if (Midlet.updateOrder == 4) {

				game.updateSound();
				scene.update();
				hud.update();

			}
		}

	}

}
