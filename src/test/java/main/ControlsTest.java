/*
 * Drives the booted game's input handlers directly (keys, pointer and the command listener), then
 * runs the game task by hand and checks where the car ends up, the round state after game over and
 * the music player's state. Each test starts from the round that Booted resets, so the car begins
 * where reset places it.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Player;

import org.junit.Test;

import unnamed.Screen;
import unnamed.Settings;

/**
 * Steering by keys and touch, a new round after game over, and the Sound command.
 */
public class ControlsTest extends Booted {

	// Runs the game task until the car stops moving sideways
	private void steer() {
		// x starts at -1, so the loop runs at least once unless the car sits at -1. It stops when
		// a run leaves X unchanged, or after 100 runs so a car that never stops cannot hang the
		// test.
		for (int i = 0, x = -1; i < 100 && car.getX() != x; i++) {
			x = car.getX();
			gameTask.run();
		}
	}

	@Test
	public void keysSteerTheCarUpToEachWallAndReleaseStopsIt() {
		int wall = game.road.wallImages[0].getWidth();
		game.keyPressed(game.getKeyCode(Canvas.LEFT));
		steer();
		// The car may pass the wall's inner edge by less than one step; with a wall 10 wide and
		// speed 4, X must be 6 to 9.
		assertTrue(car.getX() < wall && car.getX() >= wall - Game.speed);

		game.keyPressed(game.getKeyCode(Canvas.RIGHT));
		steer();
		int right = car.getX() + car.getWidth();
		assertTrue(right > Screen.width - wall && right <= Screen.width - wall + Game.speed);

		// One run with LEFT held, then release: the next run must leave X where it is.
		game.keyPressed(game.getKeyCode(Canvas.LEFT));
		gameTask.run();
		game.keyReleased(game.getKeyCode(Canvas.LEFT));
		int x = car.getX();
		gameTask.run();
		assertEquals(x, car.getX());
	}

	@Test
	public void touchOnEachHalfSteersAndReleaseStops() {
		int x = car.getX();
		// x = 0 is on the left half, so one run moves the car one step of Game.speed left; the
		// touch at the right edge moves it back.
		game.pointerPressed(0, Screen.height / 2);
		gameTask.run();
		assertEquals(x - Game.speed, car.getX());

		game.pointerPressed(Screen.width - 1, Screen.height / 2);
		gameTask.run();
		assertEquals(x, car.getX());

		game.pointerReleased(Screen.width - 1, Screen.height / 2);
		gameTask.run();
		assertEquals(x, car.getX());
	}

	// Plays the round out: no lives left, the car falls and "Game over" shows
	private void endRound() {
		// Score and level are pushed off their start values so the reset is visible. Losing
		// maxHealth leaves health at 0, which clears Game.playing; ticks then run until
		// Scene.update ends the round, with at most 100 ticks.
		game.addScore(50);
		game.level = 3;
		game.changeLives(-game.maxHealth);
		for (int i = 0; i < 100 && Game.state == Game.playState; i++)
			tick(1);
		assertEquals(Game.overState, Game.state);
	}

	@Test
	public void keyOrTouchAfterGameOverStartsANewRound() {
		endRound();
		// FIRE is neither LEFT nor RIGHT, but once the round is over keyPressed resets on any key.
		game.keyPressed(game.getKeyCode(Canvas.FIRE));
		assertEquals(Game.playState, Game.state);
		assertTrue(Game.playing && Game.scrolling);
		assertEquals(game.maxHealth, game.health);
		assertEquals(0, game.score);
		assertEquals(1, game.level);

		endRound();
		// In play a touch at 0,0 would steer left; here it only starts a new round.
		game.pointerPressed(0, 0);
		assertEquals(Game.playState, Game.state);
		assertEquals(0, game.score);
	}

	@Test
	public void soundCommandTurnsTheMusicOffAndOn() throws Exception {
		// Displayable has no public getter for its commands or listener, so they are read by
		// reflection; the first command is the Sound command from Game's constructor.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
		commands.setAccessible(true);
		listener.setAccessible(true);
		Command sound = (Command) ((Vector<?>) commands.invoke(game)).elementAt(0);
		assertEquals("Sound", sound.getLabel());

		((CommandListener) listener.invoke(game)).commandAction(sound, game);
		// commandAction only flips Settings.soundEnabled, so the update task runs before the music
		// player's state is checked.
		updateTask.run();
		assertFalse(Settings.soundEnabled);
		assertNotEquals(Player.STARTED, musicState());

		((CommandListener) listener.invoke(game)).commandAction(sound, game);
		updateTask.run();
		assertEquals(Player.STARTED, musicState());
	}

}
