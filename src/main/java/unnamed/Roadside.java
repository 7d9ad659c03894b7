/*
 * Draws a trail of Game.roadsideImages under a moving point. paint records the point, and update
 * shifts each stored x one slot back, so image i sits where the point was i updates earlier. A
 * phase counter slides the pattern down and wraps.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

public final class Roadside {

	private int spacing = 3;
	
	/**
	 * Five slots, so Game.roadsideImages may hold at most five images.
	 */
	private int[]			xOffsets = new int[5],
							yOffsets = new int[5];

	private int baseX, baseY;
	
	private int phase;
	
	// Resets phase variable
	public final void reset() {

		phase = 0;

		for (int i = 0; i < Game.roadsideImages.length; i++) {
			// Off-screen start keeps the trail hidden until updates fill the slots.
			xOffsets[i] = -Screen.width;
			yOffsets[i] = -Screen.height;
		}
	}

	// Paints the roadside
	public final void paint(Graphics graphics, int posX, int posY) {

		baseX = posX;
		baseY = posY + phase;

		for (int i = 0; i < Game.roadsideImages.length; i++) {

			// While phase is nonzero, four extra copies of the first image fill the gap above it.
			if (phase > 0 && i == 0) {
				
				// Bottom scroll
				
				graphics.drawImage(Game.roadsideImages[i], xOffsets[i], //
						baseY - Game.roadsideImages[0].getHeight() / spacing, //
						Graphics.HCENTER | Graphics.VCENTER);
				
				graphics.drawImage(Game.roadsideImages[i], xOffsets[i], //
						baseY - 2 * Game.roadsideImages[0]
								.getHeight() / spacing, //
						Graphics.HCENTER | Graphics.VCENTER);
				
				graphics.drawImage(Game.roadsideImages[i], xOffsets[i], //
						baseY - 3 * Game.roadsideImages[0].getHeight()
								/ spacing, //
						Graphics.HCENTER | Graphics.VCENTER);
				
				graphics.drawImage(Game.roadsideImages[i], xOffsets[i], //
						baseY - 4 * Game.roadsideImages[0].getHeight()
								/ spacing, //
						Graphics.HCENTER | Graphics.VCENTER);
			}
			
			graphics.drawImage(Game.roadsideImages[i], xOffsets[i], //
					baseY + i * Game.roadsideImages[0].getHeight()
							/ spacing, //
					Graphics.HCENTER | Graphics.VCENTER);
		}
		

	}

	// Updates the roadside
	public final void update() {

		phase++;

		// Walking from the end lets each slot be copied onward before it is overwritten.
		for (int i = Game.roadsideImages.length - 1; i >= 0; i--) {
			if (i == 0) {
				xOffsets[i] = baseX;
			} else {
				xOffsets[i] = xOffsets[i - 1];
			}
		}

		// Wraps at a third of the first image's height, e.g. 30 pixels gives phases 0 to 9.
		if (phase >= Game.roadsideImages[0].getHeight() / spacing) {
			phase = 0;
		}			
	}
}
