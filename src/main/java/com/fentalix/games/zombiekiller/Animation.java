package com.fentalix.games.zombiekiller;

// One particle of the kill and coin showers: thrown from (x, y), it falls and fades
// (scal is drawn as its alpha) until it leaves the screen and can be thrown again.
public class Animation {
	float x = 10, y = 10, vx, vy, scal;
	int color;

	// z and vz are the depth the flat showers do not use
	void setEx(float _x, float _y, float _z, float _vx, float _vy, float _vz, int _color) {
		x = _x;
		y = _y;
		vx = _vx;
		vy = _vy;
		color = _color;
		scal = 1.0f;
	}

	void update() {
		x += vx;
		y += vy;
		vy -= 0.004f;
		scal -= 0.02f;
		if (scal < 0)
			scal = 0;
	}
}
