/*
 * Runs one play session: each frame reads touch input, advances the cat, moves the camera and
 * ground with it, scores and recycles tubes, and calls gsm.set with an OverState on a tube hit or
 * when the cat drops below y 0. Holding a touch on the far right lifts the cat, while a fresh tap
 * elsewhere cycles the cape through three colours that render uses to pick the cape animation. A
 * single stateTime drives all the looping animations, and the two-digit score is drawn from Score
 * digit frames.
 */
package com.bridetro.game.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.bridetro.game.sprites.Cape;
import com.bridetro.game.sprites.Cat;
import com.bridetro.game.sprites.Score;
import com.bridetro.game.sprites.Tube;

import java.util.ArrayList;

/**
 * 
 * PLAYSTATE (DEMO VERSION)
 *
 */
public class DemoState extends State {

	private static final int WIND_FRAME_COLS = 12;
	private static final int TUBE_SPACING = 200;
	private static final int TUBE_COUNT = 100;
	/**
	 * The ground is drawn 40 units below y 0.
	 */
	private static final int GROUND_OFFSET = -40;
	private Cat theCat;
	private Score theScore;
	private ArrayList<Tube> tubes;
	private Texture background;
	private Texture ground;
	private Texture wind;
	private Vector2 groundPos1, groundPos2;
	private Cape theCape;
	public BitmapFont font;
	private float stateTime;
	/**
	 * counter is the number of tubes passed; capeCol is scratch space for cycling the cape colour.
	 */
	public int counter, capeCol;

	public DemoState(GameStateManager gsm) {
		super(gsm);
		counter = 0;
		capeCol = 0;
		theCat = new Cat(50, 250);
		theScore = new Score(50, 250);
		theCape = new Cape();
		// A 240 by 400 view, so the camera starts centred at (120, 200).
		cam.setToOrtho(false, 240, 400);
		stateTime = 0;
		tubes = new ArrayList<Tube>();
		// Creates 99 tubes, since i starts at 1, at x 252, 452, 652 and so on.
		for(int i = 1; i < TUBE_COUNT; i++)
			tubes.add(new Tube(i * TUBE_SPACING + 52));

		wind =  new Texture("bottomWhirwind.png");
		background = new Texture("background.png");
		ground = new Texture("ground.png");
		// The left camera edge starts at 0, so the two ground tiles begin at 0 and at one ground
		// width.
		groundPos1 = new Vector2(cam.position.x - cam.viewportWidth / 2, GROUND_OFFSET);
		groundPos2 = new Vector2((cam.position.x - cam.viewportWidth / 2) + ground.getWidth(), GROUND_OFFSET);
		System.out.println("cpx " + cam.position.x+"gjp " + ground.getWidth()+"gpwidth " + groundPos1.x);
		font = new BitmapFont();
	}

	/**
	 * Lift needs the touch held every frame; any frame without a qualifying touch calls fall and
	 * clears the lift. The split point is 220, given the 240 wide viewport, compared against the
	 * raw touch x.
	 */
	@Override
	protected void handleInput() {
		// tap right side button
		if(Gdx.input.isTouched()
				&& Gdx.input.getX()>=((cam.viewportWidth/2)+100))
			theCat.hover();
		else
			theCat.fall();
		if(Gdx.input.justTouched()
				&& Gdx.input.getX()<((cam.viewportWidth/2)+100)) {
			capeCol = theCape.getCurCol();
			// The test reads capeCol before the increment: 0 becomes 1, 1 becomes 2, and 2 becomes
			// 3 then resets to 0, so the colour cycles 0, 1, 2.
			if (capeCol++ == 2)
				capeCol = 0;
			theCape.setCurCol(capeCol);
		}
	}

	@Override
	public void update(float dt) {
		// Input runs before the cat's update, so hover moves by the previous frame's dt.
		handleInput();
		updateGround();
		theCat.update(dt);
		// Only x follows the cat; the centre is 80 ahead, leaving the cat 40 units from the left
		// edge, while y stays at 200.
		cam.position.x = theCat.getPosition().x + 80;

		stateTime += dt;
		if(stateTime >= 10000) stateTime = 0; // this is to reset after a very long time

		for (Tube tube : tubes){
			if(tube.collides(theCat.getBounds())) {
				System.out.println("collided: " + tube.getPosBotTube().y + " " + tube.getPosTopTube().y);
				gsm.set(new OverState(gsm));
			}
			// count each tube once as the cat passes it
			if((int)tube.getPosTopTube().x >= (int)theCat.getPosition().x && (int)tube.getPosTopTube().x <= (int)theCat.getPosition().x+50 && tube.isVisited() == false) {
				// The window is 50 units wide, so at 100 units per second a tube sits in it for
				// about half a second, and the visited check keeps it to one count per pass.
				counter++;
				tube.toggleVisit();
				System.out.println(counter + " " + tube.getPosTopTube());
			}
			// A tube whose right edge has passed the camera's left edge is moved ahead by a fixed
			// 19852 units instead of removed, so the list keeps 99 tubes.
			if(cam.position.x - cam.viewportWidth / 2 > tube.getPosTopTube().x + tube.getTopTube().getWidth()) {
				tube.reposition(tube.getPosTopTube().x + 19852);
				System.out.println("repos :" + tube.getPosTopTube().x);
			}
		}
		if (theCat.getPosition().y < 0)
			gsm.set(new OverState(gsm));
		// Rebuilds the camera matrices after the x change so render projects with the new
		// position.
		cam.update();
	}

	/**
	 * Leapfrogs the two tiles: with ground width W, the tile at 0 moves to 2W once the left edge
	 * passes W, landing just after the other tile at W.
	 */
	public void updateGround(){
		System.out.println(groundPos1.x + ground.getWidth() +" vw: " + cam.viewportWidth + " cam: " + cam.position.x);
		if(cam.position.x - cam.viewportWidth / 2 > groundPos1.x + ground.getWidth())
			groundPos1.set(groundPos1.x + ground.getWidth() * 2, GROUND_OFFSET);
		if(cam.position.x - cam.viewportWidth / 2 > groundPos2.x + ground.getWidth())
			groundPos2.set(groundPos2.x + ground.getWidth() * 2, GROUND_OFFSET);
	}

	@Override
	public void render(SpriteBatch sb) {
		sb.setProjectionMatrix(cam.combined);
		sb.begin();
		// The background's y is minus a quarter of the camera's y, -50 at the fixed camera y of
		// 200.
		sb.draw(background, cam.position.x - (cam.viewportWidth / 2), (cam.position.y - (cam.position.y * 5/4)));
		// plays tailsheet once
		sb.draw(theCat.getTailTexture(stateTime), theCat.getPosition().x+1, theCat.getPosition().y+1);
		// plays catbody once
		sb.draw(theCat.getBodyTexture(), theCat.getPosition().x, theCat.getPosition().y+1);
		// plays eyesheet once
		sb.draw(theCat.getEyeTexture(stateTime), theCat.getPosition().x, theCat.getPosition().y+1);
		// play walksheet once
		sb.draw(theCat.getWalkTexture(stateTime), theCat.getPosition().x, theCat.getPosition().y+1);
		// The cape animation is chosen by colour index, which handleInput keeps in 0 to 2.
		if(theCape.getCurCol()==0) {

			sb.draw(theCat.getTexture(stateTime), theCat.getPosition().x, theCat.getPosition().y);
		} else if (theCape.getCurCol()==1) {

			sb.draw(theCat.getTexture_g(stateTime), theCat.getPosition().x, theCat.getPosition().y);
		}
		else if (theCape.getCurCol()==2) {
			sb.draw(theCat.getTexture_b(stateTime), theCat.getPosition().x, theCat.getPosition().y);
		}

		for (Tube tube : tubes) {
			sb.draw(tube.getTopTube(), tube.getPosTopTube().x, tube.getPosTopTube().y);
			sb.draw(tube.getBottomTube(), tube.getPosBotTube().x, tube.getPosBotTube().y);
			// The tint applies only to the wind draw; resetting to white afterwards keeps the next
			// tube and the ground untinted.
			sb.setColor(0.5f, 1f, 0.3f ,1);
			TextureRegion windTexture = theCat.getWindTexture(stateTime);
			// wind frame stretched to fill the gap between the tubes
			sb.draw(windTexture, tube.getPosBotTube().x-1, (tube.getPosTopTube().y)-100-19, 1.8f * (wind.getWidth()/WIND_FRAME_COLS), 2.2f * wind.getHeight());
			sb.setColor(Color.WHITE);
		}
		sb.draw(ground, groundPos1.x, groundPos1.y);
		sb.draw(ground, groundPos2.x, groundPos2.y);

		// draw counter on top
		sb.draw(theScore.getTexture(counter/10), cam.position.x, cam.viewportHeight-10);
		// Tens digit at the camera centre and units digit one digit width to its right, both at y
		// 390; counter/10 must stay below 10 to be a valid digit index.
		sb.draw(theScore.getTexture(counter%10), cam.position.x + theScore.getTexture(0).getRegionWidth(), cam.viewportHeight-10);
		sb.end();
	}

	@Override
	public void dispose() {
		// Frees the tubes, then this state's textures and font, then the cat's and score's
		// textures.
		for (Tube tube : tubes)
			tube.dispose();
		background.dispose();
		ground.dispose();
		wind.dispose();
		font.dispose();
		theCat.dispose();
		theScore.dispose();
		System.out.println("DemoState disposed");
	}



}
