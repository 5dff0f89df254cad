/*
 * Holds the selected cape colour index, starting at 0, and compares other indices against it.
 */
package com.bridetro.game.sprites;

public class Cape {
	int curCol;

	public Cape() {
		curCol = 0;
	}

	public void setCurCol(int curCol) {
		this.curCol = curCol;
	}

	public int getCurCol() {
		return curCol;
	}

	public boolean curMatch(int obsCol) {
		return (obsCol == curCol);
	}
}
