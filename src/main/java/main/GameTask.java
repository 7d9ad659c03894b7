/*
 * Runs one game frame per timer run. Only while the game state is RUNNING does it do anything.
 * During play it counts ticks toward the next phase, then updates the road, player, roadside and
 * entities in that order, then redraws. The task keeps only its tick counter; all other state it
 * reads and changes lives in the Game instance and Game's static fields.
 */
package main;

import java.util.TimerTask;

import javax.microedition.lcdui.game.Sprite;

import unnamed.Item;
import unnamed.Pickup;
import unnamed.Screen;
import unnamed.SoundPlayer;
import unnamed.Vehicle;

final class GameTask extends TimerTask {
	
	private Game game;
	private int ticks = 0;
	private int interval = 10;
	
	GameTask(Game game) {
		this.game = game;
		
		// Higher difficulty shortens phases, e.g. difficulty 4 gives 500; Game.difficulty must be
		// nonzero.
		interval = 2000 / Game.difficulty;
	}
	
	public final void run() {
		if (GameState.current == GameState.RUNNING) {

			if (Game.scrolling == true && Game.state == Game.playState
					&& Game.mode == Game.playMode) {

				if (Game.paused == false) {
					// ticks climbs to interval+1 before this fires, so a phase lasts interval+2
					// runs (502 at difficulty 4). Pausing freezes only this counter; the updates
					// below still run.
					if (ticks > interval) {
						ticks = 0;
						game.nextPhase();
						// Nothing else moves on the tick the phase changes
						game.redraw();
						return;
					} else{
						ticks++;
					}
				}

				game.road.update();
				game.player.update();
				game.roadside.update();
				updateEntities();
			}

			// Repaints on every running tick, including ticks where nothing moved.
			game.redraw();
		}

	}
	
	/**
	 * Once startDelay exceeds 10 this moves items, enemies, the pick-up and the bonus vehicle and
	 * resolves their contact with the player; before that it only counts startDelay up.
	 */
	private void updateEntities() {
		
		// Entities start moving only after a short start delay
		if (10 < game.startDelay) {

			// Update items
			for (int i = 0; i < Game.itemCount; i++) {

				Item item = game.items[i];

				if (item.state == item.stateFall) {
					item.y = item.y + Game.scrollSpeed;
					if (item.y > Screen.height)
						item.spawn(Screen.random(item.sprite.getWidth(),
								Screen.width - 2 * item.sprite.getWidth()),
								-Screen.random(item.sprite.getHeight(),
										Screen.height), item.speed);
				}

				else if (item.state == item.stateHover) {
					// A hovering item rises to the line under the advert area while hoverOffset
					// counts down; once both reach their limits it flashes and respawns above the
					// screen.
					if ( (item.y <= Midlet.V_Advert_H + Midlet.V_ADVERT_SPACE) &&  (item.hoverOffset <= 0) ) {
						item.flashing = true;
						item.spawn(Screen.random(item.sprite.getWidth(),
								Screen.width - 2 * item.sprite.getWidth()),
								-Screen.random(item.sprite.getHeight(),
										Screen.height), item.speed);
					} else {
						if (item.y >= Midlet.V_Advert_H + Midlet.V_ADVERT_SPACE) {
							item.y = item.y - Game.scrollSpeed;
						}
						if (item.hoverOffset >= 0) {
							item.hoverOffset = item.hoverOffset
									- Game.scrollSpeed;
						}
						// Clamping absorbs overshoot by scrollSpeed, so the check above succeeds
						// on the next tick.
						if (item.y < Midlet.V_Advert_H + Midlet.V_ADVERT_SPACE) {
							item.y = Midlet.V_Advert_H + Midlet.V_ADVERT_SPACE;
						}
						if (item.hoverOffset < 0) {
							item.hoverOffset = 0;
						}
					}
				}
				item.sprite.nextFrame();

				// The flash advances before the frame test, so a flash that starts at frame 0
				// plays one full cycle before flashing clears.
				if (item.flashing == true) {
					item.flashSprite.nextFrame();
				}

				if (item.flashSprite.getFrame() == 0) {
					item.flashing = false;
				}

				// MIDP counts a collision only when both sprites are visible; false selects
				// bounding-box tests.
				if (item.sprite.collidesWith(
						game.player.sprite, //
						false) == true) {

					item.game.addScore(10);
					Game.hitCount = Game.hitCount + 1;
					item.game.midlet.sound.play(SoundPlayer.PICKUP);
					item.sprite.setFrameSequence(item.frameSequence);
					// Lifts the caught item two sprite heights and switches it to hover so it
					// rises instead of falling.
					item.y = item.y - 2 * item.sprite.getHeight();
					item.state = item.stateHover;

				}
			}

			// Update enemy vehicles
			for (int i = 0; i < game.enemyCount; i++) {
				game.enemies[i].update(i);
				game.enemies[i].checkHit(game.player.sprite);
			}

			// Update the pick-up
			Pickup pickup = game.pickup;

			if (pickup.active == true) {
				// Integer division: scrollSpeed 5 moves it 1 pixel each way, and anything below 3
				// leaves it still.
				pickup.y = pickup.y + Game.scrollSpeed / 3;
				pickup.x = pickup.x + Game.scrollSpeed / 3;
				if (pickup.y > Screen.height) {
					pickup.respawn();
				}
				pickup.sprite.nextFrame();
			} else {
				int delay = 17000 / Game.difficulty;
				if (pickup.delayCounter < delay)
					pickup.delayCounter++;
				else {
					pickup.active = true;
					pickup.delayCounter = 0;
				}
			}

			// Update the vehicle
			Vehicle vehicle = game.vehicle;

			if (vehicle.active == true) {
				vehicle.y = vehicle.y + Game.scrollSpeed;
				// Vehicle.spawn also clears active and delay, so a vehicle leaving the screen
				// waits 20000/difficulty ticks before moving again.
				if (vehicle.y > Screen.height)
					vehicle.spawn( //
							Screen.random(vehicle.sprite.getWidth(), Screen.width
									- 2 * vehicle.sprite.getWidth()), //
							-Screen.random(vehicle.sprite.getHeight(),
									Screen.height));
				vehicle.sprite.nextFrame();
			} else {
				int delay = 20000 / Game.difficulty;
				if (vehicle.delay < delay)
					vehicle.delay++;
				else {
					vehicle.active = true;
					vehicle.delay = 0;
				}
			}

			// A hit hides the sprite, so this cannot fire again until spawn shows it.
			if (vehicle.sprite.collidesWith(
					game.player.sprite, //
					false) == true) {

				vehicle.game.addScore(10);
				vehicle.game.midlet.sound.play(SoundPlayer.PICKUP);
				vehicle.sprite.setVisible(false);
				vehicle.y = vehicle.y - vehicle.sprite.getHeight();

				// One level per caught vehicle, capped at maxLevel.
				if (vehicle.game.level < vehicle.game.maxLevel) {
					vehicle.game.level++;
				}

			}

		} else {
			game.startDelay++;
		}
		
	}

}
