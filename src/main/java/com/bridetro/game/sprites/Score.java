/*
 * Cuts a ten-column digit sheet into one frame per digit and returns the frame for a single digit
 * value. The split grid is kept as a field so getTexture can index it directly.
 */
package com.bridetro.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Score {
	private Texture digitsSheet;

    private Vector2 position;

	private final int MOVEMENT = 100;
    private static final int DIGIT_FRAME_ROWS = 1;
    private static final int DIGIT_FRAME_COLS = 10;
    private TextureRegion[][] tmp;
    private TextureRegion[] digitsFrames;

	public Score(float x, float y) {
		position = new Vector2(x, y);
		digitsSheet = new Texture("Digits.png");
        tmp = TextureRegion.split(digitsSheet, digitsSheet.getWidth() / DIGIT_FRAME_COLS,
                digitsSheet.getHeight() / DIGIT_FRAME_ROWS);
        System.out.println(digitsSheet.getWidth() + " " + digitsSheet.getHeight());
        digitsFrames = new TextureRegion[DIGIT_FRAME_COLS];
        int index = 0;
        // Copies column by column, which with a single row still gives the digits in sheet order;
        // getTexture reads tmp rather than this array.
        for (int i = 0; i < DIGIT_FRAME_COLS; i++) {
            for (int j = 0; j < DIGIT_FRAME_ROWS; j++) {
            	digitsFrames[index++] = tmp[j][i];
            }
        }	
    }
    
    /**
     * score must be 0 to 9, the column index in the only row; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public TextureRegion getTexture(int score) {
    	return tmp[0][score];
    }

    public void dispose() {
    	digitsSheet.dispose();
    }
}
