/*
 * Holds a position, a counter and two flags; set moves it and resets the counter and flags.
 */
package com.fentalix.games.zombiekiller;

public class Helicopter {
	float x, y;
	int counter;
	boolean isTouch = false;
	boolean isDeath = false;
	void set(float _x, float _y) {
		x = _x;
		y = _y;
		counter = 0;
		isTouch = false;
		isDeath = false;
	}
}
