package main;

/**
 * Whether the host runs the game or has paused it.
 */
public final class GameState {

	public static final int RUNNING = 1, PAUSED = 2;

	public static int current;

}
