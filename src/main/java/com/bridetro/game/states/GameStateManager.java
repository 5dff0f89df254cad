package com.bridetro.game.states;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Stack;

/**
 * A stack of states; only the one on top is updated and drawn.
 */
public class GameStateManager {
	Stack<State> states;

	public GameStateManager() {
		states = new Stack<State>();
	}

	public void push(State state) {
		states.push(state);
	}

	/**
	 * Disposes the state on top and puts the given one in its place.
	 */
	public void set(State state) {
		states.pop().dispose();
		states.push(state);
	}

	public void update(float dt) {
		states.peek().update(dt);
	}

	public void render(SpriteBatch sb) {
		states.peek().render(sb);
	}
}
