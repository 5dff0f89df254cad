/*
 * Tests drive the game through Phone. start builds AndroidLauncher and its surface, frames runs
 * the draw loop, and tap sends a press and a release with a frame after each. The run tests read
 * private fields of DemoState and its sprites through field and call update themselves with small
 * steps, so positions follow from dt alone. drawn lists what a state draws. The rule tests build
 * Cat, Tube and GameStateManager directly, the last with Probe states that log their calls.
 */
package com.bridetro.game.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.bridetro.game.Phone;
import com.bridetro.game.sprites.Cape;
import com.bridetro.game.sprites.Cat;
import com.bridetro.game.sprites.Score;
import com.bridetro.game.sprites.Tube;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each part of the game, played through AndroidLauncher on the stand-in phone, and the rules the
 * game rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private Phone phone = new Phone();

	private State top() {
		return phone.gsm().states.peek();
	}

	private DemoState run() throws Exception {
		phone.start().frames(2);
		phone.tap(100, 400);
		return (DemoState) top();
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	/**
	 * What the state draws, as "picture@x of the region in its sheet".
	 */
	private static String drawn(State state) {
		List<String> drawn = new ArrayList<String>();
		// Only the draw overload taking a region and a position is recorded. The cast needs
		// textures loaded from files, and getRegionX is the region's x inside its sheet, not on
		// screen.
		state.render(new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y) {
				drawn.add(((FileTextureData) region.getTexture().getTextureData()).getFileHandle().name() + "@" + region.getRegionX());
			}
		});
		return String.join(" ", drawn);
	}

	@Test
	public void startShowsTheMenuAndATouchStartsARun() throws Exception {
		phone.start().frames(3);
		assertTrue(top() instanceof MenuState);
		phone.tap(100, 400);
		assertTrue(top() instanceof DemoState);
	}

	@Test
	public void catWalksFallsClimbsWhileHeldAndTheViewFollows() throws Exception {
		DemoState demo = run();
		Cat cat = field(demo, "theCat");
		Vector3 position = cat.getPosition();
		float x = position.x, y = position.y;
		demo.update(0.1f);
		// A step of 0.1 s moves the cat 10, so it walks 100 units a second, and the camera stays
		// 80 ahead of it.
		assertEquals(x + 10, position.x, 0.001f);
		assertTrue(position.y < y);
		assertEquals(position.x + 80, demo.cam.position.x, 0.001f);

		// A hold at x 460, on the right of the 480-pixel-wide screen, makes the cat climb.
		phone.touch(MotionEvent.ACTION_DOWN, 460, 400);
		y = position.y;
		for (int i = 0; i < 5; i++)
			demo.update(0.1f);
		assertTrue(position.y > y);
		phone.touch(MotionEvent.ACTION_UP, 460, 400);
		demo.update(0.1f);
		assertEquals(0, (int) field(cat, "flyAccum"));

		// a tile whose right edge leaves the view jumps past the other one
		position.set(330, 300, 0);
		demo.update(0.01f);
		demo.update(0.01f);
		assertEquals(480, ((Vector2) field(demo, "groundPos1")).x, 0);
		assertEquals(240, ((Vector2) field(demo, "groundPos2")).x, 0);
	}

	@Test
	public void leftTapsCycleTheCapeAndItsSheet() throws Exception {
		DemoState demo = run();
		Cape cape = field(demo, "theCape");
		// After tap i+1 the colour is (i+1) mod 3 and only sheets[i] is drawn. So colour 1 uses
		// catCape_g, 2 uses catCape_b and 0 uses the plain sheet, and three taps return to 0.
		String[] sheets = {"catCape_g.png@", "catCape_b.png@", "catCape.png@"};
		for (int i = 0; i < 3; i++) {
			phone.tap(100, 400);
			assertEquals((i + 1) % 3, cape.getCurCol());
			assertTrue(cape.curMatch((i + 1) % 3));
			assertFalse(cape.curMatch(i));
			for (int j = 0; j < 3; j++)
				assertEquals(i == j, drawn(demo).contains(sheets[j]));
		}
	}

	@Test
	public void tubesStandInARowAndLeaveTheViewForTheEnd() throws Exception {
		DemoState demo = run();
		List<Tube> tubes = field(demo, "tubes");
		assertEquals(99, tubes.size());
		for (int i = 0; i < 99; i++) {
			Vector2 top = tubes.get(i).getPosTopTube(), bottom = tubes.get(i).getPosBotTube();
			// Tube i stands at 252 + 200·i, with the usual 100-high opening.
			assertEquals(252 + 200 * i, top.x, 0);
			assertEquals(100, top.y - bottom.y - tubes.get(i).getBottomTube().getHeight(), 0);
			// both show in the view above the ground, whose top is at y 72
			assertTrue(top.y < 400 && top.y - 100 > 72);
		}
		((Cat) field(demo, "theCat")).getPosition().set(350, 300, 0);
		demo.update(0.01f);
		// The first tube, now out of view, moves to the last tube's x, 252 + 200·98 = 19852, plus
		// 252. The second tube stays where it was.
		assertEquals(252 + 19852, tubes.get(0).getPosTopTube().x, 0);
		assertEquals(452, tubes.get(1).getPosTopTube().x, 0);
	}

	@Test
	public void eachTubeScoresOnceAndTheScoreIsDrawnInTwoDigits() throws Exception {
		DemoState demo = run();
		((Cat) field(demo, "theCat")).getPosition().set(210, 300, 0);
		for (int i = 0; i < 3; i++)
			demo.update(0.01f);
		// Three updates over the first tube still give 1, so a tube scores once.
		assertEquals(1, demo.counter);
		demo.counter = 37;
		// For 37, the digits 3 and 7 come from Digits.png at 12·3 = 36 and 12·7 = 84, the 12-step
		// spacing checked below.
		assertTrue(drawn(demo).contains("Digits.png@36 Digits.png@84"));
		Score score = field(demo, "theScore");
		for (int n = 0; n < 10; n++)
			assertEquals(12 * n, score.getTexture(n).getRegionX());
	}

	@Test
	public void aFallOrAHitEndsTheRunAndATouchGoesBackToTheMenu() throws Exception {
		DemoState demo = run();
		((Cat) field(demo, "theCat")).getPosition().y = -10;
		demo.update(0.01f);
		assertTrue(top() instanceof OverState);
		phone.tap(100, 400);
		assertTrue(top() instanceof MenuState);
		// the first menu, the run and the game-over screen have freed all their pictures
		assertEquals(3, Texture.getNumManagedTextures());
		phone.tap(100, 400);
		demo = (DemoState) top();
		List<Tube> tubes = field(demo, "tubes");
		((Cat) field(demo, "theCat")).getPosition().set(240, tubes.get(0).getPosTopTube().y + 10, 0);
		demo.update(0.01f);
		assertTrue(top() instanceof OverState);
	}

	@Test
	public void catHoverFallAndUpdateRules() throws Exception {
		phone.start();
		Cat cat = new Cat(50, 250);
		Vector3 position = cat.getPosition();
		cat.update(0.5f);
		assertEquals(100, position.x, 0);
		assertEquals(246, position.y, 0);
		// Half a second moves x from 50 to 100 and y from 250 to 246, and the hit box sits 5 left
		// of the cat.
		assertEquals(95, cat.getBounds().x, 0);
		assertEquals(246, cat.getBounds().y, 0);
		cat.hover(); // fall speed 8 -> -42, climb 5
		// Each hover moves y by half the climb: climb 5 gives 2.5 and climb 10 gives 5, so the
		// climb grows by 5 a hover.
		assertEquals(248.5f, position.y, 0);
		cat.hover(); // fall speed stays -42, climb 10
		assertEquals(253.5f, position.y, 0);
		for (int i = 0; i < 50; i++)
			cat.hover();
		float y = position.y;
		cat.hover(); // climb stops at 205
		// Past the cap, a hover moves y by half of 205.
		assertEquals(y + 102.5f, position.y, 0.001f);
		cat.fall();
		y = position.y;
		cat.update(0.5f); // fall speed -42 + 8
		// The assertion expects y up by 17, that is 34 × 0.5.
		assertEquals(y + 17, position.y, 0.001f);
		cat.hover();
		// fall restarted the climb, so this hover adds 2.5, as the first one did.
		assertEquals(y + 19.5f, position.y, 0.001f);
	}

	@Test
	public void tubeCollidesWithEitherTubeAndMovesWhole() throws Exception {
		// The phone starts first so libGDX is set up before Tube loads its two textures.
		phone.start();
		Tube tube = new Tube(500);
		Vector2 top = tube.getPosTopTube(), bottom = tube.getPosBotTube();
		// The bottom tube's top edge is 100 below top.y, so top.y - 110 hits it and top.y - 60
		// lies in the opening.
		assertTrue(tube.collides(new Rectangle(510, top.y + 10, 10, 10)));
		assertTrue(tube.collides(new Rectangle(510, top.y - 110, 10, 10)));
		assertFalse(tube.collides(new Rectangle(510, top.y - 60, 10, 10)));
		tube.toggleVisit();
		tube.reposition(900);
		// reposition leaves the visited flag as it was.
		assertTrue(tube.isVisited());
		assertEquals(900, top.x, 0);
		assertEquals(900, bottom.x, 0);
		assertEquals(100, top.y - bottom.y - 320, 0);
		assertTrue(tube.collides(new Rectangle(910, top.y + 10, 10, 10)));
		assertTrue(tube.collides(new Rectangle(910, top.y - 110, 10, 10)));
		assertFalse(tube.collides(new Rectangle(510, top.y + 10, 10, 10)));
	}

	/**
	 * Logs update, render and dispose as u, r and d, so one string shows which calls reached a
	 * state and in what order.
	 */
	private static class Probe extends State {
		String calls = "";

		Probe(GameStateManager gsm) {
			super(gsm);
		}

		protected void handleInput() {}
		public void update(float dt) { calls += "u"; }
		public void render(SpriteBatch sb) { calls += "r"; }
		public void dispose() { calls += "d"; }
	}

	@Test
	public void managerSetDisposesTheTopAndReachesOnlyIt() {
		GameStateManager gsm = new GameStateManager();
		Probe under = new Probe(gsm), over = new Probe(gsm), next = new Probe(gsm);
		gsm.push(under);
		gsm.push(over);
		gsm.update(1);
		gsm.render(null);
		gsm.set(next);
		gsm.update(1);
		assertEquals("", under.calls);
		// over was updated, drawn, then disposed by set. under, below it, got nothing, and next
		// got only the last update.
		assertEquals("urd", over.calls);
		assertEquals("u", next.calls);
	}
}
