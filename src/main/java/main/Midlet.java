package main;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.SoundPlayer;
import unnamed.UpdateTask;

/**
 * The MIDlet the host starts: it creates the sound and the game screen and runs both tasks.
 */
public final class Midlet extends MIDlet {

	// Height of the top band kept for an advert, and the space below it
	public static final int V_Advert_H = 20, V_ADVERT_SPACE = 4;

	// Order of the update task's calls
	public static int updateOrder = 1;

	// References
	public SoundPlayer sound;
	Game game;
	Timer timer;

	// Starts the game, or resumes it after a pause
	protected final void startApp() {
		if (game == null) {
			sound = new SoundPlayer(this);
			game = new Game(this);
			timer = new Timer();
			timer.schedule(new GameTask(game), 0, 50);
			timer.schedule(new UpdateTask(this, game.scene, game.hud, game), 0, 50);
		}
		Display.getDisplay(this).setCurrent(game);
		GameState.current = GameState.RUNNING;
	}

	// Freezes the round
	protected final void pauseApp() {
		GameState.current = GameState.PAUSED;
	}

	// Stops both tasks
	protected final void destroyApp(boolean unconditional) {
		timer.cancel();
	}

}
