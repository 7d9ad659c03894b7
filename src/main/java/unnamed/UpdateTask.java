package unnamed;

import java.util.TimerTask;

import main.Game;
import main.Hud;
import main.Midlet;
import main.Scene;

/**
 * Calls each step's updates in the order chosen by Midlet.Present.
 */
public final class UpdateTask extends TimerTask {

	private Scene scene;
	private Hud hud;
	private Game soundPlayer;
	
	public UpdateTask(Midlet midlet, Scene scene, Hud hud, Game soundPlayer) {
		this.scene = scene;
		this.hud = hud;
		this.soundPlayer = soundPlayer;
	}
	
	public final void run() {
		// Update
		if (Screen.active == true) {

			// Values other than 1 to 4 skip the whole tick.
			if (Midlet.Present == 1) {

				scene.update();
				hud.update();
				soundPlayer.updateSound();

			} else if (Midlet.Present == 2) {

				hud.draw();
				soundPlayer.updateSound();
				scene.draw();

			} else if (Midlet.Present == 3) {

				soundPlayer.playMusic();
				scene.draw();
				hud.update();

			} else if (Midlet.Present == 4) {

				soundPlayer.updateSound();
				scene.update();
				hud.update();

			}
		}

	}

}
