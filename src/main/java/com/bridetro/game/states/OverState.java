/*
 * Each update polls for a new touch. On one, the manager swaps in a fresh menu and disposes this
 * screen, which frees both textures loaded in the constructor. render draws the title picture from
 * the view's corner with the game-over picture over it.
 */
package com.bridetro.game.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * 
 * GAME OVER SCREEN
 *
 */
public class OverState extends State {
	private Texture titleScreen;
	private Texture gameOver;

	public OverState(GameStateManager gsm) {
		super(gsm);
		cam.setToOrtho(false, 282.35294f, 500);
		titleScreen = new Texture("titleScreen.jpg");
		gameOver = new Texture("gameover.png");
	}

	@Override
	protected void handleInput() {
		if(Gdx.input.justTouched())
			gsm.set(new MenuState(gsm));
	}

	@Override
	public void update(float dt) {
		handleInput();
	}

	@Override
	public void render(SpriteBatch sb) {
		sb.setProjectionMatrix(cam.combined);
		sb.begin();
		sb.draw(titleScreen, 0, 0);
		// setToOrtho puts the camera at the view's centre, so the picture is centred across the
		// view and its bottom edge sits at half height, y 250.
		sb.draw(gameOver, cam.position.x - gameOver.getWidth() / 2, cam.position.y);
		sb.end();
	}

	@Override
	public void dispose() {
		titleScreen.dispose();
		gameOver.dispose();
	}

}
