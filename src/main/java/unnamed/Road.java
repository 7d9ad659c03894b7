/*
 * Draws a road strip between two walls across the screen width. The strip is tiled twice
 * vertically so a scroll offset wrapping at screen height gives an endless road. Three roadside
 * objects are drawn at both screen edges. load must precede reset and painting; update advances
 * the scroll per game tick.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;

public final class Road {

	private int 			wallCount = 2,
							objectCount = 3;
	
	private int[]			objectY = new int[objectCount];
	
	// Scroll offset and timers
	private int scroll, timer, unused;

	private Image roadImage;
	public Image[] wallImages = new Image[wallCount];
	private Image[] objectImages = new Image[objectCount];
	
	// Loads assets
	public final void load() {
		try {

			roadImage = Image.createImage("/images/game/road.png");

			// Road takes 90% of the width and each wall 5%, e.g. width 240 gives 216 plus two
			// 12-pixel walls.
			roadImage = Screen.scaleImage(roadImage, Screen.width - (int) (0.1 * Screen.width),
					Screen.height);

			for (int i = 0; i < wallCount; i++) {

				Image image = Image.createImage("/images/game/wall" + i
						+ ".png");

				image = Screen.scaleImage(image, (int) (0.05 * Screen.width),
						Screen.height);

				wallImages[i] = image;

			}

			for (int i = 0; i < objectCount; i++) {

				Image image = Image.createImage("/images/game/roadobject" + i
						+ ".png");

				image = Screen.scaleImage(image, (int) (0.2 * Screen.width),
						(int) (0.2 * Screen.width));

				objectImages[i] = image;
			}

		} catch (IOException e) {
		}
	}

	// Unloads assets 
	public final void unload() {
		roadImage = null;
		for (int i = 0; i < wallCount; i++) {
			wallImages[i] = null;
		}
		for (int i = 0; i < objectCount; i++) {
			objectImages[i] = null;
		}
	}
	
	public final void reset() {
		unused = 0;
		scroll = 0;

		int spacing = 4;

		for (int i = 0; i < objectCount; i++) {
			// Objects start stacked above the screen four heights apart, e.g. height 48 gives 0,
			// -192, -384.
			objectY[i] = -(i * spacing * objectImages[i].getHeight());
		}

		timer = 0;
	}

	// Paints the walls and the road between them
	public final void paintWalls(Graphics graphics) {

		// Copies at scroll and one screen height above cover the screen for any scroll from 0 to
		// Screen.height.
		for (int i = 0; i < 2; i++) {

			graphics.drawImage(wallImages[0], 0, scroll - i * Screen.height,
					Graphics.TOP | Graphics.LEFT);

			graphics.drawImage(roadImage, wallImages[0].getWidth(), scroll
					- i * Screen.height, Graphics.TOP | Graphics.LEFT);

			graphics
					.drawImage(wallImages[1], wallImages[0].getWidth()
							+ roadImage.getWidth(), scroll - i
							* Screen.height, Graphics.TOP | Graphics.LEFT);

		}
	}

	public final void paintObjects(Graphics graphics) {

		for (int i = 0; i < objectCount; i++) {

			graphics.drawImage(objectImages[i], 0, objectY[i],
					Graphics.TOP | Graphics.LEFT);

			graphics.drawImage(objectImages[i], Screen.width,
					objectY[i], Graphics.TOP | Graphics.RIGHT);

			// Objects move while painted, so their speed follows the paint rate. Past the bottom
			// they jump twelve object heights above it, e.g. 320 - 12*48 = -256.
			if (Game.scrolling)
				if (objectY[i] > Screen.height)
					objectY[i] = Screen.height - objectCount * 4 * objectImages[0].getHeight();
				else
					objectY[i] = objectY[i] + Game.scrollSpeed;

		}
	}

	// Updates the scroll offset and the timer
	public final void update() {

		if (scroll < Screen.height)
			scroll = scroll + Game.scrollSpeed;
		else {
			scroll = 0;
		}

		// timer cycles from 0 up to 14000/difficulty and back.
		int wait = 14000 / Game.difficulty;

		if (timer < wait) {
			timer++;
		} else {
			timer = 0;
		}
	}
	
}
