/*
 * Loads the music and three effects from bundled resources and prefetches them. The music is set
 * to loop. play starts one sound by constant when Settings.soundEnabled is true, and stop halts
 * the music. Null players are skipped.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import main.Midlet;

public final class SoundPlayer {

	// Sound assets
	private Player	music,
					pickupSound,
					hitSound,
					scratchSound;
	
	// Sounds
	public final static int 	MUSIC = 1, 
			PICKUP = 3, 
			HIT_GOON = 4, 
			SCRATCH = 5;
	
	public SoundPlayer(Midlet midlet) {
		// One try covers all four, so a failure leaves that player and every later one null.
		try {

			music = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/music.mid"), "audio/midi");

			pickupSound = Manager.createPlayer(this.getClass()
					.getResourceAsStream("/sound/goodie.wav"), "audio/x-wav");

			hitSound = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/enemyhit.wav"),
					"audio/x-wav");

			scratchSound = Manager.createPlayer(this.getClass()
					.getResourceAsStream("/sound/scratch.wav"), "audio/x-wav");

		} catch (IOException ioe) {
		} catch (MediaException me) {
		}
		// A prefetch failure also skips the prefetches after it.
		try {

			if (music != null)
				music.prefetch();
			if (hitSound != null)
				hitSound.prefetch();
			if (scratchSound != null)
				scratchSound.prefetch();
			if (pickupSound != null)
				pickupSound.prefetch();

		} catch (MediaException me) {
		}

		// -1 loops indefinitely; MMAPI allows this only before the player starts.
		if (music != null)
			music.setLoopCount(-1);
	}

	// Plays sound
	public final void play(int index) {
		if (Settings.soundEnabled == true) {
			// Other index values are ignored, and start failures are dropped.
			if (index == MUSIC && music != null) {
				try {
					music.start();
				} catch (MediaException e) {
					return;
				}
			} else if (index == HIT_GOON && hitSound != null) {
				try {
					hitSound.start();
				} catch (MediaException e) {
					return;
				}

			} else if (index == PICKUP && pickupSound != null) {
				try {
					pickupSound.start();
				} catch (MediaException e) {
					return;
				}

			} else if (index == SCRATCH && scratchSound != null) {
				try {
					scratchSound.start();
				} catch (MediaException e) {
					return;
				}
			}
		}
	}

	// Stops the music
	public final void stop(int index) {
		// Stops only the music; index is not used.
		try {
			if (music != null)
				music.stop();
		} catch (MediaException e) {

		}
	}
	
}
