package main;

import javax.microedition.lcdui.Graphics;

import unnamed.Screen;

/**
 * The line of score, lives and level in the top band.
 */
public final class Hud {

	// References
	private Game game;

	private String line = "";

	public Hud(Game game) {
		this.game = game;
	}

	// Makes the line from the round
	public final void update() {
		line = "Score " + game.score + "  Lives " + game.health + "  Level " + game.level;
	}

	// Paints the line in the top band
	public final void draw() {
		game.graphics.setColor(0x000000);
		game.graphics.fillRect(0, 0, Screen.width, Midlet.V_Advert_H);
		game.graphics.setColor(0xffffff);
		game.graphics.drawString(line, 2, 2, Graphics.TOP | Graphics.LEFT);
	}

}
