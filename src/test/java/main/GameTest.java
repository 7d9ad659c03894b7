/*
 * Plays parts of a round in the booted Midlet by calling its tasks directly, then checks
 * positions, score, health, level, road speed and offscreen pixels against the placeholder art
 * colours. Tests that put an entity on the car call redraw first, because Scene.draw copies each
 * item's and the vehicle's x and y into its sprite before the game task looks at them.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

import org.junit.Test;

import unnamed.Enemy;
import unnamed.Item;
import unnamed.Screen;
import unnamed.Vehicle;

/**
 * The jobs of a round, through the real Midlet booted headless.
 */
public class GameTest extends Booted {

	// Colours of the placeholder art
	static final int WALL = 0x288c28, ROAD = 0x5a5a5a, PLAYER = 0x2850dc, COUNTDOWN = 0xf0f0f0,
			EXPLOSION = 0xfa961e;

	@Test
	public void startShowsTheRoundAndPlaysMusic() throws Exception {
		// startDelay, saved in Booted, shows that the Midlet's own timer had ticked before it was
		// stopped.
		assertSame(game, Display.getDisplay(midlet).getCurrent());
		assertTrue(startDelay > 0);
		assertEquals(GameState.RUNNING, GameState.current);
		assertEquals(WALL, pixel(1, Screen.height - 1));
		assertEquals(ROAD, pixel(Screen.width / 2, Screen.height / 2));
		assertEquals(PLAYER, pixel(car.getX() + car.getWidth() / 2, car.getY() + 1));
		// The top-right pixel lies in the Hud's black band, which is V_Advert_H tall.
		assertEquals(0x000000, pixel(Screen.width - 1, 1));
		assertEquals(Player.STARTED, musicState());
	}

	@Test
	public void roundScrollsAndTheRoadSpeedsUpEachPhase() {
		Item item = game.items[0];
		Sprite enemy = game.enemies[0].sprite;
		int itemY = item.y, enemyY = enemy.getY(), speed = Game.scrollSpeed;
		gameTask.run();
		// Items move by scrollSpeed per run, enemies by half of it with integer division: at speed
		// 4, items move 4 and enemies move 2.
		assertEquals(itemY + speed, item.y);
		assertEquals(enemyY + speed / 2, enemy.getY());

		// A phase is 2000 / difficulty ticks, and the road speeds up on the one after
		for (int i = 1; i < 2000 / Game.difficulty + 1; i++)
			gameTask.run();
		// At difficulty 4 this is 1 + 500 = 501 runs with the speed unchanged; run 502 adds one.
		assertEquals(speed, Game.scrollSpeed);
		gameTask.run();
		assertEquals(speed + 1, Game.scrollSpeed);
	}

	@Test
	public void eachEnemySwervesOnItsOwn() {
		// A swerve of 15 steps shows in that enemy's frame while another enemy drives straight
		int apart = 0;
		// apart counts consecutive runs in which some enemy's frame differs from enemy 0's, and it
		// drops to 0 on any run where all frames match; the search stops after 5000 runs.
		for (int i = 0; i < 5000 && apart < 10; i++) {
			gameTask.run();
			int frame = game.enemies[0].sprite.getFrame();
			boolean differ = false;
			for (int j = 1; j < game.enemyCount; j++)
				differ = differ || game.enemies[j].sprite.getFrame() != frame;
			apart = differ ? apart + 1 : 0;
		}
		assertEquals(10, apart);
	}

	@Test
	public void vehicleAndPickupComeAfterTheirDelays() {
		Vehicle vehicle = game.vehicle;
		// At difficulty 4 these are 5000 and 4250, values at which the test expects one run to
		// start both.
		vehicle.delay = 20000 / Game.difficulty;
		game.pickup.delayCounter = 17000 / Game.difficulty;
		gameTask.run();
		assertTrue(vehicle.active);
		assertTrue(game.pickup.active);

		int vehicleY = vehicle.y, pickupX = game.pickup.x, pickupY = game.pickup.y;
		gameTask.run();
		assertEquals(vehicleY + Game.scrollSpeed, vehicle.y);
		// The pickup moves by scrollSpeed / 3 on both axes, so diagonally: at speed 4, one pixel
		// each way.
		assertEquals(pickupX + Game.scrollSpeed / 3, game.pickup.x);
		assertEquals(pickupY + Game.scrollSpeed / 3, game.pickup.y);
	}

	@Test
	public void collectedItemScoresRisesFlashesAndFallsAgain() {
		Item item = game.items[0];
		item.x = car.getX();
		item.y = car.getY();
		game.redraw();
		gameTask.run();
		// A collected item scores 10 and starts to hover.
		assertEquals(10, game.score);
		assertEquals(item.stateHover, item.state);

		for (int i = 0; i < 100 && item.state == item.stateHover; i++)
			gameTask.run();
		assertEquals(item.stateFall, item.state);
		assertTrue(item.flashing);
		// spawn puts the flash where the item last was, so the hover ended at 20 + 4 = 24; the new
		// fall starts above the top.
		assertEquals(Midlet.V_Advert_H + Midlet.V_ADVERT_SPACE, item.flashSprite.getY());
		assertTrue(item.y < 0);
	}

	@Test
	public void vehiclePickupRaisesTheLevelNoFurtherThanMaxLevel() {
		Vehicle vehicle = game.vehicle;
		vehicle.x = car.getX();
		vehicle.y = car.getY();
		game.redraw();
		gameTask.run();
		assertEquals(10, game.score);
		assertEquals(2, game.level);
		assertFalse(vehicle.sprite.isVisible());

		// At maxLevel a second pickup still scores but leaves the level unchanged; y and
		// visibility are set again because the first pickup hid the sprite.
		game.level = game.maxLevel;
		vehicle.y = car.getY();
		vehicle.sprite.setVisible(true);
		game.redraw();
		gameTask.run();
		assertEquals(20, game.score);
		assertEquals(game.maxLevel, game.level);
	}

	@Test
	public void crashCostsOneLifePerPassAndChangesTheCarArt() throws Exception {
		Enemy enemy = game.enemies[0];
		int enemyX = enemy.sprite.getX();
		// Health starts at 3 so each loss shows. The first crash pushes the enemy sideways by half
		// its width and shows the countdown art at the screen centre.
		game.health = 3;
		enemy.sprite.setPosition(car.getX(), car.getY());
		gameTask.run();
		assertEquals(2, game.health);
		assertEquals(enemy.sprite.getWidth() / 2, Math.abs(enemy.sprite.getX() - enemyX));
		assertEquals(COUNTDOWN, pixel(Screen.width / 2, Screen.height / 2));

		// Still touching the same enemy costs nothing more; the car shows its mid art
		enemy.sprite.setPosition(car.getX(), car.getY());
		gameTask.run();
		assertEquals(2, game.health);
		assertEquals(4, car.getFrameSequenceLength());

		// Another enemy costs the next life; the car shows its low art
		game.enemies[1].sprite.setPosition(car.getX(), car.getY());
		// Two runs pass before the second loss is checked.
		gameTask.run();
		gameTask.run();
		assertEquals(1, game.health);
		assertEquals(10, car.getFrameSequenceLength());
	}

	@Test
	public void blastRisesFromTheCarAndDestroysAnEnemyItReaches() throws Exception {
		// scene.update fires the blast; after 5 runs its art is expected 5 × scrollSpeed above the
		// car's centre, which is 20 pixels at speed 4.
		game.scene.update();
		for (int i = 0; i < 5; i++)
			gameTask.run();
		assertEquals(EXPLOSION, pixel(car.getX() + car.getWidth() / 2, car.getY()
				+ car.getHeight() / 2 - 5 * Game.scrollSpeed));

		// A fresh round, so the blast meets an enemy placed on the car: the enemy vanishes, the
		// score gains 10 and health is untouched.
		startRound();
		game.scene.update();
		game.redraw();
		Sprite enemy = game.enemies[0].sprite;
		enemy.setPosition(car.getX(), car.getY());
		gameTask.run();
		assertFalse(enemy.isVisible());
		assertEquals(10, game.score);
		assertEquals(game.maxHealth, game.health);
	}

	@Test
	public void outOfLivesTheCarFallsOffThenTheRoundEnds() {
		game.changeLives(-game.maxHealth);
		assertFalse(Game.playing);
		// One tick later the round still plays, because the car has not yet fallen below the
		// screen.
		tick(1);
		assertEquals(Game.playState, Game.state);

		for (int i = 0; i < 100 && Game.state == Game.playState; i++)
			tick(1);
		assertTrue(car.getY() > Screen.height);
		assertEquals(Game.overState, Game.state);
		int itemY = game.items[0].y;
		// After game over scrolling is off, so the items stay where they are.
		tick(1);
		assertEquals(itemY, game.items[0].y);
	}

	@Test
	public void hostPauseFreezesTheRoundAndAHiddenScreenStopsTheUpdates() throws Exception {
		Item item = game.items[0];
		int itemY = item.y;
		// pauseApp sets PAUSED and the game task moves nothing; startApp, with the game already
		// created, only shows it again and sets RUNNING.
		midlet.pauseApp();
		gameTask.run();
		assertEquals(itemY, item.y);
		midlet.startApp();
		gameTask.run();
		assertEquals(itemY + Game.scrollSpeed, item.y);

		// Hidden, the phase clock stops and the update task does nothing
		Display display = Display.getDisplay(midlet);
		// Showing a Form hides the canvas, and hideNotify clears Screen.active; waitFor polls for
		// up to 100 × 20 ms.
		display.setCurrent(new Form(""));
		waitFor(false);
		int speed = Game.scrollSpeed;
		// 502 runs at difficulty 4, one more than a phase plus the run that speeds up the road,
		// yet the speed must not change.
		for (int i = 0; i < 2000 / Game.difficulty + 2; i++)
			gameTask.run();
		assertEquals(speed, Game.scrollSpeed);
		// A car below the screen with playing false would end the round, but the hidden screen
		// keeps the update task idle.
		Game.playing = false;
		car.setPosition(0, Screen.height + 1);
		updateTask.run();
		assertEquals(Game.playState, Game.state);

		display.setCurrent(game);
		waitFor(true);
		// Shown again, the same update call ends the round.
		updateTask.run();
		assertEquals(Game.overState, Game.state);
	}

}
