/*
 * Loads the cat's body texture and six looping sprite-sheet animations, and moves the cat with a
 * simple per-frame vertical speed model. Each sheet is cut into one row of equal-width frames that
 * become a looping Animation, and the getters return the frame for a caller-supplied state time.
 * update applies constant rightward motion and a growing downward speed, and stores dt for hover,
 * which pushes the cat up by an accumulating lift; fall clears that lift. The collision rectangle
 * takes its size from the body texture and follows the position on each update.
 */
package com.bridetro.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class Cat {

    private Animation<TextureRegion> capeAnimation;
    private Animation<TextureRegion> windAnimation;
    private Animation<TextureRegion> tailAnimation;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> eyeAnimation;
    private Animation<TextureRegion> capeAnimation_g;
    private Animation<TextureRegion> capeAnimation_b;
    private Texture capeSheet;
    private Texture capeSheet_g;
    private Texture capeSheet_b;
    private Texture windSheet;
    private Texture tailSheet;
    private Texture walkSheet;
    private Texture eyeSheet;
    private Texture bodySheet;
    private Vector3 position;
    /**
     * Upward speed added by hover; it grows by 5 per call up to 205 and is zeroed by fall.
     */
    private int flyAccum;
    /**
     * Downward speed: plus 8 on each update, minus 50 on each hover call while positive, so it can
     * go below zero, e.g. 30 becomes -20.
     */
    private int fallAccum;
    /**
     * Frame delta from the latest update, read by hover; it is 0 until update first runs, so a
     * hover before that moves nothing.
     */
    private float dtTaker;
    private Rectangle bounds;

	/**
	 * At dt of 1/60 this is about 1.67 units of rightward travel per frame.
	 */
	private final static int MOVEMENT = 100; // this is X movement speed
    private static final int TAIL_FRAME_ROWS = 1;
    private static final int TAIL_FRAME_COLS = 32;
    private static final int WALK_FRAME_ROWS = 1;
    private static final int WALK_FRAME_COLS = 12;
    private static final int CAPE_FRAME_ROWS = 1;
    private static final int CAPE_FRAME_COLS = 19;
    private static final int EYE_FRAME_ROWS = 1;
    private static final int EYE_FRAME_COLS = 2;
    private static final int WIND_FRAME_ROWS = 1;
    private static final int WIND_FRAME_COLS = 12;
	public Cat(int x, int y) {
		position = new Vector3(x, y, 0);
		bodySheet = new Texture("catBody.png");
		// The hit box is the full body texture size, placed at the spawn point until the first
		// update moves it.
		bounds = new Rectangle(x, y, bodySheet.getWidth(), bodySheet.getHeight());

        capeSheet = new Texture("catCape.png");
        // Frame size is sheet size divided by the grid; with one row each frame is full height and
        // a nineteenth of the width.
        TextureRegion[][] tmp = TextureRegion.split(capeSheet, capeSheet.getWidth() / CAPE_FRAME_COLS,
                capeSheet.getHeight() / CAPE_FRAME_ROWS);  
        TextureRegion[] capeFrames = new TextureRegion[CAPE_FRAME_COLS * CAPE_FRAME_ROWS];
        // Flattens the split grid row by row into the order the Animation plays.
        int index = 0;
        for (int i = 0; i < CAPE_FRAME_ROWS; i++) {
            for (int j = 0; j < CAPE_FRAME_COLS; j++) {
                capeFrames[index++] = tmp[i][j];
            }
        }
        // 19 frames at 0.025 s each give a 0.475 s loop.
        capeAnimation = new Animation<TextureRegion>(0.025f, capeFrames);

        capeSheet_g = new Texture("catCape_g.png");
	    // The green sheet is cut using the base cape sheet's dimensions, so both are split on the
	    // same frame grid.
	    tmp = TextureRegion.split(capeSheet_g, capeSheet.getWidth() / CAPE_FRAME_COLS,
	            capeSheet.getHeight() / CAPE_FRAME_ROWS);  
	    capeFrames = new TextureRegion[CAPE_FRAME_COLS * CAPE_FRAME_ROWS];
	    index = 0;
	    for (int i = 0; i < CAPE_FRAME_ROWS; i++) {
	        for (int j = 0; j < CAPE_FRAME_COLS; j++) {
	        	capeFrames[index++] = tmp[i][j];
	        }
	    }
	    capeAnimation_g = new Animation<TextureRegion>(0.025f, capeFrames);        

        capeSheet_b = new Texture("catCape_b.png");
	    // The blue sheet is likewise cut with the base cape sheet's frame size.
	    tmp = TextureRegion.split(capeSheet_b, capeSheet.getWidth() / CAPE_FRAME_COLS,
	            capeSheet.getHeight() / CAPE_FRAME_ROWS);  
	    capeFrames = new TextureRegion[CAPE_FRAME_COLS * CAPE_FRAME_ROWS];
	    index = 0;
	    for (int i = 0; i < CAPE_FRAME_ROWS; i++) {
	        for (int j = 0; j < CAPE_FRAME_COLS; j++) {
	        	capeFrames[index++] = tmp[i][j];
	        }
	    }
	    capeAnimation_b = new Animation<TextureRegion>(0.025f, capeFrames);        

		windSheet = new Texture("bottomWhirwind.png");
		tmp = TextureRegion.split(windSheet, windSheet.getWidth() / WIND_FRAME_COLS,
				windSheet.getHeight() / WIND_FRAME_ROWS);
		TextureRegion[] windFrames = new TextureRegion[WIND_FRAME_COLS * WIND_FRAME_ROWS];
		index = 0;
		for (int i = 0; i < WIND_FRAME_ROWS; i++) {
			for (int j = 0; j < WIND_FRAME_COLS; j++) {
			    windFrames[index++] = tmp[i][j];
			}
		}
		// 12 frames at 0.05 s each give a 0.6 s loop.
		windAnimation = new Animation<TextureRegion>(0.05f, windFrames);

        tailSheet = new Texture("catTail.png");
        tmp = TextureRegion.split(tailSheet, tailSheet.getWidth() / TAIL_FRAME_COLS,
                tailSheet.getHeight() / TAIL_FRAME_ROWS);
        TextureRegion[] tailFrames = new TextureRegion[TAIL_FRAME_COLS * TAIL_FRAME_ROWS];
        index = 0;
        for (int i = 0; i < TAIL_FRAME_ROWS; i++) {
            for (int j = 0; j < TAIL_FRAME_COLS; j++) {
            	tailFrames[index++] = tmp[i][j];
            }
        }
        // 32 frames at 0.025 s each give a 0.8 s loop.
        tailAnimation = new Animation<TextureRegion>(0.025f, tailFrames);

        walkSheet = new Texture("catWalk.png");
        tmp = TextureRegion.split(walkSheet, walkSheet.getWidth() / WALK_FRAME_COLS,
                walkSheet.getHeight() / WALK_FRAME_ROWS);
        TextureRegion[] walkFrames = new TextureRegion[WALK_FRAME_COLS * WALK_FRAME_ROWS];
        index = 0;
        for (int i = 0; i < WALK_FRAME_ROWS; i++) {
            for (int j = 0; j < WALK_FRAME_COLS; j++) {
            	walkFrames[index++] = tmp[i][j];
            }
        }
        // 12 frames at 0.1 s each give a 1.2 s loop.
        walkAnimation = new Animation<TextureRegion>(0.1f, walkFrames);

        eyeSheet = new Texture("catEye.png");
        tmp = TextureRegion.split(eyeSheet, eyeSheet.getWidth() / EYE_FRAME_COLS,
                eyeSheet.getHeight() / EYE_FRAME_ROWS);
        TextureRegion[] eyeFrames = new TextureRegion[EYE_FRAME_COLS * EYE_FRAME_ROWS];
        index = 0;
        for (int i = 0; i < EYE_FRAME_ROWS; i++) {
            for (int j = 0; j < EYE_FRAME_COLS; j++) {
            	eyeFrames[index++] = tmp[i][j];
            }
        }
        // Two frames of half a second each, a 1 s cycle.
        eyeAnimation = new Animation<TextureRegion>(0.5f, eyeFrames);
    }

    /**
     * Looping key frame: time past the loop length wraps, e.g. 0.5 s is step 20, and 20 mod 19
     * gives frame 1.
     */
    public TextureRegion getTexture(float stateTime) {
        return capeAnimation.getKeyFrame(stateTime, true);
    }

    public TextureRegion getTexture_g(float stateTime) {
        return capeAnimation_g.getKeyFrame(stateTime, true);
    }

    public TextureRegion getTexture_b(float stateTime) {
        return capeAnimation_b.getKeyFrame(stateTime, true);
    }
    
    public TextureRegion getWindTexture(float stateTime) {
        return windAnimation.getKeyFrame(stateTime, true);
    }
    
    public TextureRegion getTailTexture(float stateTime) {
        return tailAnimation.getKeyFrame(stateTime, true);
    }
    
    public TextureRegion getWalkTexture(float stateTime) {
        return walkAnimation.getKeyFrame(stateTime, true);
    }
    
    public TextureRegion getEyeTexture(float stateTime) {
        return eyeAnimation.getKeyFrame(stateTime, true);
    }
    public Texture getBodyTexture() {
        return bodySheet;
    }
    
    public Vector3 getPosition() {
    	return position;
    }


    /**
     * Lift builds over consecutive calls: from 0, forty calls reach 200 and the next reaches the
     * cap of 205. The y step uses dt stored by the previous update, and each call also eats 50
     * from the downward speed.
     */
    public void hover() { 
	    if(fallAccum > 0) fallAccum -= 50; 
	    if(flyAccum <=200) flyAccum += 5; 
	    position.y += (flyAccum * dtTaker); 
    }
    
    /**
     * Only the lift is cleared; fallAccum keeps its value, so descent resumes from wherever hover
     * left it.
     */
    public void fall() { 
	    flyAccum = 0; 
    }
    
	/**
	 * At dt 1/60, one second of updates without hover takes fallAccum from 0 to 480, a drop of 8
	 * units per frame by then.
	 */
	public void update(float dt){
		dtTaker = dt;
        fallAccum += 8;
        position.y -= (fallAccum*dt);
		position.add(MOVEMENT * dt, 0, 0);
		// The hit box sits 5 units left of the drawn x and keeps its size; its y matches the
		// sprite.
		bounds.setPosition(position.x-5, position.y);
	}
	
	public Rectangle getBounds() {
		return bounds;
	}

	/**
	 * Frees each texture loaded in the constructor; the animation frames are regions of these
	 * textures, so no getter should be used afterwards.
	 */
	public void dispose() {
		bodySheet.dispose();
		capeSheet.dispose();
		capeSheet_g.dispose();
		capeSheet_b.dispose();
		windSheet.dispose();
		tailSheet.dispose();
		walkSheet.dispose();
		eyeSheet.dispose();
	}
}
