package main;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Enemy;
import unnamed.Explosion;
import unnamed.Item;
import unnamed.Pickup;
import unnamed.Player2;
import unnamed.Road;
import unnamed.Roadside;
import unnamed.Screen;
import unnamed.Settings;
import unnamed.SoundPlayer;
import unnamed.Vehicle;

/**
 * The game screen: it loads the round's parts, starts a round, draws it, keeps its score and
 * takes the player's keys, touches and Sound command.
 */
public final class Game extends GameCanvas implements CommandListener {

	// Round state
	public static int	difficulty = 4,
						state,
						playState = 1,
						overState = 2,
						mode,
						playMode = 1,
						itemCount = 3,
						scrollSpeed,
						hitCount,
						unitSize,
						marginUnit = 4,
						speed = 4;

	public static boolean	scrolling,
							paused,
							playing;

	// Images shared by several parts
	public static Image[] roadsideImages = new Image[3];
	public static Image countdownImage, explosionImage;

	// References
	public Midlet midlet;
	public Road road;
	public Player2 player;
	public Roadside roadside;
	public Item[] items = new Item[itemCount];
	public Enemy[] enemies;
	public Pickup pickup;
	public Vehicle vehicle;
	Scene scene;
	Hud hud;
	Graphics graphics;

	// General
	public int	enemyCount = 3,
				startDelay,
				level,
				maxLevel = 5,
				health,
				maxHealth = 6;
	int score;
	private boolean musicOn;

	public Game(Midlet midlet) {
		super(false);
		this.midlet = midlet;
		Screen.width = getWidth();
		Screen.height = getHeight();
		unitSize = Screen.width / 2;
		graphics = getGraphics();

		// Frames are a quarter unit square, as the player's and the enemies'
		int frame = (int) (unitSize * 0.25);
		try {
			for (int i = 0; i < roadsideImages.length; i++)
				roadsideImages[i] = loadImage("roadside" + i, frame / 2, frame / 2);
			countdownImage = loadImage("countdown", 2 * frame, frame);
			explosionImage = loadImage("explosion", Explosion.cols * frame, Explosion.rows * frame);

			Image itemImage = loadImage("item", 2 * frame, frame);
			Image flashImage = loadImage("flash", 3 * frame, frame);
			for (int i = 0; i < itemCount; i++) {
				items[i] = new Item(this);
				items[i].sprite = new Sprite(itemImage, frame, frame);
				items[i].flashSprite = new Sprite(flashImage, frame, frame);
			}

			vehicle = new Vehicle(this);
			vehicle.sprite = new Sprite(loadImage("vehicle", 4 * frame, frame), frame, frame);
			pickup = new Pickup();
			pickup.sprite = new Sprite(loadImage("pickup", 2 * frame, frame), frame, frame);
		} catch (IOException e) {
		}

		road = new Road();
		road.load();
		player = new Player2(this);
		player.loadSprite();
		roadside = new Roadside();
		enemies = new Enemy[enemyCount];
		for (int i = 0; i < enemyCount; i++) {
			enemies[i] = new Enemy(this);
			enemies[i].load(i);
		}
		scene = new Scene(this);
		hud = new Hud(this);
		addCommand(new Command("Sound", Command.SCREEN, 1));
		setCommandListener(this);
		reset();
	}

	// Loads a game image scaled to the given size
	private static Image loadImage(String name, int width, int height) throws IOException {
		return Screen.scaleImage(Image.createImage("/images/game/" + name + ".png"), width, height);
	}

	// Starts a round
	public final void reset() {
		scrollSpeed = 4;
		health = maxHealth;
		score = 0;
		level = 1;
		startDelay = 0;

		road.reset();
		player.reset();
		roadside.reset();
		for (int i = 0; i < enemyCount; i++)
			enemies[i].reset(0);
		for (int i = 0; i < itemCount; i++)
			items[i].spawn(Screen.random(items[i].sprite.getWidth(), Screen.width - 2
					* items[i].sprite.getWidth()), -Screen.random(items[i].sprite.getHeight(),
					Screen.height), scrollSpeed);
		vehicle.spawn(Screen.random(vehicle.sprite.getWidth(), Screen.width - 2
				* vehicle.sprite.getWidth()), -Screen.random(vehicle.sprite.getHeight(),
				Screen.height));
		pickup.respawn();

		// Set last, so the tasks move nothing before the round is placed
		mode = playMode;
		scrolling = playing = true;
		state = playState;
	}

	// Paints the round and the HUD to the screen
	public final void redraw() {
		scene.draw();
		hud.draw();
		flushGraphics();
	}

	// Adds to the score
	public final void addScore(int points) {
		score = score + points;
	}

	// Adds to the health; with none left the car falls
	public final void changeLives(int lives) {
		health = health + lives;
		if (health <= 0)
			playing = false;
	}

	// Makes the road one step faster
	public final void nextPhase() {
		scrollSpeed++;
	}

	// Plays the music
	public final void playMusic() {
		midlet.sound.play(SoundPlayer.MUSIC);
	}

	// Starts or stops the music when the sound setting changes
	public final void updateSound() {
		if (musicOn != Settings.soundEnabled) {
			musicOn = Settings.soundEnabled;
			if (musicOn == true)
				playMusic();
			else
				midlet.sound.stop(SoundPlayer.MUSIC);
		}
	}

	// Flips the sound setting
	public final void commandAction(Command command, Displayable displayable) {
		Settings.soundEnabled = !Settings.soundEnabled;
	}

	// LEFT and RIGHT steer as a touch on that half does; once the round has ended, a new one starts
	protected final void keyPressed(int keyCode) {
		if (state != playState)
			reset();
		else if (getGameAction(keyCode) == LEFT)
			Player2.moveLeft();
		else if (getGameAction(keyCode) == RIGHT)
			Player2.moveRight();
	}

	protected final void keyReleased(int keyCode) {
		Player2.stop();
	}

	protected final void pointerPressed(int x, int y) {
		if (state != playState)
			reset();
		else
			player.onTouch(x, y);
	}

	protected final void pointerReleased(int x, int y) {
		player.onRelease(x, y);
	}

	protected final void showNotify() {
		Screen.active = true;
		paused = false;
	}

	protected final void hideNotify() {
		Screen.active = false;
		paused = true;
	}

}
