/*
 * Builds a rectangle centered on the origin with the whole bitmap as its texture, and draws it at
 * a position with optional scale, rotation about z or transparency. Every draw variant goes
 * through drawAt, whose push and pop leave the caller's matrix unchanged.
 */
package com.fentalix.games.zombiekiller;

import javax.microedition.khronos.opengles.GL10;

public class SimplePlane extends Mesh {
	private final float w, h;

	// A quad from -width..width and -height..height, its texture the whole bitmap.
	public SimplePlane(float width, float height) {
		w = width;
		h = height;
		setVertices(new float[] { -width, height, 0.0f, -width, -height, 0.0f,
				width, -height, 0.0f, width, height, 0.0f });
		setTextureCoordinates(new float[] { 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f });
		// Triangles 0-1-2 and 0-2-3 cover the quad; texture row 0 maps to its top edge.
		setIndices(new short[] { 0, 1, 2, 0, 2, 3 });
	}

	public float width() {
		// Full extent, e.g. a half width of 1.5 gives 3.0.
		return 2 * w;
	}

	public float Height() {
		return 2 * h;
	}

	public void drawPos(GL10 gl, float x, float y) {
		drawAt(gl, x, y, 1.0f, 1.0f, 0.0f, 1.0f);
	}

	public void drawScal(GL10 gl, float x, float y, float xscal, float yscal) {
		drawAt(gl, x, y, xscal, yscal, 0.0f, 1.0f);
	}

	public void drawRotet(GL10 gl, float angle, float x, float y) {
		drawAt(gl, x, y, 1.0f, 1.0f, angle, 1.0f);
	}

	public void drawTransprentScal(GL10 gl, float x, float y, float scal, float alpha) {
		drawAt(gl, x, y, scal, scal, 0.0f, alpha);
	}

	private void drawAt(GL10 gl, float x, float y, float xscal, float yscal, float angle, float alpha) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0.0f);
		gl.glRotatef(angle, 0.0f, 0.0f, 1.0f);
		// Applied last, so scaling acts on the mesh before rotation and translation.
		gl.glScalef(xscal, yscal, 1.0f);
		mAlpha = alpha;
		draw(gl);
		gl.glPopMatrix();
	}
}
