package unnamed;

/**
 * Player settings.
 */
public final class Settings {

	// Flipped by the game screen's Sound command
	public static boolean soundEnabled = true;

}
