/*
 * Holds a two-dimensional float position, which set overwrites in one call.
 */
package com.fentalix.games.zombiekiller;

public class Enemy {
	float x, y;
	void set(float _x, float _y) {
		x = _x;
		y = _y;
	}
}
