package com.bridetro.game;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.bridetro.game.states.GameStateManager;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Stand-in for the phone's screen and GL thread, which Robolectric does not run: starts
 * AndroidLauncher as Android does, makes a 480 by 850 surface, draws about 60 frames a second and
 * touches the view as a player would. Played from the command line as
 * mvn test -Dtest=Phone -Dseconds=5 -Dtouches="0.5@100,400 1-3@460,400"
 * (a tap at 0.5 s at x 100, y 400; a hold from 1 s to 3 s at x 460; screen pixels).
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class}, (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
	private AndroidGraphics graphics;
	private CatGame game;

	public Phone start() {
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		graphics = (AndroidGraphics) launcher.getGraphics();
		game = (CatGame) launcher.getApplicationListener();
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, 480, 850);
		return this;
	}

	public GameStateManager gsm() {
		return game.gsm;
	}

	public void frames(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			Thread.sleep(16);
			graphics.onDrawFrame(GL);
		}
	}

	/**
	 * The game sees the touch from the next frame on.
	 */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	public void tap(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	@Test
	public void play() throws InterruptedException {
		start();
		float seconds = Float.parseFloat(System.getProperty("seconds", "5"));
		String[] touches = System.getProperty("touches", "").trim().split("\\s+");
		boolean[] down = new boolean[touches.length], up = new boolean[touches.length];
		long first = System.nanoTime();
		for (float t = 0; t < seconds; t = (System.nanoTime() - first) / 1e9f) {
			for (int i = 0; i < touches.length; i++) {
				if (touches[i].isEmpty() || up[i])
					continue;
				String[] when = touches[i].split("@")[0].split("-"), at = touches[i].split("@")[1].split(",");
				float x = Float.parseFloat(at[0]), y = Float.parseFloat(at[1]);
				if (!down[i] && t >= Float.parseFloat(when[0])) {
					touch(MotionEvent.ACTION_DOWN, x, y);
					down[i] = true;
				} else if (down[i] && t >= Float.parseFloat(when[when.length - 1])) {
					touch(MotionEvent.ACTION_UP, x, y);
					up[i] = true;
				}
			}
			frames(1);
		}
	}
}
