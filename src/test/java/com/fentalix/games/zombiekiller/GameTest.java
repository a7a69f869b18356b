package com.fentalix.games.zombiekiller;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

// Launches Start under Robolectric, hands its renderer a GL10 that does nothing and answers
// zero (the GL driver's stand-in), and touches the VortexView at world places (-1..1).
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	static int drawn, texturesMade;
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				if (method.getName().equals("glDrawElements"))
					drawn++;
				if (method.getName().equals("glGenTextures"))
					texturesMade++;
				Class<?> type = method.getReturnType();
				// A new one-element array holds its type's zero, so every primitive call answers 0
				// or false; the rest answer null.
				return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
			});

	// The game keeps its progress in statics: each test starts from their first values.
	private static final Map<Field, Object> FIRST_VALUES = new HashMap<>();
	static {
		for (Class<?> c : new Class<?>[] { Constant.class, M.class })
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					try {
						// Deep copies, since the game writes into these arrays: a shared array
						// would carry one test's writes into the next.
						FIRST_VALUES.put(f, copy(f.get(null)));
					} catch (IllegalAccessException e) {
						throw new AssertionError(e);
					}
				}
	}

	ActivityController<Start> controller;
	Start start;
	GameRenderer mGR;
	VortexView view;

	@Before
	public void launch() throws Exception {
		for (Map.Entry<Field, Object> e : FIRST_VALUES.entrySet())
			e.getKey().set(null, copy(e.getValue()));
		// Runs after the reset and before Start launches, so statics it sets, like EXIT_URL, are
		// in place for the launch.
		beforeLaunch();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(Start.class).setup();
		start = controller.get();
		mGR = start.mGR;
		view = start.findViewById(R.id.vortexview);
		// No GL thread runs here, so the surface calls are made by hand.
		mGR.onSurfaceCreated(GL, null);
		mGR.onSurfaceChanged(GL, M.ScreenWidth, M.ScreenHeight);
	}

	void beforeLaunch() throws Exception {
	}

	private static Object copy(Object value) {
		if (value instanceof ArrayList)
			return new ArrayList<>((ArrayList<?>) value);
		if (value == null || !value.getClass().isArray())
			return value;
		Object copy = Array.newInstance(value.getClass().getComponentType(), Array.getLength(value));
		for (int i = 0; i < Array.getLength(value); i++)
			Array.set(copy, i, copy(Array.get(value, i)));
		return copy;
	}

	// Frames drawn without onDrawFrame's 33 ms hold
	void frames(int n) {
		for (int i = 0; i < n; i++)
			mGR.root.draw(GL);
	}

	// Draws frames until the screen is no longer the one it was, as a fade-out ends
	void framesUntilScreenChanges(int most) {
		int screen = M.GameScreen;
		// Gives up after most frames; the caller's assert then fails.
		for (int i = 0; i < most && M.GameScreen == screen; i++)
			mGR.root.draw(GL);
	}

	// Draws one frame and counts the quads it draws
	int quadsDrawn() {
		drawn = 0;
		mGR.root.draw(GL);
		return drawn;
	}

	// Enters a level through the weapon pick's Play
	void playLevel() {
		M.GameScreen = 7;
		tap(0.85f, -0.7f);
		framesUntilScreenChanges(100);
	}

	void touch(int action, float x, float y) {
		// y grows upward: on a 480-wide screen x 0.5 gives px 360, and y 0.5 gives a quarter of
		// the height down.
		float px = (x / 2 + 0.5f) * M.ScreenWidth, py = (0.5f - y / 2) * M.ScreenHeight;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, px, py, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
