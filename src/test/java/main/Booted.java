package main;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.SoundPlayer;
import unnamed.UpdateTask;

/**
 * Boots the real Midlet headless in MicroEmulator once, stops its timer and drives the ticks by
 * hand, so that every run is the same.
 */
abstract class Booted {

	static Midlet midlet;
	static GameTask gameTask;
	static UpdateTask updateTask;
	// Ticks that the Midlet's own timer ran before it was stopped
	static int startDelay;

	Game game;
	Sprite car;

	// Boots once, then starts a new round whose entities move from the first tick
	@Before
	public void startRound() throws Exception {
		if (midlet == null) {
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
					"main.Midlet" });
			midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
			Thread.sleep(200);
			midlet.timer.cancel();
			Thread.sleep(100);
			startDelay = midlet.game.startDelay;
		}
		game = midlet.game;
		car = game.player.sprite;
		game.reset();
		game.startDelay = 11;
		gameTask = new GameTask(game);
		updateTask = new UpdateTask(midlet, game.scene, game.hud, game);
		game.redraw();
	}

	// Runs both tasks n times, as the timer does
	static void tick(int n) {
		for (int i = 0; i < n; i++) {
			gameTask.run();
			updateTask.run();
		}
	}

	// Waits until the host has shown or hidden the game screen
	static void waitFor(boolean active) throws InterruptedException {
		for (int i = 0; i < 100 && unnamed.Screen.active != active; i++)
			Thread.sleep(20);
	}

	// Reads a pixel of what the game screen shows
	int pixel(int x, int y) throws Exception {
		Field field = GameCanvas.class.getDeclaredField("offscreenBuffer");
		field.setAccessible(true);
		int[] rgb = new int[1];
		((Image) field.get(game)).getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	// State of SoundPlayer's music player
	static int musicState() throws Exception {
		Field field = SoundPlayer.class.getDeclaredField("music");
		field.setAccessible(true);
		return ((Player) field.get(midlet.sound)).getState();
	}

}
