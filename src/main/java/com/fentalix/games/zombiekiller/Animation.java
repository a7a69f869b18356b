package com.fentalix.games.zombiekiller;

// One particle of the kill and coin showers: thrown from (x, y), it falls and fades
// until it leaves the screen and can be thrown again.
public class Animation {
	float x = 10, y = 10, vx, vy, alpha;
	int image_no;

	// z and vz are the depth the flat showers do not use
	void setEx(float _x, float _y, float _z, float _vx, float _vy, float _vz, int _image_no) {
		x = _x;
		y = _y;
		vx = _vx;
		vy = _vy;
		image_no = _image_no;
		alpha = 1.0f;
	}

	void update() {
		x += vx;
		y += vy;
		// Pulls down 0.004 a frame; alpha reaches 0 after 50 frames (1 / 0.02) and stays there.
		vy -= 0.004f;
		alpha -= 0.02f;
		if (alpha < 0)
			alpha = 0;
	}
}
