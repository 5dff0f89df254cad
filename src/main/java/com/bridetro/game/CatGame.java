/*
 * libGDX calls create once, which builds the one SpriteBatch and a stack holding the menu. Each
 * render then clears the screen, updates the top state by the frame's seconds and draws it.
 */
package com.bridetro.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridetro.game.states.GameStateManager;
import com.bridetro.game.states.MenuState;

/**
 * Starts on the menu and hands every frame to the state on top.
 */
public class CatGame extends ApplicationAdapter {
	/**
	 * Phone.gsm() reads this field from the same package, so it is not private.
	 */
	GameStateManager gsm;
	private SpriteBatch batch;

	@Override
	public void create() {
		batch = new SpriteBatch();
		gsm = new GameStateManager();
		gsm.push(new MenuState(gsm));
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		gsm.update(Gdx.graphics.getDeltaTime());
		gsm.render(batch);
	}
}
