package com.bridetro.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

/**
 * A top and a bottom tube with a 100-high opening between them at a random height, and a hit box
 * the size of each tube's texture.
 */
public class Tube {
	private static final int TUBE_GAP = 100;
	// The opening's bottom lies between 120 and 249, so both tubes show in the 400-high view
	// above the ground.
	private static final int LOWEST_OPENING = 120;
	private static final int FLUCTUATION = 130;
	private Texture topTube, bottomTube;
	private Vector2 posTopTube, posBotTube;
	private Rectangle boundsTop, boundsBot;
	private Random rand;
	private boolean visited;

	public Tube(float x) {
		topTube = new Texture("toptube.png");
		bottomTube = new Texture("bottomtube.png");
		rand = new Random();
		posTopTube = new Vector2();
		posBotTube = new Vector2();
		boundsTop = new Rectangle(0, 0, topTube.getWidth(), topTube.getHeight());
		boundsBot = new Rectangle(0, 0, bottomTube.getWidth(), bottomTube.getHeight());
		reposition(x);
	}

	public Texture getTopTube() {
		return topTube;
	}

	public Texture getBottomTube() {
		return bottomTube;
	}

	public Vector2 getPosTopTube() {
		return posTopTube;
	}

	public Vector2 getPosBotTube() {
		return posBotTube;
	}

	public boolean isVisited() {
		return visited;
	}

	public void toggleVisit() {
		visited = !visited;
	}

	/**
	 * Moves both tubes and their hit boxes to x, with a new random opening.
	 */
	public void reposition(float x) {
		posTopTube.set(x, rand.nextInt(FLUCTUATION) + TUBE_GAP + LOWEST_OPENING);
		posBotTube.set(x, posTopTube.y - TUBE_GAP - bottomTube.getHeight());
		boundsTop.setPosition(posTopTube);
		boundsBot.setPosition(posBotTube);
	}

	public boolean collides(Rectangle player) {
		return player.overlaps(boundsTop) || player.overlaps(boundsBot);
	}

	public void dispose() {
		topTube.dispose();
		bottomTube.dispose();
	}
}
