package com.fentalix.games.zombiekiller;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VortexView extends GLSurfaceView {
	private GameRenderer mRenderer;

	public VortexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showRenderer(GameRenderer renderer) {
		mRenderer = renderer;
	}

	// Touches are handled here on the UI thread, where Group may show a Toast.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mRenderer.root.TouchEvent(event);
		return true;
	}
}
