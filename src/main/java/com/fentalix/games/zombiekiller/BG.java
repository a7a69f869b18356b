/*
 * Holds three float coordinates, which set overwrites together.
 */
package com.fentalix.games.zombiekiller;

public class BG {
	float x, y, z;
	void set(float _x, float _y, float _z) {
		x = _x;
		y = _y;
		z = _z;
	}
}
