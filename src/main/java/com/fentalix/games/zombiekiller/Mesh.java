/*
 * Keeps vertex, texture-coordinate and index data in direct native-order buffers and draws them as
 * alpha-blended triangles through OpenGL ES 1.0. The setters turn arrays into buffers. loadBitmap
 * only records a bitmap; the GL texture is created on the next draw, with the GL object that draw
 * receives. draw turns on blending, vertex state and, once a texture exists, texture state, then
 * issues one glDrawElements call and turns that state back off.
 */
package com.fentalix.games.zombiekiller;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

public class Mesh {
	private FloatBuffer mVerticesBuffer = null;
	private FloatBuffer mTextureBuffer = null;
	private ShortBuffer mIndicesBuffer = null;
	private int mNumOfIndices = 0;
	/**
	 * -1 means no texture has been generated, and draw then skips all texture state.
	 */
	private int mTextureId = -1;
	private Bitmap mBitmap = null;
	private boolean mShouldLoadTexture = false;
	/**
	 * Sent as the alpha of glColor4f; SimplePlane.drawAt sets it before every draw.
	 */
	float mAlpha = 1.0f;

	public void draw(GL10 gl) {
		if (mShouldLoadTexture) {
			loadGLTexture(gl);
			// Cleared so the texture is generated once per loadBitmap call, not on every frame.
			mShouldLoadTexture = false;
		}
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(1.0f, 1.0f, 1.0f, mAlpha);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);
		if (mTextureId != -1) {
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		}
		// The count comes from setIndices; GL_UNSIGNED_SHORT matches the ShortBuffer, so vertex
		// indices must fit in 0..65535.
		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
		if (mTextureId != -1) {
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
	}

	void setVertices(float[] vertices) {
		mVerticesBuffer = floatBuffer(vertices);
	}

	void setTextureCoordinates(float[] textureCoords) {
		mTextureBuffer = floatBuffer(textureCoords);
	}

	void setIndices(short[] indices) {
		// Two bytes per short, e.g. six indices take 12 bytes, in native order so GL reads the
		// values as written.
		ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		mIndicesBuffer = ibb.asShortBuffer();
		mIndicesBuffer.put(indices);
		// Rewound after put so GL starts reading at the first index.
		mIndicesBuffer.position(0);
		mNumOfIndices = indices.length;
	}

	public void loadBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
		mShouldLoadTexture = true;
	}

	private void loadGLTexture(GL10 gl) {
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		mTextureId = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
	}

	private static FloatBuffer floatBuffer(float[] values) {
		// Four bytes per float, e.g. a quad's 12 vertex floats take 48 bytes.
		ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(values);
		fb.position(0);
		return fb;
	}
}
