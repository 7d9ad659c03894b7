package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * The game canvas's size and visibility, with random numbers and image scaling.
 */
public final class Screen {

	public static int width, height;

	// True while the game screen is shown
	public static boolean active;

	private static Random random = new Random();

	// Returns a number from min up to but not including max
	public static int random(int min, int max) {
		return min + random.nextInt(max - min);
	}

	// Resizes an image to the nearest pixel, keeping transparency
	public static Image scaleImage(Image image, int newWidth, int newHeight) {
		int oldWidth = image.getWidth(), oldHeight = image.getHeight();
		int[] oldPixels = new int[oldWidth * oldHeight];
		int[] newPixels = new int[newWidth * newHeight];
		image.getRGB(oldPixels, 0, oldWidth, 0, 0, oldWidth, oldHeight);
		for (int y = 0; y < newHeight; y++) {
			for (int x = 0; x < newWidth; x++) {
				newPixels[y * newWidth + x] = oldPixels[y * oldHeight / newHeight * oldWidth + x
						* oldWidth / newWidth];
			}
		}
		return Image.createRGBImage(newPixels, newWidth, newHeight, true);
	}

}
