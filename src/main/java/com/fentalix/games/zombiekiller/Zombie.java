/*
 * Holds one zombie's position, horizontal speed and sprite; set revives it with a sprite index
 * from 0 to 2.
 */
package com.fentalix.games.zombiekiller;

public class Zombie {
	float x, y, vx;
	int image_no;
	boolean isDead = true;
	boolean isTouch = false;
	void set(float _x, float _y, float _vx) {
		x = _x;
		y = _y;
		vx = _vx;
		image_no = Math.abs(M.mRand.nextInt() % 3);
		isDead = false;
		isTouch = false;
	}
}
