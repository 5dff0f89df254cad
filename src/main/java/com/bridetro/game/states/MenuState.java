/*
 * Shows the title screen and logo, and calls gsm.set with a new DemoState on the first fresh
 * touch. The camera is set to a 282.35294 by 500 view, so its centre is about (141.2, 250), and
 * the logo is centred horizontally and drawn 90 units above that centre.
 */
package com.bridetro.game.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * 
 * MAIN MENU CLASS
 *
 */
public class MenuState extends State {
	private Texture titleScreen;
	private Texture playButton;
	private Texture titleLogo;

	public MenuState(GameStateManager gsm) {
		super(gsm);
		// edit according to viewport
		cam.setToOrtho(false, 282.35294f, 500);
		titleScreen = new Texture("titleScreen.jpg");
		playButton = new Texture("playBtn.png");
		titleLogo = new Texture("titleLogo.png");
	}

	@Override
	protected void handleInput() {
		// justTouched is true only on the frame a touch begins, so holding the touch does not
		// create further DemoStates.
		if(Gdx.input.justTouched())
			gsm.set(new DemoState(gsm));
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
		sb.draw(titleLogo, (cam.position.x - titleLogo.getWidth() / 2), cam.position.y + 90 );
		sb.end();
	}

	@Override
	public void dispose() {
		titleScreen.dispose();
		playButton.dispose();
		titleLogo.dispose();
	}

}
