/*
 * Runs every screen of a side-scrolling game on an OpenGL surface: draw() is called each frame and
 * picks a Draw method from the screen code in M.GameScreen, and TouchEvent sends each touch to the
 * Handle method for the same code. All screens share one alpha in fade, which each Draw method
 * moves by Constant.FADE_STEP. A button press sets Button_Touch and a negative step; when draw()
 * sees the alpha drop below zero it calls check(), which uses the choice kept in mGR.mSel_temp to
 * switch screens and fade back in. Handlers record the button under the finger in mGR.mSel on down
 * and move, and act only on release. During play gameLogic() moves the car, scenery, zombies,
 * helicopter, arrows and bullets, and keeps coins, ammo, levels and purchases in static fields of
 * Constant.
 */
package com.fentalix.games.zombiekiller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import javax.microedition.khronos.opengles.GL10;

/**
 * One instance holds the per-screen drawing and touch logic; all game-wide state it changes lives
 * in Constant, M and the renderer held in mGR, so its own fields are only frame counters, the fade
 * alpha and a few flags.
 */
@SuppressLint("HandlerLeak") 
public class Group extends Mesh {
	/**
	 * fade is the alpha used by nearly every Draw call; draw() clamps it to 0..1 after the screen
	 * has added FADE_STEP. offX and offY are changed only by setting().
	 */
	float fade = 0, offX, offY;
	/**
	 * Renderer that owns every texture, actor array, the context and the shared selection slots
	 * mSel and mSel_temp read by the handlers.
	 */
	GameRenderer mGR = null;
	/**
	 * Weapon slot, 1 to 5, whose popup is shown on screen 14; set by HandleWeapon and used minus
	 * one as a column index into the Constant weapon tables.
	 */
	int current_weapons=1;
	/**
	 * Once true, gameLogic() moves the car along the level and runs the enemy, helicopter and
	 * zombie updates; set by the first touch in play and by check() when play starts.
	 */
	boolean isAcclerationTouch = false;
	/**
	 * Marks a pending screen change: while true, draw() calls check() as soon as the fade-out
	 * takes the alpha below zero.
	 */
	boolean  Button_Touch=false;
	/**
	 * Shared by two screens: on the logo screen it counts frames to time the fade, and during play
	 * it indexes animation frames, advancing once every three gameLogic() calls.
	 */
	int Counter = 0;
	/**
	 * Incremented once per gameLogic() call; its parity flips the wheel frame, and it also picks
	 * fog and helicopter frames.
	 */
	int FrameCounter = 0;
	/**
	 * True from the start of a run until the first car hit on a zombie or until SPEED reaches its
	 * cap; while true the enemy neither advances nor retreats.
	 */
	boolean isStarting = false;
	/**
	 * Center for the blast sprite, saved by startBlastAni and drawn by drawBlastAni.
	 */
	float blastX=0,blastY=0;
	/**
	 * Scratch total of all stored ammo, rebuilt by DrawMenu each frame when coins are low.
	 */
	int rounds=0;
	/**
	 * Vertical offset added to every element of the weapon popup and its hit areas, so the whole
	 * popup can be moved together.
	 */
	float hight=0.1f;
	public Group(GameRenderer _GameRenderer) {
		mGR = _GameRenderer;
	}

	/**
	 * Nudges offY by 0.01 per step on up and down, and offX by 0.001 on left and right, according
	 * to the key code stored in GameRenderer.mStart.change; any other code leaves both as they
	 * are.
	 */
	void setting() {
		switch (GameRenderer.mStart.change) {
		case KeyEvent.KEYCODE_DPAD_UP:
			offY += 0.01f;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			offY -= 0.01f;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			offX -= 0.001f;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			offX += 0.001f;
			break;
		}
	}

	/**
	 * Per-frame entry point: draws the current screen, and only after that clamps fade and, on a
	 * finished fade-out, runs check(), so the screen switch shows from the next frame on.
	 */
	@Override
	public void draw(GL10 gl) {
		// Codes 1, 2 and 9 share the play scene; the game-over and pause panels are drawn over it
		// from inside DrawGamePlay, and only code 1 advances the game.
		switch (M.GameScreen) {
		case 1:
		case 2:
		case 9:
			DrawGamePlay(gl);
			break;
		case 3:
			DrawCarSelection(gl);
			break;
		case 4:
			// Logo screen, timed by Counter: between frames 76 and 249 the step is +0.04, between
			// 251 and 299 it is -0.03, and at frame 301 Counter and the step reset and the menu,
			// code 8, opens. Counter values of 75 or less, and exactly 250, keep the step already
			// set.
			DrawTransScal(gl, mGR.mTex_Logo, 0.0f, 0.0f, 1.0f, fade);
			if (Counter > 75 && Counter < 250)
				Constant.FADE_STEP = 0.04f;
			else if (Counter > 250 && Counter < 300)
				Constant.FADE_STEP = -0.03f;
			// The logo screen adds the step itself because it has no Draw method of its own to do
			// it.
			fade += Constant.FADE_STEP;
			// Counter must be reset here because gameplay reuses it as an animation index.
			if (Counter > 300) {
				Counter = 0;
				Constant.FADE_STEP = 0.04f;
				M.play(mGR.mContext, R.drawable.gamemenu);
				M.GameScreen = 8;
			}
			// Counter is incremented after the test, so the switch happens on the frame where it
			// already reads 301.
			Counter++;
			break;
		case 6:
		case 8:
			DrawMenu(gl);
			// Code 6 draws the menu underneath and then the exit confirmation box over it, all at
			// full alpha, with the yes button at x -0.3 and the no button at x 0.3 to match
			// HandleExit.
			if (M.GameScreen == 6) {
				DrawTransScal(gl, mGR.mTex_GameOverBox, 0.0f, 0.0f, 1.0f, 1.0f);
				DrawTexture(gl, mGR.mTex_ExitText, 0.0f, 0.6f);
				DrawTexture(gl, mGR.mTex_YesB[0], -0.3f, -0.5f);
				DrawTexture(gl, mGR.mTex_NoB[0], 0.3f, -0.5f);
			}
			break;
		case 7:
			DrawShop(gl);
			break;
		case 11:
			DrawGamePlay(gl);
			break;
		case 12:
			DrawTexture(gl, mGR.mTex_ExitAd, 0.0f, 0.0f);
			DrawTexture(gl, mGR.mTex_AdB[0], -0.65f, -0.8f);
			DrawTexture(gl, mGR.mTex_AdB[1], 0.0f, -0.8f);
			DrawTexture(gl, mGR.mTex_AdB[2], 0.65f, -0.8f);
			break;
		case 13:
		case 14:
			DrawWeapon(gl);
			break;
		case 15:
			DrawMap(gl);
			break;
		}
		// Clamping only in the direction the step is moving lets a fade-in stop at 1 and a
		// fade-out stop at 0; a fade-out landing below zero with Button_Touch set triggers the
		// deferred screen change.
		if (fade > 1.0f && Constant.FADE_STEP > 0.0f) {
			fade = 1.0f;
		} else if (fade < 0.0f && Constant.FADE_STEP < 0.0f) {
			fade = 0.0f;
			if (Button_Touch)
				check();
		}
	}

	/**
	 * Acts only on release: a touch inside the yes box at (-0.3, -0.5) sets the logo code and
	 * finishes the activity, and one inside the no box at (0.3, -0.5) returns to the menu. Both
	 * boxes take their size from the replay button texture.
	 */
	void HandleExit(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (CircRectsOverlap(-0.3f, -0.5, mGR.mTex_Replay[0].width() / 2.0f,
					mGR.mTex_Replay[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				M.GameScreen = 4;
				GameRenderer.mStart.finish();
			}
			if (CircRectsOverlap(0.3f, -0.5, mGR.mTex_Replay[0].width() / 2.0f,
					mGR.mTex_Replay[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				M.GameScreen = 8;
			}

			break;
		}

	}

	/**
	 * Panel drawn over the play scene on codes 2 and 11: the title texture depends on code 2, and
	 * the center button is the next-level one on code 11 and the replay one otherwise.
	 */
	void DrawGameOver(GL10 gl) {
		DrawTransScal(gl, mGR.mTrabg, 0.0f, 0.0f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_GameOverBox, 0.0f, 0.0f, 1.0f, fade);
		if (M.GameScreen == 2) {
			DrawTransScal(gl, mGR.mTex_OverText, 0.0f, 0.4f, 1.0f, fade);
		} else {
			
			DrawTransScal(gl, mGR.mTex_LevelClear, 0.0f, 0.4f, 1.0f, fade);
		}
		DrawTransScal(gl, mGR.mTex_TotalCoinText,-0.0f, 0.05f, 1.0f, fade);
		// The coin total waits until the panel is more than 70 percent opaque, because the number
		// font is drawn without alpha and would otherwise appear before the panel.
		if (fade>0.7f) {
			GameNumbermY(gl,""+Constant.TOTAL_COINS, 0.1f, 0.05f);
		}
		if (M.GameScreen == 11) {
			DrawTransScal(gl, mGR.mTex_NextLevel[0], 0.0f, -0.25f, 1.0f, fade);
		} else {

			DrawTransScal(gl, mGR.mTex_Replay[0], 0.0f, -0.25f, 1.0f, fade);
		}
		DrawTransScal(gl, mGR.mTex_CarShopB[0], -0.3f, -0.5f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_GunShopB[0], 0.3f, -0.5f, 1.0f, fade);
		// These overlays add the step themselves because the play scene underneath does not change
		// fade.
		fade += Constant.FADE_STEP;
	}

	/**
	 * Pause overlay for code 9, laid out like the game-over panel so HandleOver serves both with
	 * the same three hit boxes.
	 */
	void DrawGamePause(GL10 gl) {
		DrawTransScal(gl, mGR.mTex_GameOverBox, 0.0f, 0.0f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_PauseText, 0.0f, 0.4f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_Resume[0],0.0f, -0.25f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_CarShopB[0], -0.3f, -0.5f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_GunShopB[0], 0.3f, -0.5f, 1.0f, fade);
		fade += Constant.FADE_STEP;
	}
	/**
	 * Shared by the game-over, level-clear and pause overlays: the center button is 1, left 2 and
	 * right 3. All three boxes use the replay texture size, and later tests override earlier ones
	 * where boxes overlap.
	 */
	void HandleOver(MotionEvent event) { 
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (CircRectsOverlap(0.0, -0.25, mGR.mTex_Replay[0].width() / 2.0f,
					mGR.mTex_Replay[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				// mGR.mSel keeps the last button matched until release, even if the finger moves
				// off it.
				mGR.mSel = 1;
			}
			if (CircRectsOverlap(-0.3f, -0.5, mGR.mTex_Replay[0].width() / 2.0f,
					mGR.mTex_Replay[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 2;
			}
			if (CircRectsOverlap(0.3f, -0.5, mGR.mTex_Replay[0].width() / 2.0f,
					mGR.mTex_Replay[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 3;
			}

			break;
		// Unlike the menu, these choices switch screens at once, without a fade-out through
		// check().
		case MotionEvent.ACTION_UP:
			switch (mGR.mSel) {
			case 1:
				// From pause (code 9) the center button resumes play; from game over or level
				// clear it opens the map, code 15, to choose a level.
				if (M.GameScreen == 9)
					M.GameScreen = 1;
				else
					M.GameScreen = 15;
				break;
			case 2:
				M.GameScreen = 3;
				break;
			case 3:
				M.GameScreen = 13;
				break;
			}
			// Resetting mGR.mSel after the click stops a later release with no press from
			// repeating the action.
			if (mGR.mSel != 0) {
				M.sound6(mGR.mContext, R.drawable.button_click);
				mGR.mSel = 0;
			}
			break;
		}

	}

	/**
	 * Shop screen: shows the chosen weapon large on the left, puts the highlight texture
	 * mTex_ShopB[5] on the selected slot, covers locked slots with mTex_ShopB[6], and prints ammo
	 * as current/max for the current car.
	 */
	void DrawShop(GL10 gl) {
		DrawTransScal(gl, mGR.mTex_ShopBg, 0.0f, 0.0f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_ShopSlection, -0.5f, 0.25f, 1.0f, fade);
		// Each case places the highlight at the same slot coordinates that HandleShop tests for
		// that weapon number.
		switch (Constant.WEPON_SELECTION) {
		case 1:
			DrawTransScal(gl, mGR.mTex_Arrow[Constant.WEPON_SELECTION], -0.62f,
					0.3f, 2.5f, fade);
			DrawTransScal(gl, mGR.mTex_ShopB[5], 0.1f, 0.25f, 1.0f, fade);
			break;
		case 2:
			DrawTransScal(gl, mGR.mTex_Ak, -0.62f, 0.3f, 2.5f, fade);
			DrawTransScal(gl, mGR.mTex_ShopB[5], 0.45f, 0.25f, 1.0f, fade);
			
			break;
		case 3:
			DrawTransScal(gl, mGR.mTex_Rifle, -0.62f, 0.3f, 2.0f, fade);
			DrawTransScal(gl, mGR.mTex_ShopB[5], 0.8f, 0.25f, 1.0f, fade);
			break;
		case 4:
			DrawTransScal(gl, mGR.mTex_Laser, -0.62f, 0.3f, 2.0f, fade);
			DrawTransScal(gl, mGR.mTex_ShopB[5], 0.25f, -0.25f, 1.0f, fade);
			break;
		case 5:
			DrawTransScal(gl, mGR.mTex_Kit, -0.62f, 0.3f, 2.0f, fade);
			DrawTransScal(gl, mGR.mTex_ShopB[5], 0.6f, -0.25f, 1.0f, fade);
			break;
		}
		// Slot 1 never gets the lock overlay; slots 2 to 5 check GUNS_PURCHES columns 1 to 4, one
		// less than the weapon number.
		DrawTransScal(gl, mGR.mTex_ShopB[0], 0.1f, 0.25f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_ShopB[3], 0.45f, 0.25f, 1.0f, fade);
		if (Constant.GUNS_PURCHES[Constant.CURRENT_CAR_SELECTOR][1]==false) {
			DrawTransScal(gl, mGR.mTex_ShopB[6], 0.45f, 0.25f, 1.0f, fade);
		}
		DrawTransScal(gl, mGR.mTex_ShopB[2], 0.8f, 0.25f, 1.0f, fade);
		if (Constant.GUNS_PURCHES[Constant.CURRENT_CAR_SELECTOR][2]==false) {
			DrawTransScal(gl, mGR.mTex_ShopB[6], 0.8f, 0.25f, 1.0f, fade);
		}
		DrawTransScal(gl, mGR.mTex_ShopB[1], 0.25f, -0.25f, 1.0f, fade);
		if (Constant.GUNS_PURCHES[Constant.CURRENT_CAR_SELECTOR][3]==false) {
			DrawTransScal(gl, mGR.mTex_ShopB[6], 0.25f, -0.25f, 1.0f, fade);
		}
		DrawTransScal(gl, mGR.mTex_ShopB[4], 0.6f, -0.25f, 1.0f, fade);
		if (Constant.GUNS_PURCHES[Constant.CURRENT_CAR_SELECTOR][4]==false) {
			DrawTransScal(gl, mGR.mTex_ShopB[6], 0.6f, -0.25f, 1.0f, fade);
		}
		DrawTransScal(gl, mGR.mTex_Button, -0.52f, -0.2f, 0.8f, fade);
		GundrawAlpha(gl,"BUY",-0.5f, -0.2f);
		DrawTransScal(gl, mGR.mTex_Button, -0.35f, 0.33f, 0.6f, fade);
		// Weapon numbers start at 1 while table columns start at 0, hence the minus one; for
		// example selection 3 reads column 2 of the current car's row.
		GameNumberS(gl, Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][Constant.WEPON_SELECTION-1]+"/"+Constant.MAX_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][Constant.WEPON_SELECTION-1],-0.31f, 0.33f);
		DrawTransScal(gl, mGR.mTex_Play[0], 0.85f, -0.7f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_Coin, -0.0f, 0.8f, 1.0f, fade);
		GameNumbermY(gl,""+Constant.TOTAL_COINS, 0.1f, 0.8f);
		fade += Constant.FADE_STEP;
	}
	
	
	/**
	 * Buttons 1 to 5 are weapon slots, 6 is the play button at (0.85, -0.7) and 7 the button at
	 * (-0.52, -0.2); buttons 6 and 7 use the play texture size as their hit box.
	 */
	void HandleShop(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (CircRectsOverlap(0.1f, 0.25, mGR.mTex_ShopB[0].width() / 2.0f,
					mGR.mTex_ShopB[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 1;
			}
			if (CircRectsOverlap(0.45f, 0.25, mGR.mTex_ShopB[0].width() / 2.0f,
					mGR.mTex_ShopB[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 2;
			}
			if (CircRectsOverlap(0.8f, 0.25, mGR.mTex_ShopB[0].width() / 2.0f,
					mGR.mTex_ShopB[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 3;
			}
			if (CircRectsOverlap(0.25, -0.25, mGR.mTex_ShopB[0].width() / 2.0f,
					mGR.mTex_ShopB[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 4;
			}
			if (CircRectsOverlap(0.6f, -0.25, mGR.mTex_ShopB[0].width() / 2.0f,
					mGR.mTex_ShopB[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 5;
			}
			if (CircRectsOverlap(0.85f, -0.7f, mGR.mTex_Play[0].width() / 2.0f,
					mGR.mTex_Play[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 6;
			}
			if (CircRectsOverlap(-0.52f, -0.2f, mGR.mTex_Play[0].width() / 2.0f,
					mGR.mTex_Play[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 7;
			}
			break;
		// Choosing a weapon takes effect at once; slots 2 to 5 are ignored unless the current car
		// has bought that weapon, while slot 1 always selects.
		case MotionEvent.ACTION_UP:
			switch (mGR.mSel) {
			case 1:
				Constant.WEPON_SELECTION = 1;
				break;
			case 2:
				if(Constant.GUNS_PURCHES[Constant.CURRENT_CAR_SELECTOR][1])
				Constant.WEPON_SELECTION = 2;
				break;
			case 3:
				if(Constant.GUNS_PURCHES[Constant.CURRENT_CAR_SELECTOR][2])
				Constant.WEPON_SELECTION = 3;
				break;
			case 4:
				if(Constant.GUNS_PURCHES[Constant.CURRENT_CAR_SELECTOR][3])
				Constant.WEPON_SELECTION = 4;
				break;
			case 5:
				if(Constant.GUNS_PURCHES[Constant.CURRENT_CAR_SELECTOR][4])
				Constant.WEPON_SELECTION = 5;
				break;
			// Play and the second button only start a fade-out; check() reads mGR.mSel_temp, set
			// below, to start the game for 6 or open the weapon garage for 7.
			case 6:
				Button_Touch=true;
				Constant.FADE_STEP=-0.03f;
				break;
			case 7:
				Button_Touch=true;
				Constant.FADE_STEP=-0.03f;
				break;
			}
			if (mGR.mSel != 0) {
				M.sound6(mGR.mContext, R.drawable.button_click);
				// mGR.mSel_temp outlives the reset of mGR.mSel so check() still knows which button
				// began the fade.
				mGR.mSel_temp = mGR.mSel;
				mGR.mSel = 0;
			}
			break;
		}

	}

	/**
	 * Map screen with ten level buttons; each uses mTex_MapB[0] once Constant.OPEN_LEVEL reaches
	 * its number and mTex_MapB[1] before that. The first button is always drawn with the open
	 * texture.
	 */
	void DrawMap(GL10 gl) {
		DrawTransScal(gl, mGR.mTex_MapBG, 0.0f, 0.0f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_MapB[0], 0.22f, -0.7f, 1.0f, fade);
		if (Constant.OPEN_LEVEL >= 2)
			DrawTransScal(gl, mGR.mTex_MapB[0], 0.22f, -0.2f, 1.0f, fade);
		else
			DrawTransScal(gl, mGR.mTex_MapB[1], 0.22f, -0.2f, 1.0f, fade);
		if (Constant.OPEN_LEVEL >= 3)
			DrawTransScal(gl, mGR.mTex_MapB[0], -0.22f, -0.55f, 1.0f, fade);
		else
			DrawTransScal(gl, mGR.mTex_MapB[1], -0.22f, -0.55f, 1.0f, fade);
		if (Constant.OPEN_LEVEL >= 4)
			DrawTransScal(gl, mGR.mTex_MapB[0], -0.7f, -0.2f, 1.0f, fade);
		else
			DrawTransScal(gl, mGR.mTex_MapB[1], -0.7f, -0.2f, 1.0f, fade);
		if (Constant.OPEN_LEVEL >= 5)
			DrawTransScal(gl, mGR.mTex_MapB[0], -0.22f, 0.1f, 1.0f, fade);
		else
			DrawTransScal(gl, mGR.mTex_MapB[1], -0.22f, 0.1f, 1.0f, fade);
		if (Constant.OPEN_LEVEL >= 6)
			DrawTransScal(gl, mGR.mTex_MapB[0], 0.32f, 0.12f, 1.0f, fade);
		else
			DrawTransScal(gl, mGR.mTex_MapB[1], 0.32f, 0.12f, 1.0f, fade);
		if (Constant.OPEN_LEVEL >= 7)
			DrawTransScal(gl, mGR.mTex_MapB[0], 0.71f, 0.6f, 1.0f, fade);
		else
			DrawTransScal(gl, mGR.mTex_MapB[1], 0.71f, 0.6f, 1.0f, fade);
		if (Constant.OPEN_LEVEL >= 8)
			DrawTransScal(gl, mGR.mTex_MapB[0], 0.27f, 0.7f, 1.0f, fade);
		else
			DrawTransScal(gl, mGR.mTex_MapB[1], 0.27f, 0.7f, 1.0f, fade);
		if (Constant.OPEN_LEVEL >= 9)
			DrawTransScal(gl, mGR.mTex_MapB[0], -0.28f, 0.65f, 1.0f, fade);
		else
			DrawTransScal(gl, mGR.mTex_MapB[1], -0.28f, 0.65f, 1.0f, fade);
		if (Constant.OPEN_LEVEL >= 10)
			DrawTransScal(gl, mGR.mTex_MapB[0], -0.7f, 0.7f, 1.0f, fade);
		else
			DrawTransScal(gl, mGR.mTex_MapB[1], -0.7f, 0.7f, 1.0f, fade);

		fade += Constant.FADE_STEP;
	}

	/**
	 * Button n sits at the same coordinates DrawMap uses for level n, and every box uses the size
	 * of mTex_MapB[0].
	 */
	void HandleMap(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (CircRectsOverlap(0.22f, -0.7f, mGR.mTex_MapB[0].width() / 2.0f,
					mGR.mTex_MapB[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 1;
			}
			if (CircRectsOverlap(0.22f, -0.2f, mGR.mTex_MapB[0].width() / 2.0f,
					mGR.mTex_MapB[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 2;
			}
			if (CircRectsOverlap(-0.22f, -0.55f, mGR.mTex_MapB[0].width() / 2.0f,
					mGR.mTex_MapB[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 3;
			}
			if (CircRectsOverlap(-0.7f, -0.2f, mGR.mTex_MapB[0].width() / 2.0f,
					mGR.mTex_MapB[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 4;
			}
			if (CircRectsOverlap(-0.22f, 0.1f, mGR.mTex_MapB[0].width() / 2.0f, mGR.mTex_MapB[0].Height() / 2.0f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 5;
			}
			if (CircRectsOverlap(0.32f, 0.12f, mGR.mTex_MapB[0].width() / 2.0f, mGR.mTex_MapB[0].Height() / 2.0f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 6;
			}
			if (CircRectsOverlap(0.71f, 0.6f, mGR.mTex_MapB[0].width() / 2.0f, mGR.mTex_MapB[0].Height() / 2.0f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 7;
			}
			if (CircRectsOverlap(0.27f, 0.7f, mGR.mTex_MapB[0].width() / 2.0f, mGR.mTex_MapB[0].Height() / 2.0f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 8;
			}
			if (CircRectsOverlap(-0.28f, 0.65f, mGR.mTex_MapB[0].width() / 2.0f, mGR.mTex_MapB[0].Height() / 2.0f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 9;
			}
			if (CircRectsOverlap(-0.7f, 0.7f, mGR.mTex_MapB[0].width() / 2.0f, mGR.mTex_MapB[0].Height() / 2.0f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 10;
			}
			break;
		case MotionEvent.ACTION_UP:
			switch (mGR.mSel) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				// A level is taken only if it is open: with OPEN_LEVEL 3, tapping level 4 records
				// the choice but sets neither Button_Touch nor a fade, so no screen change
				// follows.
				if(Constant.OPEN_LEVEL>=mGR.mSel){
					Constant.CURRENT_LEVEL=mGR.mSel;
					Button_Touch=true;
					Constant.FADE_STEP=-0.03f;
				}
				break;
			}
			// mGR.mSel_temp is set even for a locked level, but check() is only called after a
			// fade-out started here, so that value is not acted on.
			if (mGR.mSel != 0) {
				M.sound6(mGR.mContext, R.drawable.button_click);
				mGR.mSel_temp = mGR.mSel;
				mGR.mSel = 0;
			}
			break;
		}

	}

	/**
	 * Main menu: five buttons in a column at x 0.7; the sound button shows its on or off texture
	 * from M.isSoundOn, and the pressed variant of whichever button mGR.mSel names is drawn on
	 * top.
	 */
	void DrawMenu(GL10 gl) {
		DrawTransScal(gl, mGR.mTex_Splash, 0.0f, 0.0f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_MissionB[0], 0.7f, 0.7f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_CarB[0], 0.7f, 0.4f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_WeponsB[0], 0.7f, 0.1f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_RateB[0], 0.7f, -0.2f, 1.0f, fade);
		if (M.isSoundOn) {
			DrawTransScal(gl, mGR.mTex_Soundon[0], 0.7f, -0.5f, 1.0f, fade);
		} else {
			DrawTransScal(gl, mGR.mTex_Soundoff[0], 0.7f, -0.5f, 1.0f, fade);
		}
		DrawTransScal(gl, mGR.mTex_Coin, -0.95f, 0.85f, 1.0f, fade);
		GameNumbermY(gl,""+Constant.TOTAL_COINS, -0.85f, 0.85f);
		switch (mGR.mSel) {
		case 1:
			DrawTransScal(gl, mGR.mTex_MissionB[1], 0.7f, 0.7f, 1.0f, fade);
			break;
		case 2:
			DrawTransScal(gl, mGR.mTex_CarB[1], 0.7f, 0.4f, 1.0f, fade);
			break;
		case 3:
			DrawTransScal(gl, mGR.mTex_WeponsB[1], 0.7f, 0.1f, 1.0f, fade);
			break;
		case 4:
			DrawTransScal(gl, mGR.mTex_RateB[1], 0.7f, -0.2f, 1.0f, fade);
			break;
		case 5:
			if (M.isSoundOn) {
				DrawTransScal(gl, mGR.mTex_Soundon[1], 0.7f, -0.5f, 1.0f, fade);
			} else {
				DrawTransScal(gl, mGR.mTex_Soundoff[1], 0.7f, -0.5f, 1.0f, fade);
			}
			break;
		}
		// The share-for-coins button appears only when the player has fewer than 100 coins and
		// fewer than 40 rounds across all cars and weapons; for example 90 coins and 35 rounds
		// shows it, 90 coins and 40 rounds hides it.
		if(Constant.TOTAL_COINS<100){
			rounds=0;
			// The inner bound takes the length of row 0, so every row is read as if it were that
			// long.
			for (int i = 0; i < Constant.CURRENT_GUNS_BULLETS.length; i++) {
				for (int j = 0; j < Constant.CURRENT_GUNS_BULLETS[0].length; j++) {
					rounds+=Constant.CURRENT_GUNS_BULLETS[i][j];
				}
			}
			if(rounds<40){
			DrawTransScal(gl,mGR.mTex_ShareButtonCoin, 0.7f, -0.8f, 1.0f, fade);
			}
		}
		fade += Constant.FADE_STEP;
	}

	/**
	 * Buttons 1 to 3 show an advertisement and fade out, and check() then opens the map, car
	 * selection or weapon garage; 4 opens the store page, 5 toggles sound, and 6 shares. Buttons 5
	 * and 6 use the sound button texture size for their boxes.
	 */
	void HandleMenu(MotionEvent event){
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (CircRectsOverlap(0.7f, 0.7f, mGR.mTex_MissionB[0].width() / 2.0f,
					mGR.mTex_MissionB[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 1;
			}
			if (CircRectsOverlap(0.7f, 0.4f, mGR.mTex_CarB[0].width() / 2.0f,
					mGR.mTex_CarB[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 2;
			}
			if (CircRectsOverlap(0.7f, 0.1f, mGR.mTex_WeponsB[0].width() / 2.0f,
					mGR.mTex_WeponsB[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 3;
			}
			if (CircRectsOverlap(0.7f, -0.2f, mGR.mTex_RateB[0].width() / 2.0f,
					mGR.mTex_RateB[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 4;
			}
			if (CircRectsOverlap(0.7f, -0.5,
					mGR.mTex_Soundon[0].width() / 2.0f,
					mGR.mTex_Soundon[0].Height() / 2.0f,
					screen2worldX(event.getX()), screen2worldY(event.getY()),
					0.05f)) {
				mGR.mSel = 5;
			}
			if (CircRectsOverlap(0.7f, -0.7f,
					mGR.mTex_Soundon[0].width() / 2.0f,
					mGR.mTex_Soundon[0].Height() / 2.0f,
					screen2worldX(event.getX()), screen2worldY(event.getY()),
					0.05f)) {
				mGR.mSel = 6;
			}
			break;
		case MotionEvent.ACTION_UP:
			switch (mGR.mSel) {
			case 1:
				mGR.mAdvertisement.showAdvertisement();
				Button_Touch=true;
				Constant.FADE_STEP=-0.03f;
				break;	
			case 2:
				mGR.mAdvertisement.showAdvertisement();
				Button_Touch=true;
				Constant.FADE_STEP=-0.03f;
				break;
				
			case 3:
				mGR.mAdvertisement.showAdvertisement();
				Button_Touch=true;
				Constant.FADE_STEP=-0.03f;

				break;
			case 4:
				// The store page is reached through a market details URI built from this class's
				// package name, started from the activity in GameRenderer.mStart.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=" + getClass().getPackage().getName()));
				GameRenderer.mStart.startActivity(i);
				break;
			case 5:
				// Turning sound on restarts the menu track at once; turning it off calls
				// M.playStop.
				M.isSoundOn = !M.isSoundOn;
				if (M.isSoundOn) {
					M.play(mGR.mContext, R.drawable.gamemenu);
				} else {
					M.playStop();
				}
				break;	
			case 6:
				shareToFriends();
				break;
			}
			// Button 4 to 6 actions happen immediately; storing mGR.mSel_temp for them does
			// nothing because Button_Touch stays false.
			if (mGR.mSel != 0) {
				M.sound6(mGR.mContext, R.drawable.button_click);
				mGR.mSel_temp=mGR.mSel;
				mGR.mSel=0;
			}
			break;
		}
		
	}
	
	/**
	 * Popup over the weapon garage for current_weapons: the weapon picture, a bought or not-bought
	 * label from GUNS_PURCHES, the name in the letter font, and an ammo bar.
	 */
	void DrawPopup(GL10 gl){
		DrawTexture(gl, mGR.mTex_Popup, 0.0f, 0.0f+hight);
		// Cases 1 to 3 draw the empty bar texture before the fill; cases 4 and 5 draw only the
		// fill segments.
		switch (current_weapons) {
		case 1:
			DrawTextureS(gl, mGR.mTex_Arrow[0],0.0f, 0.0f+hight, 2.0f, 2.0f);
			if(Constant.GUNS_PURCHES[Constant.CURRENT_CAR_SELECTOR][current_weapons-1]==false)
				DrawTexture(gl, mGR.mTex_Text[0], 0.0f, hight+0.34f);
			  else
				  DrawTexture(gl, mGR.mTex_Text[1], 0.0f, hight+0.34f);
			GundrawAlpha(gl,"ARROW",-0.0f, -0.34f+hight);
			DrawTransScal(gl, mGR.mTex_UpdateBar, 0.0f, -0.45f+hight, 1.0f, fade);
			// The zero test keeps the division below from dividing by zero when the weapon holds
			// no ammo.
			if (Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][0] != 0) {
				// Segment count is 6 minus max over current: with max 200, current 200 gives 5
				// segments, current 100 gives 4 and current 40 gives 1; once the ratio exceeds 6
				// the loop does not run. Segments are 0.02 apart starting at x -0.04.
				for (int i = 0; i < 6 - Constant.MAX_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][0] / Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][0]; i++)
					DrawTransScal(gl, mGR.mTex_UpdateBarFill, -0.04f + i * 0.02f,-0.45f+hight, 1.0f, fade);
			}
			break;
		case 2:
			DrawTextureS(gl, mGR.mTex_Ak, 0.0f, 0.0f+hight, 2.0f, 2.0f);
			if(Constant.GUNS_PURCHES[Constant.CURRENT_CAR_SELECTOR][current_weapons-1]==false)
				DrawTexture(gl, mGR.mTex_Text[0], 0.0f, hight+0.34f);
			else
				DrawTexture(gl, mGR.mTex_Text[1], 0.0f, hight+0.34f);
			GundrawAlpha(gl,"AK", -0.0f, -0.34f+hight);
			GundrawNumber(gl, 47, 0.06f, -0.34f+hight);
			DrawTransScal(gl, mGR.mTex_UpdateBar, 0.0f, -0.45f+hight, 1.0f, fade);
			if (Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][1] != 0) {
				for (int i = 0; i < 6 - Constant.MAX_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][1] / Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][1]; i++)
					DrawTransScal(gl, mGR.mTex_UpdateBarFill, -0.04f + i * 0.02f,
							-0.45f+hight, 1.0f, fade);
			}
			break;
		case 3:
			DrawTextureS(gl, mGR.mTex_Rifle, 0.0f, 0.0f+hight, 2.0f, 2.0f);
			if(Constant.GUNS_PURCHES[Constant.CURRENT_CAR_SELECTOR][current_weapons-1]==false)
				DrawTexture(gl, mGR.mTex_Text[0], 0.0f, hight+0.34f);
			else
				DrawTexture(gl, mGR.mTex_Text[1], 0.0f, hight+0.34f);
			GundrawAlpha(gl,"GUN", -0.0f, -0.34f+hight);
			DrawTransScal(gl, mGR.mTex_UpdateBar, 0.0f, -0.45f+hight, 1.0f, fade);
			if (Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][2] != 0) {
				for (int i = 0; i < 6 - Constant.MAX_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][2] / Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][2]; i++)
					DrawTransScal(gl, mGR.mTex_UpdateBarFill, -0.04f + i * 0.02f,
							-0.45f+hight, 1.0f, fade);
			}
			break;
		case 4:
			DrawTextureS(gl, mGR.mTex_Laser, 0.0f, 0.0f+hight, 2.0f, 2.0f);
			if(Constant.GUNS_PURCHES[Constant.CURRENT_CAR_SELECTOR][current_weapons-1]==false)
				DrawTexture(gl, mGR.mTex_Text[0], 0.0f, hight+0.34f);
			else
				DrawTexture(gl, mGR.mTex_Text[1], 0.0f, hight+0.34f);
			GundrawAlpha(gl,"LASER GUN", -0.0f, -0.34f+hight);
			if (Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][3] != 0) {
				for (int i = 0; i < 6 - Constant.MAX_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][3] / Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][3]; i++)
					DrawTransScal(gl, mGR.mTex_UpdateBarFill, -0.04f + i * 0.02f,
							-0.45f+hight, 1.0f, fade);
			}
			break;
		case 5:
			DrawTextureS(gl, mGR.mTex_Kit, 0.0f, 0.0f+hight, 2.0f, 2.0f);
			if(Constant.GUNS_PURCHES[Constant.CURRENT_CAR_SELECTOR][current_weapons-1]==false)
				DrawTexture(gl, mGR.mTex_Text[0], 0.0f, hight+0.34f);
			else
				DrawTexture(gl, mGR.mTex_Text[1], 0.0f, hight+0.34f);
			GundrawAlpha(gl,"CUTTER", -0.0f, -0.34f+hight);
			if (Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][4] != 0) {
				for (int i = 0; i < 6 - Constant.MAX_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][4] / Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][4]; i++)
					DrawTransScal(gl, mGR.mTex_UpdateBarFill, -0.04f + i * 0.02f,
							-0.45f+hight, 1.0f, fade);
			}
			break;
		}
		// The pressed OK texture is drawn over the normal one while mGR.mSel is 2, which
		// HandlePopup sets for the OK box.
		DrawTexture(gl, mGR.mTex_Ok[0], 0.0f, -0.65f+hight);
		if (mGR.mSel == 2)
			DrawTexture(gl, mGR.mTex_Ok[1], 0.0f, -0.65f+hight);
		
		
		
	}
	
	
	/**
	 * Button 1 is the popup body at (0, hight) sized by mTex_PopupSel, button 2 the OK button; 1
	 * buys a pack of 40 rounds for current_weapons and 2 returns to the garage, code 13.
	 */
	void HandlePopup(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (CircRectsOverlap(0.0, 0.0f+hight, mGR.mTex_PopupSel.width() / 2.0f,
					mGR.mTex_PopupSel.Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 1;
			}
			if (CircRectsOverlap(0.0, -0.65f+hight, mGR.mTex_Ok[0].width() / 2.0f,
					mGR.mTex_Ok[0].Height() / 2.0f,
					screen2worldX(event.getX()), screen2worldY(event.getY()),
					0.05f)) {
				mGR.mSel = 2;
			}

			break;
		case MotionEvent.ACTION_UP:
			switch (mGR.mSel) {
			case 1:
				// The price in MAX_GUNS_BULLETS_RATE is checked before anything changes; too few
				// coins leads only to the toast.
				if(Constant.MAX_GUNS_BULLETS_RATE[Constant.CURRENT_CAR_SELECTOR][current_weapons-1] <= Constant.TOTAL_COINS){
				// A weapon already at its maximum is left alone, with no charge and no message.
				if (Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][current_weapons-1] < Constant.MAX_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][current_weapons-1]) {
					Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][current_weapons-1] += 40;
					// A pack that would overflow the maximum is taken back without charge: with
					// max 200, current 180 goes to 220 and back to 180, while current 160 reaches
					// 200 and is charged.
					if (Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][current_weapons-1] > Constant.MAX_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][current_weapons-1])
						Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][current_weapons-1] -= 40;
					else
						{
						// Only a pack that fits is paid for, and it also marks the weapon as
						// bought for the current car, which unlocks it in the shop.
						Constant.TOTAL_COINS -= Constant.MAX_GUNS_BULLETS_RATE[Constant.CURRENT_CAR_SELECTOR][current_weapons-1];
						Constant.GUNS_PURCHES[Constant.CURRENT_CAR_SELECTOR][current_weapons-1] = true ;
						
						}
				}

				}
				else {
					// Runs from the touch handler with the renderer's context; the short toast is
					// the only feedback for a failed purchase.
					Toast.makeText(mGR.mContext, "Not Enough Coin", Toast.LENGTH_SHORT).show();
				}
				break;

			case 2:
				M.GameScreen = 13;
				break;
			}
			if (mGR.mSel != 0) {
				M.sound6(mGR.mContext, R.drawable.button_click);
				mGR.mSel=0;
			}
			break;
		}

	}
	
	/**
	 * Weapon garage: the current car with five weapon boxes along the bottom at x -0.8 to 0.8,
	 * each with its price from MAX_GUNS_BULLETS_RATE, and on code 14 the popup on top.
	 */
	void DrawWeapon(GL10 gl) {
		DrawTransScal(gl, mGR.mTex_GaragBG, 0.0f, 0.0f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_CarShop[Constant.CURRENT_CAR_SELECTOR], 0.0f, -0.1f, 1.0f,fade);
		// The box textures are laid out in the order 0, 3, 2, 1, 4 from left to right, while hit
		// areas and prices follow positions 1 to 5.
		DrawTransScal(gl, mGR.mTex_Box[0], -0.8f, -0.75f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_Box[3], -0.4f, -0.75f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_Box[2], -0.0f, -0.75f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_Box[1], 0.4f, -0.75f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_Box[4], 0.8f, -0.75f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_Coin, -0.4f, 0.8f, 1.0f, fade);
		GameNumbermY(gl,""+Constant.TOTAL_COINS, -0.3f, 0.8f);
		// Prices are drawn with a font that has no alpha, so they wait until the screen is over 60
		// percent faded in.
		if (fade>0.6f) {
			GundrawNumber(gl, Constant.MAX_GUNS_BULLETS_RATE[Constant.CURRENT_CAR_SELECTOR][0], -0.8f, -0.58f);
			GundrawNumber(gl, Constant.MAX_GUNS_BULLETS_RATE[Constant.CURRENT_CAR_SELECTOR][1], -0.4f, -0.58f);
			GundrawNumber(gl, Constant.MAX_GUNS_BULLETS_RATE[Constant.CURRENT_CAR_SELECTOR][2], -0.0f, -0.58f);
			GundrawNumber(gl, Constant.MAX_GUNS_BULLETS_RATE[Constant.CURRENT_CAR_SELECTOR][3], 0.4f, -0.58f);
			GundrawNumber(gl, Constant.MAX_GUNS_BULLETS_RATE[Constant.CURRENT_CAR_SELECTOR][4], 0.8f, -0.58f);
		}
		DrawTransScal(gl, mGR.mTex_Dollor, -0.86f, -0.58f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_Dollor, -0.48f, -0.58f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_Dollor, -0.08f, -0.58f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_Dollor, 0.32f, -0.58f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_Dollor, 0.72f, -0.58f, 1.0f, fade);
		fade += Constant.FADE_STEP;
		// The popup is drawn after the alpha step and at fixed opacity for most parts, so it shows
		// on top at once.
		if (M.GameScreen == 14) {
			DrawPopup(gl);
		}

	}
	
	
	/**
	 * The five boxes share the size of mTex_Box[0]; releasing on box n sets current_weapons to n
	 * and opens the popup screen, code 14.
	 */
	void HandleWeapon(MotionEvent event) {
		switch (event.getAction()) { 
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		
			if (CircRectsOverlap(-0.8f, -0.75, mGR.mTex_Box[0].width() / 2.0f,
					mGR.mTex_Box[0].Height() / 2.0f,
					screen2worldX(event.getX()), screen2worldY(event.getY()),
					0.05f)) {
				mGR.mSel = 1;
			}
			if (CircRectsOverlap(-0.4f, -0.75, mGR.mTex_Box[0].width() / 2.0f,
					mGR.mTex_Box[0].Height() / 2.0f,
					screen2worldX(event.getX()), screen2worldY(event.getY()),
					0.05f)) {
				mGR.mSel = 2;
			}
			if (CircRectsOverlap(-0.0, -0.75, mGR.mTex_Box[0].width() / 2.0f,
					mGR.mTex_Box[0].Height() / 2.0f,
					screen2worldX(event.getX()), screen2worldY(event.getY()),
					0.05f)) {
				mGR.mSel = 3;
			}
			if (CircRectsOverlap(0.4f, -0.75, mGR.mTex_Box[0].width() / 2.0f,
					mGR.mTex_Box[0].Height() / 2.0f,
					screen2worldX(event.getX()), screen2worldY(event.getY()),
					0.05f)) {
				mGR.mSel = 4;
			}
			if (CircRectsOverlap(0.8f, -0.75, mGR.mTex_Box[0].width() / 2.0f,
					mGR.mTex_Box[0].Height() / 2.0f,
					screen2worldX(event.getX()), screen2worldY(event.getY()),
					0.05f)) {
				mGR.mSel = 5;
			}
			break;
		case MotionEvent.ACTION_UP:
			
			switch (mGR.mSel) {
			case 1:
				current_weapons = 1;
				M.GameScreen=14;
				break;
			case 2:
				current_weapons = 2;
				M.GameScreen=14;
				break;
			case 3:
				current_weapons = 3;
				M.GameScreen=14;
				break;
			case 4:
				current_weapons = 4;
				M.GameScreen=14;
				break;
			// Box 5 also sets Button_Touch, so the next fade-out that takes the alpha below zero
			// calls check().
			case 5:
				current_weapons = 5;
				Button_Touch=true;
				M.GameScreen=14;		
				break;
			}
			if (mGR.mSel != 0) {
				M.sound6(mGR.mContext, R.drawable.button_click);
				mGR.mSel = 0;
			}
			break;
		}

	}
	/**
	 * Car selection: draws every car at its x in Constant.CAR_PLACE, marks cars with a non-zero
	 * price with that price and a lock, and slides the row while a left or right press is active.
	 */
	void DrawCarSelection(GL10 gl) {
		DrawTransScal(gl, mGR.mTex_GaragBG, 0.0f, 0.0f,1.0f, fade);
		for (int i = 0; i < mGR.mTex_CarShop.length; i++) {
			DrawTransScal(gl, mGR.mTex_CarShop[i], Constant.CAR_PLACE[i],-0.1f, 1.0f, fade);
			if(Constant.CAR_PRICE[i]!=0){
			GameNumberScore(gl, ""+Constant.CAR_PRICE[i],Constant.CAR_PLACE[i], -0.3f);
			DrawTransScal(gl, mGR.mTex_Lock,Constant.CAR_PLACE[i], -0.1f, 1.0f, fade);
			}
		}
		// The row moves 0.1 per frame until the selected car reaches x 0; e.g. a selected car at
		// 1.0 with PRESS_RIGHT reaches about 0 after 10 frames, and the frame that takes it past
		// zero snaps it to 0 and clears the flag.
		if (Constant.CAR_PLACE[Constant.CURRENT_CAR_SELECTOR] != 0.0f) {
			for (int i = 0; i < mGR.mTex_CarShop.length; i++) {
			if (Constant.PRESS_RIGHT)  Constant.CAR_PLACE[i]-=0.1f;
			if (Constant.PRESS_LEFT) Constant.CAR_PLACE[i]+=0.1f;
		// The snap test sits inside the loop, so once it clears the flag the cars later in the
		// array skip that frame's shift.
		if (Constant.CAR_PLACE[Constant.CURRENT_CAR_SELECTOR]<0.0f && Constant.PRESS_RIGHT) {
		Constant.PRESS_RIGHT=false;
		Constant.CAR_PLACE[Constant.CURRENT_CAR_SELECTOR]=0.0f;
		}
		if (Constant.CAR_PLACE[Constant.CURRENT_CAR_SELECTOR]>0.0f && Constant.PRESS_LEFT) {
			Constant.PRESS_LEFT=false;
			Constant.CAR_PLACE[Constant.CURRENT_CAR_SELECTOR]=0.0f;	
		}
		}
		}
		DrawTransScal(gl, mGR.mTex_CarButton[0], -0.7f, -0.3f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_CarButton[1], 0.7f, -0.3f, 1.0f, fade);
		DrawTransScal(gl, mGR.mTex_Coin, -0.4f, 0.8f, 1.0f, fade);
		GameNumbermY(gl,""+Constant.TOTAL_COINS, -0.3f, 0.8f);
		fade += Constant.FADE_STEP;
	}
	
	
	/**
	 * Right arrow at (0.7, -0.3) is 1, left arrow at (-0.7, -0.3) is 2, the centered car is 3;
	 * arrows are only accepted while no slide is running, so a press cannot change the selector
	 * mid-slide.
	 */
	void HandleCar(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (CircRectsOverlap(0.7f, -0.3f, mGR.mTex_CarButton[0].width() / 2.0f,
					mGR.mTex_CarButton[0].Height() / 2.0f, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				if(Constant.PRESS_LEFT==false && Constant.PRESS_RIGHT==false)
				mGR.mSel = 1;
			}
			if (CircRectsOverlap(-0.7f, -0.3f, mGR.mTex_CarButton[0].width() / 2.0f,
					mGR.mTex_CarButton[0].Height() / 2.0f,
					screen2worldX(event.getX()), screen2worldY(event.getY()),
					0.05f)) {
				if(Constant.PRESS_LEFT==false && Constant.PRESS_RIGHT==false)
				mGR.mSel = 2;
			}
			if (CircRectsOverlap(0.0, 0.0, mGR.mTex_CarShop[0].width() / 2.0f,
					mGR.mTex_CarShop[0].Height() / 2.0f,	screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mSel = 3;
			}
			break;
		case MotionEvent.ACTION_UP:
			switch (mGR.mSel) {
			case 1:
				// The selector stays within 0 to 4: right stops at 4 and left at 0, and each
				// accepted press starts a slide in DrawCarSelection.
				if(Constant.CURRENT_CAR_SELECTOR!=4){
				Constant.PRESS_RIGHT=true;
				Constant.CURRENT_CAR_SELECTOR+=1;
				}
				break;	
			case 2:
				if (Constant.CURRENT_CAR_SELECTOR!=0) {
				Constant.PRESS_LEFT=true;
				Constant.CURRENT_CAR_SELECTOR-=1;
				}
				break;	
			case 3:
				// A free car is taken at no cost; a priced car is bought when the coins cover it,
				// after which its price is set to 0 so it counts as owned. check() then returns to
				// the menu.
				if((Constant.CAR_PRICE[Constant.CURRENT_CAR_SELECTOR]==0)|| (Constant.CAR_PRICE[Constant.CURRENT_CAR_SELECTOR]<=Constant.TOTAL_COINS)){
				Constant.TOTAL_COINS-=Constant.CAR_PRICE[Constant.CURRENT_CAR_SELECTOR];
				Constant.CAR_PRICE[Constant.CURRENT_CAR_SELECTOR]=0;
				// This screen fades out at -0.04, faster than the -0.03 used elsewhere.
				Constant.FADE_STEP=-0.04f;
				Button_Touch=true;
				}
				break;	
			}
			if (mGR.mSel != 0) {
				M.sound6(mGR.mContext, R.drawable.button_click);
				mGR.mSel_temp=mGR.mSel;
				mGR.mSel=0;
			}
			break;
		}
		
	}
	
	/**
	 * Play scene for codes 1, 2, 9 and 11; the simulation runs only on code 1, so the overlays for
	 * game over, level clear and pause sit over a frozen scene.
	 */
	public void DrawGamePlay(GL10 gl) {
		if (M.GameScreen == 1) {
			gameLogic();
		}
		
		// The far background is drawn only while playing, so the overlays are shown over the road
		// and actors alone.
		if (M.GameScreen == 1) {
			for (int i = 0; i < mGR.mBG.length; i++) {
				DrawTexture(gl, mGR.mTex_BG[1][0], mGR.mBG[i].x, mGR.mBG[i].y);
			}
		}

		for (int i = 0; i < mGR.mRoad.length; i++) {
			DrawTexture(gl, mGR.mTex_BG[1][2], mGR.mRoad[i].x, mGR.mRoad[i].y);
		}

		// The player car is drawn at a fixed spot, (-0.5, -0.48); the world scrolls past it
		// instead.
		DrawTexture(gl, mGR.mTex_Car[Constant.CURRENT_CAR_SELECTOR][0], -0.5f, -0.48f);
		DrawTexture(gl, mGR.mTex_Wheel[Constant.CURRENT_CAR_SELECTOR][FrameCounter % 2], -0.5f,-0.48f);
		DrawTexture(gl, mGR.mTex_Fog[FrameCounter % mGR.mTex_Fog.length], -0.5f,-0.61f);

		// A zombie is drawn in its walk animation for its type only while neither dead nor
		// touched; otherwise the kill frames for its type are loaded into mTex_KillZombie, a kill
		// burst starts at its position and it is marked dead.
		for (int i = 0; i < mGR.mZombie.length; i++) {
			switch (mGR.mZombie[i].image_no) {
			case 0:
				if(!mGR.mZombie[i].isDead && !mGR.mZombie[i].isTouch)
				DrawTexture(gl,mGR.mTex_Zombie[Counter % mGR.mTex_Zombie.length],mGR.mZombie[i].x, mGR.mZombie[i].y);
				else{
					mGR.mTex_KillZombie[0] = mGR.add("kill/zombie1_zni0.png");
					mGR.mTex_KillZombie[1] = mGR.add("kill/zombie1_zni1.png");
					mGR.mTex_KillZombie[2] = mGR.add("kill/zombie1_zni2.png");
					startKillAni(mGR.mZombie[i].x,mGR.mZombie[i].y);
					mGR.mZombie[i].isDead=true;
				}
				break;
			case 1:
				if(!mGR.mZombie[i].isDead && !mGR.mZombie[i].isTouch)	
				DrawTexture(gl,mGR.mTex_Zombie1[Counter % mGR.mTex_Zombie1.length],mGR.mZombie[i].x, mGR.mZombie[i].y);
				else{
					
					mGR.mTex_KillZombie[0] = mGR.add("kill/zombie2_zni0.png");
					mGR.mTex_KillZombie[1] = mGR.add("kill/zombie2_zni1.png");
					mGR.mTex_KillZombie[2] = mGR.add("kill/zombie2_zni2.png");
				startKillAni(mGR.mZombie[i].x,mGR.mZombie[i].y);
			    mGR.mZombie[i].isDead=true;	
				}
					break;
			case 2:
				if(!mGR.mZombie[i].isDead && !mGR.mZombie[i].isTouch)		
				DrawTexture(gl,mGR.mTex_Zombie2[Counter % mGR.mTex_Zombie2.length],mGR.mZombie[i].x, mGR.mZombie[i].y);
				else{
					mGR.mTex_KillZombie[0] = mGR.add("kill/zombie3_zni0.png");
					mGR.mTex_KillZombie[1] = mGR.add("kill/zombie3_zni1.png");
					mGR.mTex_KillZombie[2] = mGR.add("kill/zombie3_zni2.png");
					startKillAni(mGR.mZombie[i].x,mGR.mZombie[i].y);
					mGR.mZombie[i].isDead=true;
				}
					break;
			}
		}
		// Arrows draw whenever alive, but gun bullets are drawn only while BULLET_FIRE is true,
		// matching gameLogic(), which moves them only then.
		switch (Constant.WEPON_SELECTION) {
		case 1:
			for (int i = 0; i < mGR.mArrow.length; i++) {
				if(mGR.mArrow[i].isDead==false){
				DrawTexture(gl, mGR.mTex_Arrow[2], mGR.mArrow[i].x,mGR.mArrow[i].y);
				}
			}
			// The arrow weapon shows its second texture for the cooldown frames after a shot.
			if(Constant.isArrowShoot==false)
			DrawTexture(gl, mGR.mTex_Arrow[0], -0.5f, -0.5f);
			else
			DrawTexture(gl, mGR.mTex_Arrow[1], -0.5f, -0.5f);
			break;
		case 2:
			if(Constant.BULLET_FIRE){
			for (int i = 0; i < mGR.mBullet.length; i++) {
				if(mGR.mBullet[i].isDead==false){
					DrawTexture(gl, mGR.mTex_Bullet,mGR.mBullet[i].x,mGR.mBullet[i].y);
				}
			}
				
			}
				DrawTexture(gl, mGR.mTex_Ak, -0.5f, -0.5f);
			break;
		case 3:
			if(Constant.BULLET_FIRE){
			for (int i = 0; i < mGR.mBullet.length; i++) {
				if(mGR.mBullet[i].isDead==false){
					DrawTexture(gl, mGR.mTex_Bullet,mGR.mBullet[i].x,mGR.mBullet[i].y);
				}
			}
				
			}
				DrawTexture(gl, mGR.mTex_Rifle, -0.5f, -0.5f);
			break;
		case 4:
			if(Constant.BULLET_FIRE){
			for (int i = 0; i < mGR.mBullet.length; i++) {
				if(mGR.mBullet[i].isDead==false){
					DrawTexture(gl, mGR.mTex_LaserButtlet,mGR.mBullet[i].x,mGR.mBullet[i].y);
				}
			}
				
			}
				DrawTexture(gl, mGR.mTex_Laser, -0.5f, -0.5f);
			break;
		case 5:
				DrawTexture(gl, mGR.mTex_Kit, -0.5f, -0.5f);
			break;	
		}
		// The enemy is always drawn; its x is moved by gameLogic() and reaching -0.6 ends the
		// game.
		DrawTexture(gl, mGR.mTex_Enemy[Counter % mGR.mTex_Enemy.length],mGR.mEnemy.x, mGR.mEnemy.y);
		// The helicopter is drawn until hit; on the first frame it is hit but not yet dead it is
		// marked dead and the blast burst starts, so the blast starts only once.
		if(mGR.mHelicopter.isTouch==false && mGR.mHelicopter.isDeath==false){
		DrawTexture(gl, mGR.mTex_Heli[FrameCounter % mGR.mTex_Heli.length],mGR.mHelicopter.x, mGR.mHelicopter.y);
		}else if(mGR.mHelicopter.isTouch==true && mGR.mHelicopter.isDeath==false){
			mGR.mHelicopter.isDeath=true;
			startBlastAni(mGR.mHelicopter.x, mGR.mHelicopter.y);
		}
		
		// Weapon 5 has no ammo counter in the HUD; weapons 1 to 4 show current/max for the current
		// car.
		switch (Constant.WEPON_SELECTION) {
		case 1:
			DrawTexture(gl, mGR.mTex_WeaponBox, -0.6f, 0.8f);
			DrawTexture(gl, mGR.mTex_Wpicon[0], -0.79f, 0.8f);
			GameNumber(gl, Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][Constant.WEPON_SELECTION-1]+"/"+Constant.MAX_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][Constant.WEPON_SELECTION-1], -0.56f, 0.8f);
			break;
		case 2:
			DrawTexture(gl, mGR.mTex_WeaponBox, -0.6f, 0.8f);
			DrawTexture(gl, mGR.mTex_Wpicon[1], -0.79f, 0.8f);
			GameNumber(gl, Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][Constant.WEPON_SELECTION-1]+"/"+Constant.MAX_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][Constant.WEPON_SELECTION-1], -0.56f, 0.8f);
			break;
		case 3:
			DrawTexture(gl, mGR.mTex_WeaponBox, -0.6f, 0.8f);
			DrawTexture(gl, mGR.mTex_Wpicon[2], -0.79f, 0.8f);
			GameNumber(gl, Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][Constant.WEPON_SELECTION-1]+"/"+Constant.MAX_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][Constant.WEPON_SELECTION-1], -0.56f, 0.8f);
			break;
		case 4:
			DrawTexture(gl, mGR.mTex_WeaponBox, -0.6f, 0.8f);
			DrawTexture(gl, mGR.mTex_Wpicon[3], -0.79f, 0.8f);
			GameNumber(gl, Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][Constant.WEPON_SELECTION-1]+"/"+Constant.MAX_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][Constant.WEPON_SELECTION-1], -0.56f, 0.8f);
			break;
		}
		DrawTexture(gl, mGR.mTex_Line, 0.5f, 0.8f);
		// The small car on the progress line sits at Constant.CAR_START, the same value
		// gameLogic() compares with 0.95 to finish the level.
		DrawTextureS(gl, mGR.mTex_Car[Constant.CURRENT_CAR_SELECTOR][0], Constant.CAR_START,0.81f, 0.5f, 0.5f);
		DrawTextureS(gl, mGR.mTex_Wheel[Constant.CURRENT_CAR_SELECTOR][FrameCounter % 2],Constant.CAR_START, 0.81f, 0.5f, 0.5f);
		DrawTexture(gl, mGR.mTex_ChangeWeaponB, -0.8f, -0.8f);
		
		DrawTexture(gl, mGR.mTex_WeaponBox, -0.6f, 0.6f);
		DrawTexture(gl, mGR.mTex_Coin, -0.79f, 0.6f);
		// CURRENT_COIN holds the coins earned this run; it is added to TOTAL_COINS on level clear
		// and on game over.
		GameNumbermY(gl,""+Constant.CURRENT_COIN, -0.6f, 0.6f);
		// Particle bursts are drawn after the actors so they appear on top, and before the
		// overlays so those cover them.
		drawKillAni(gl);
		drawBlastAni(gl);
		drawCoinAni(gl);
		if (M.GameScreen == 2 || M.GameScreen == 11) {
			DrawGameOver(gl);
		}
		if (M.GameScreen == 9) {
			DrawGamePause(gl);
		}
		
		
		
	}
	
	
	/**
	 * A press on the change-weapon button, with a tight 0.01 margin, opens the shop and sets
	 * GAME_RUNNING so check() will not reset the run on return. Any other press starts the car
	 * moving and, for weapons 2 to 4, starts firing.
	 */
	void HandleGame(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (CircRectsOverlap(-0.8f, -0.8f, mGR.mTex_ChangeWeaponB.width() / 2.0f,
					mGR.mTex_ChangeWeaponB.Height() / 2.0f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.01f)) {
				Constant.GAME_RUNNING = true;
				M.GameScreen = 7;
			} else {
				isAcclerationTouch = true;
				if (Constant.WEPON_SELECTION == 2){
					Constant.BULLET_FIRE=true;
					M.sound3Play(mGR.mContext, R.drawable.ak47);
				}
				if (Constant.WEPON_SELECTION == 3){
					Constant.BULLET_FIRE=true;
					M.soundMachinePlay(mGR.mContext, R.drawable.machine_gun);
				}
				if (Constant.WEPON_SELECTION == 4) {
					Constant.BULLET_FIRE=true;
					M.soundLaserPlay(mGR.mContext, R.drawable.laser_gun);
				}
			}
			break;
		// Releasing fires one arrow for weapon 1 or stops the gun fire for weapons 2 to 4; weapon
		// 5 does nothing here.
		case MotionEvent.ACTION_UP:
			switch(Constant.WEPON_SELECTION){
			case 1:
				// A new arrow is refused during the cooldown set by isArrowShoot, which
				// gameLogic() clears after about 11 frames.
				if(Constant.isArrowShoot==false){
					Constant.isArrowShoot =true;
					Constant.COUNT_ARROW_SHOOT=0;
					for (int i = 0; i < mGR.mArrow.length; i++) {
						// Takes the first free arrow slot, and only while the current car still
						// has arrows; the break keeps one release to one arrow.
						if(mGR.mArrow[i].isDead==true && Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][Constant.WEPON_SELECTION-1]>0){
							Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][Constant.WEPON_SELECTION-1]--;
							// Arrows start just ahead of the car at (-0.35, -0.46) and fly right
							// 0.04 per frame.
							mGR.mArrow[i].set(-0.35f,-0.46f, 0.0f);
							M.sound1(mGR.mContext, R.drawable.arrow);
							break;
						}
					}
				}
				break;
			case 2:
				M.sound3Pause();
				Constant.BULLET_FIRE=false;
				break;
			case 3:
				M.soundMachinePause();
				Constant.BULLET_FIRE=false;
				break;	
			case 4:
				M.soundLaserPause();
				Constant.BULLET_FIRE=false;
				break;	
			}
			
			
			break;
		}
	}
	
	
	/**
	 * One simulation step, called from DrawGamePlay only on screen code 1. Movement, enemy,
	 * helicopter approach and zombies run only after the first touch; shots, helicopter hits,
	 * arrow and bullet movement and scenery scroll run every step.
	 */
	void gameLogic(){
		FrameCounter++;
		// Counter advances once every three steps, so animations driven by it run at a third of
		// the frame rate.
		if (FrameCounter % 3 == 0)
			Counter++;
		
		// The car's progress per step depends on the level: CAR_START grows by that level's
		// MOVE_VALUE until it passes 0.95.
		if(isAcclerationTouch){
		switch(Constant.CURRENT_LEVEL){
		case 1:
			Constant.CAR_START+=Constant.MOVE_VALUE_LEVEL_1;
			break;
		case 2:
			Constant.CAR_START+=Constant.MOVE_VALUE_LEVEL_2;
			break;
		case 3:
			Constant.CAR_START+=Constant.MOVE_VALUE_LEVEL_3;
			break;
		case 4:
			Constant.CAR_START+=Constant.MOVE_VALUE_LEVEL_4;
			break;
		case 5:
			Constant.CAR_START+=Constant.MOVE_VALUE_LEVEL_5;
			break;
		case 6:
			Constant.CAR_START+=Constant.MOVE_VALUE_LEVEL_6;
			break;
		case 7:
			Constant.CAR_START+=Constant.MOVE_VALUE_LEVEL_7;
			break;
		case 8:
			Constant.CAR_START+=Constant.MOVE_VALUE_LEVEL_8;
			break;
		case 9:
			Constant.CAR_START+=Constant.MOVE_VALUE_LEVEL_9;
			break;
		case 10:
			Constant.CAR_START+=Constant.MOVE_VALUE_LEVEL_10;
			break;
		}
		

		
		// Level clear: the next level opens only when the current one was the highest open, so
		// replaying an old level unlocks nothing. The rest of this step still runs; the next frame
		// no longer calls gameLogic() because the code is now 11.
		if(Constant.CAR_START>0.95f){
			if(Constant.CURRENT_LEVEL>=Constant.OPEN_LEVEL)
			Constant.OPEN_LEVEL=Constant.CURRENT_LEVEL+1;
			mGR.mAdvertisement.showAdvertisement();
			Constant.TOTAL_COINS+=Constant.CURRENT_COIN;
			M.gameplayStop();
			M.play(mGR.mContext, R.drawable.gamemenu);
			M.GameScreen = 11;
		}
				// Speed rises by 0.0001 per step up to 0.039; each hit halves it. E.g. one hit at
				// full speed drops it to 0.0195, which takes 195 steps to regain, while the enemy
				// closes 0.003 per step, 0.585 in all.
				Constant.SPEED += 0.0001f;
			// At full speed the enemy falls back 0.003 per step down to -1.5 and the start grace
			// ends.
			if (Constant.SPEED > 0.039f) {
				Constant.SPEED = 0.039f;
				isStarting = false;
				mGR.mEnemy.x -= 0.003f;
				if (mGR.mEnemy.x < -1.5f)
					mGR.mEnemy.x = -1.5f;
			} else if (isStarting == false) {
				// Below full speed and after the grace the enemy closes in; from -1.5 it needs 300
				// steps to pass -0.6.
				mGR.mEnemy.x += 0.003f;
				// Game over: coins are banked, the code becomes 2, and the enemy is clamped to
				// -0.6 so it stays at the finish point.
				if (mGR.mEnemy.x > -0.6f) {
					Constant.TOTAL_COINS+=Constant.CURRENT_COIN;
					M.gameplayStop();
					M.sound5(mGR.mContext, R.drawable.gameover);
					M.play(mGR.mContext, R.drawable.gamemenu);
					mGR.mAdvertisement.showAdvertisement();
					M.GameScreen = 2;					
					mGR.mEnemy.x = -0.6f;
				}
			}
			// The grace also ends at the first zombie hit with the car, since collisions count
			// CURRENT_KILL only while it lasts.
			if(Constant.CURRENT_KILL>=1 && isStarting==true){
				isStarting=false;
			}
			
		// The helicopter flies in at 0.02 per step, holds at x 0.5 while its counter climbs to
		// 100, then drops 0.025 and drifts left 0.005 each step, stopping at y -0.5.
		if(mGR.mHelicopter.isDeath==false){
		mGR.mHelicopter.x -= 0.02f;
		if(mGR.mHelicopter.x<0.5f) {
	     // The hold is skipped only when the counter reads exactly 100, which is the value it is
	     // reset to during the dive, so the x clamp no longer holds it once the dive starts.
	     if(mGR.mHelicopter.counter!=100) mGR.mHelicopter.x=0.5f;  
		 mGR.mHelicopter.counter++;
		// after hovering for a while, the helicopter dives towards the road
		if(mGR.mHelicopter.counter>100)
			{
			mGR.mHelicopter.counter=100;
			mGR.mHelicopter.x -= 0.005f;	
			mGR.mHelicopter.y -= 0.025f;	
		  if(mGR.mHelicopter.y<-0.5f)
			  mGR.mHelicopter.y=-0.5f;
			}
		}
		}
		
		
		
		// For each zombie: move it, test it against arrows, bullets and the car, and respawn it
		// once dead.
		for (int i = 0; i < mGR.mZombie.length; i++) {
			if(mGR.mZombie[i].isDead==false)
			mGR.mZombie[i].x -= 0.02f;
			// A zombie past x -1.3 is off screen and marked dead so it is respawned further on.
			if(mGR.mZombie[i].x<-1.3f)
				mGR.mZombie[i].isDead=true;
			for (int j = 0; j < mGR.mArrow.length; j++) {
				// The test box is centered on the zombie with the arrow texture's half size, plus
				// a 0.05 margin around the arrow's position.
				if (CircRectsOverlap(mGR.mZombie[i].x, mGR.mZombie[i].y, mGR.mTex_Arrow[2].width() / 2.0f, mGR.mTex_Arrow[2].Height() / 2.0f,mGR.mArrow[j].x, mGR.mArrow[j].y,0.05f)) {
					// A zombie can be scored only once: isTouch is set here, and DrawGamePlay
					// turns it into a death on the next draw.
					if(mGR.mZombie[i].isDead==false && mGR.mArrow[j].isDead==false && mGR.mZombie[i].isTouch==false){
					startCoinAni(mGR.mZombie[i].x,mGR.mZombie[i].y);
					M.sound7(mGR.mContext, R.drawable.coin_shower);
					M.sound2(mGR.mContext, R.drawable.zombie_kill);
					mGR.mArrow[j].isDead = true;
					mGR.mZombie[i].isTouch=true;
					Constant.CURRENT_COIN+=19;
					}
				}
			}
			// Bullets hit zombies only while firing with weapons 2 to 4, which is also when they
			// are drawn and moved.
			if(Constant.BULLET_FIRE && (Constant.WEPON_SELECTION==2||Constant.WEPON_SELECTION==3||Constant.WEPON_SELECTION==4 )){	
				for (int j = 0; j < mGR.mBullet.length; j++) {
					if (CircRectsOverlap(mGR.mZombie[i].x, mGR.mZombie[i].y, mGR.mTex_Bullet.width() / 2.0f, mGR.mTex_Bullet.Height() / 2.0f,mGR.mBullet[j].x, mGR.mBullet[j].y, 0.05f)) {
						if(mGR.mZombie[i].isDead==false && mGR.mBullet[j].isDead==false  && mGR.mZombie[i].isTouch==false){
							startCoinAni(mGR.mZombie[i].x,mGR.mZombie[i].y);
							M.sound7(mGR.mContext, R.drawable.coin_shower);
							M.sound2(mGR.mContext, R.drawable.zombie_kill);
							mGR.mBullet[j].isDead = true;
							mGR.mZombie[i].isTouch=true;
							Constant.CURRENT_COIN+=19;
						}
					}
				}
				
			}
			// A zombie hitting the car at (-0.5, -0.46) costs half the speed and gives no coins.
			if (CircRectsOverlap(mGR.mZombie[i].x, mGR.mZombie[i].y, mGR.mTex_Car[0][0].width() / 2.0f,mGR.mTex_Car[0][0].Height() / 2.0f, -0.5, -0.46f,0.1f)) {
				if(mGR.mZombie[i].isDead==false && mGR.mZombie[i].isTouch==false){
				M.sound2(mGR.mContext, R.drawable.zombie_kill);
				Constant.SPEED /= 2.0f;
				mGR.mZombie[i].isTouch=true;
				if(isStarting==true)
				Constant.CURRENT_KILL++;
				}
			}
			
			// A dead zombie respawns 0.5 to 0.99 to the right of the zombie before it in the
			// array, and zombie 0 follows the last one; e.g. with the previous at 0.8 and random
			// 23 it goes to 1.53. Math.abs keeps the random part from being negative.
			if(mGR.mZombie[i].isDead==true){
				if(i==0)
					mGR.mZombie[i].set(mGR.mZombie[mGR.mZombie.length-1].x+(0.5f +Math.abs(M.mRand.nextInt()%50)/100f), -0.45f, 0.0f);	
					else	
				mGR.mZombie[i].set(mGR.mZombie[i-1].x+(0.5f +Math.abs(M.mRand.nextInt()%50)/100f), -0.45f, 0.0f);
			}	
			
		}
		}
		// Hits on the helicopter give 13 coins; its box uses 1/2.5 of the helicopter width,
		// tighter than the zombie test.
		for (int j = 0; j < mGR.mArrow.length; j++) {
			if (CircRectsOverlap(mGR.mArrow[j].x, mGR.mArrow[j].y, mGR.mTex_Heli[0].width() / 2.5f, mGR.mTex_Heli[0].Height() / 2.0f, mGR.mHelicopter.x, mGR.mHelicopter.y,0.05f)) {
				if(mGR.mHelicopter.isTouch==false && mGR.mHelicopter.isDeath==false && mGR.mArrow[j].isDead==false){
					Constant.CURRENT_COIN+=13;
					M.sound4(mGR.mContext, R.drawable.helicopterblast);
				mGR.mHelicopter.isTouch=true;
				mGR.mArrow[j].isDead = true;
				}
			}
		}
		if(Constant.BULLET_FIRE && (Constant.WEPON_SELECTION==2||Constant.WEPON_SELECTION==3||Constant.WEPON_SELECTION==4 )){
		for (int j = 0; j < mGR.mBullet.length; j++) {
			if (CircRectsOverlap(mGR.mBullet[j].x, mGR.mBullet[j].y, mGR.mTex_Heli[0].width() / 2.5f, mGR.mTex_Heli[0].Height() / 2.5f, mGR.mHelicopter.x, mGR.mHelicopter.y,0.05f)) {
				if(mGR.mHelicopter.isTouch==false && mGR.mHelicopter.isDeath==false && mGR.mBullet[j].isDead==false){
					Constant.CURRENT_COIN+=13;
					M.sound4(mGR.mContext, R.drawable.helicopterblast);
				mGR.mHelicopter.isTouch=true;
				mGR.mBullet[j].isDead = true;
				}
			}
		}
		}
        // The helicopter reaching the car also halves the speed but gives no coins.
        if(CircRectsOverlap(mGR.mHelicopter.x, mGR.mHelicopter.y,mGR.mTex_Heli[0].width()/2.5f, mGR.mTex_Heli[0].Height()/2.5f, -0.5, -0.48f, 0.05f)){
        	if(mGR.mHelicopter.isTouch==false && mGR.mHelicopter.isDeath==false ){
        		M.sound4(mGR.mContext, R.drawable.helicopterblast);
        	mGR.mHelicopter.isTouch=true;
        	Constant.SPEED/=2.0f;
        	}
        }
        // Once dead, the helicopter is placed at x 7, far to the right, from where it flies in
        // again.
        if(mGR.mHelicopter.isDeath==true){
        	mGR.mHelicopter.set(7f, 0.0f);
        }
        // The helicopter sound starts once it comes within x 1.31, near the right edge of the
        // screen.
        if(mGR.mHelicopter.x<1.31f){
        	M.playHelicopter(mGR.mContext, R.drawable.helicoptersound);
        }
        
        
        
        
		for (int i = 0; i < mGR.mArrow.length; i++) {
			if(mGR.mArrow[i].isDead==false)
			mGR.mArrow[i].x += 0.04f;
			if (mGR.mArrow[i].x > 1.2f) {
				mGR.mArrow[i].isDead = true;
			}
		}
		// While firing, at most one bullet is launched per step from the first free slot that ammo
		// allows; continue leaves the new bullet at its start point for this step.
		if(Constant.BULLET_FIRE){
		boolean isFired = false;
		for (int i = 0; i < mGR.mBullet.length; i++) {
			// Ammo runs out here: with zero rounds for the current car and weapon no new bullets
			// start, but bullets already flying keep going.
			if(isFired==false && mGR.mBullet[i].isDead==true && Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][Constant.WEPON_SELECTION-1]>0){
				Constant.CURRENT_GUNS_BULLETS[Constant.CURRENT_CAR_SELECTOR][Constant.WEPON_SELECTION-1]--;
				mGR.mBullet[i].set(-0.35f,-0.5f, 0.0f);
				isFired = true;
				continue;
			}
			if(mGR.mBullet[i].isDead==false)
			mGR.mBullet[i].x += 0.04f;
			if (mGR.mBullet[i].x > 1.2f) {
				mGR.mBullet[i].isDead = true;
			}
		}
		}
		
		// Arrow cooldown: isArrowShoot clears after COUNT_ARROW_SHOOT exceeds 10, i.e. 11 steps
		// after the shot.
		if(Constant.isArrowShoot){
			Constant.COUNT_ARROW_SHOOT++;
			if(Constant.COUNT_ARROW_SHOOT>10){
			Constant.COUNT_ARROW_SHOOT=0;	
			Constant.isArrowShoot=false;
			}
		}

		// Both scenery arrays are scrolled in one loop over mBG.length, so the road array is read
		// with the same indices.
		for (int i = 0; i < mGR.mBG.length; i++) {
			// The far background moves at half the road speed, giving depth.
			mGR.mBG[i].x -= Constant.SPEED/2.0f;
			mGR.mRoad[i].x -= Constant.SPEED;
			// A tile past x -2.0 is moved just right of the tile before it in the array, with tile
			// 0 following the last; tile 0 is spaced by width/1.3, the others by the full width.
			if (mGR.mBG[i].x < -2.0f) {
				if(i==0)
				mGR.mBG[i].x = mGR.mBG[mGR.mBG.length-1].x+ mGR.mTex_BG[1][0].width()/1.3f;
				else
				mGR.mBG[i].x =mGR.mBG[i-1].x+ mGR.mTex_BG[1][0].width();
			}
			// Road tiles are all spaced by width/1.3 when they wrap.
			if (mGR.mRoad[i].x < -2.0f) {
				if(i==0)
				mGR.mRoad[i].x =mGR.mRoad[mGR.mRoad.length-1].x +  mGR.mTex_BG[1][2].width()/1.3f;
				else
				mGR.mRoad[i].x =mGR.mRoad[i-1].x +  mGR.mTex_BG[1][2].width()/1.3f;
			}
		}

	}
	
	
	
	
	/**
	 * Routes a touch to the handler for the current screen code; codes 2, 9 and 11 share
	 * HandleOver, and codes 4 and 6's menu base have no input except the exit box on 6.
	 */
	public boolean TouchEvent(MotionEvent event) {
		switch (M.GameScreen) {
		case 1:
			HandleGame(event);
			break;
		case 2:
		case 9:
		case 11:
			HandleOver(event);
			break;
		case 3:
			HandleCar(event);
			break;
		case 6:
			HandleExit(event);
			break;
		case 7:
			HandleShop(event);
			break;
		case 8:
			HandleMenu(event);
			break;
		// Exit advertisement screen, code 12, acts only on release: left button closes the
		// activity, middle returns to the menu, right opens the store page, and the picture above
		// opens a link.
		case 12:{
			// The tests form one else-if chain, so a touch matching both a button and the picture
			// is taken by the button.
			if(event.getAction()==MotionEvent.ACTION_UP){
				if (CircRectsOverlap(-0.65f, -0.8f, mGR.mTex_AdB[0].width() / 2.0f,
						mGR.mTex_AdB[0].Height() / 2.0f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f)) {
					M.GameScreen = 4;
					GameRenderer.mStart.finish();
				}else if (CircRectsOverlap(0.0, -0.8f, mGR.mTex_AdB[0].width() / 2.0f,
						mGR.mTex_AdB[0].Height() / 2.0f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f)) {
					M.GameScreen = 8;
				}else if (CircRectsOverlap(0.65f, -0.8f, mGR.mTex_AdB[0].width() / 2.0f,
						mGR.mTex_AdB[0].Height() / 2.0f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f)) {
					Intent i = new Intent(Intent.ACTION_VIEW);

					i.setData(Uri.parse("market://details?id=" + getClass().getPackage().getName()));
					GameRenderer.mStart.startActivity(i);
				}
				else if (CircRectsOverlap(0.0, -0.0f, mGR.mTex_ExitAd.width() / 2.0f, mGR.mTex_ExitAd.Height() / 2.0f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f)) {
					// The link in Constant.link at index 1 is used only when the exit picture has
					// loaded a bitmap; otherwise, or with no picture object at all,
					// OFFLINE_EXIT_LINK is used.
					if (GameRenderer.mStart.mExitLoadImage != null) {
						if(GameRenderer.mStart.mExitLoadImage.bitmap!=null){
							 Intent i = new Intent(Intent.ACTION_VIEW);
							 i.setData(Uri.parse(Constant.link.get(1)));
							 GameRenderer.mStart.startActivity(i);
						 }else{
						 Intent i = new Intent(Intent.ACTION_VIEW);
						 i.setData(Uri.parse(Constant.OFFLINE_EXIT_LINK));
						 GameRenderer.mStart.startActivity(i);
					 }
					 }else{
						 Intent i = new Intent(Intent.ACTION_VIEW);
						 i.setData(Uri.parse(Constant.OFFLINE_EXIT_LINK));
						 GameRenderer.mStart.startActivity(i);
				 }
				}
				
				}
		}
			break;	
		case 13:
			HandleWeapon(event);
			break;
		case 14:
			HandlePopup(event);
			break;
		case 15:
			HandleMap(event);
			break;
		}

		// Always false, whatever the touch did.
		return false;
	}

	/**
	 * Thin wrappers that hand a position, angle, scale or alpha to the SimplePlane drawing calls.
	 */
	void DrawTexture(GL10 gl, SimplePlane Tex, float x, float y) {
		Tex.drawPos(gl, x, y);
	}

	void DrawTextureR(GL10 gl, SimplePlane Tex, float x, float y, float angle) {
		Tex.drawRotet(gl, angle, x, y);
	}

	void DrawTextureS(GL10 gl, SimplePlane Tex, float x, float y, float xscal,
			float yscal) {
		Tex.drawScal(gl, x, y, xscal, yscal);
	}

	void DrawTransScal(GL10 gl10, SimplePlane tex, float x, float y,
			float scal, float alpha) {
		tex.drawTransprentScal(gl10, x, y, scal, alpha);
	}

	/**
	 * Treats the circle as its bounding square: true when the point lies within the half widths
	 * plus the radius on both axes. E.g. a box at (0.7, 0.7) with half width 0.1 and radius 0.05
	 * accepts x from 0.55 to 0.85.
	 */
	boolean CircRectsOverlap(double CRX, double CRY, double CRDX, double CRDY,
			double centerX, double centerY, double radius) {
		return Math.abs(centerX - CRX) <= (CRDX + radius)
				&& Math.abs(centerY - CRY) <= (CRDY + radius);
	}

	/**
	 * Maps a pixel x to the -1..1 range: on an 800 pixel wide screen, x 600 gives (0.75 - 0.5) * 2
	 * = 0.5.
	 */
	float screen2worldX(float screen) {
		return ((screen / M.ScreenWidth) - 0.5f) * 2.0f;
	}

	/**
	 * Same mapping with y flipped so up is positive: on a 480 pixel tall screen, y 120 gives (0.25
	 * - 0.5) * -2 = 0.5.
	 */
	float screen2worldY(float screen) {
		return ((screen / M.ScreenHeight) - 0.5f) * (-2.0f);
	}

	/**
	 * Rectangles given by a corner and their extents; the strict comparisons mean rectangles that
	 * only share an edge do not count as intersecting.
	 */
	boolean Rect2RectIntersection(float ax, float ay, float adx, float ady,

	float bx, float by, float bdx, float bdy) {
		return ((ax + adx) > bx) && ((ay + ady) > by) && ((bx + bdx) > ax)
				&& ((by + bdy) > ay);
	}

	/**
	 * True when the centers are closer than the sum of the radii; circles that just touch do not
	 * count.
	 */
	@SuppressLint("FloatMath")
	boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2,
			double r2) {
		float bVectMag = (float) Math.sqrt((cx1 - cx2) * (cx1 - cx2) + (cy1 - cy2)
				* (cy1 - cy2));
		return bVectMag < r1 + r2;
	}

	/**
	 * Angle of the vector (dx, dy) in radians, from -π/2 up to below 3π/2; e.g. (-1, -1) gives
	 * atan(1) + π = 5π/4, and dx 0 gives ±π/2 by the sign of dy.
	 */
	double GetAngle(double dx, double dy) {
		double ang;
		if (dx == 0) {
			if (dy >= 0)
				ang = Math.PI / 2;
			else
				ang = (-Math.PI / 2);
		} else if (dx > 0) {
			ang = Math.atan(dy / dx);
		} else {
			ang = Math.atan(dy / dx) + Math.PI;
		}
		return ang;
	}

	/**
	 * Centered number text at 0.7 scale: each character's index is its code minus '.', so '.' is
	 * glyph 0, '/' glyph 1 and '0' glyph 2, which lets ammo strings like "40/200" draw their
	 * slash. Characters outside the font are skipped but still take a space.
	 */
	void GameNumberS(GL10 gl, String strs, float x, float y) {
		float dx = mGR.mTex_GameFont[0].width() / 2.2f;
		float sp = strs.length() * dx / 2.0f;
		int k = 0;

		for (int i = 0; i < strs.length(); i++) {
			k = strs.charAt(i) - '.';
			if (k >= 0 && k < mGR.mTex_GameFont.length) {
				mGR.mTex_GameFont[k].drawScal(gl, i * dx + x - sp, y, 0.7f,
						0.7f);
			}
		}
	}
	/**
	 * Digits only, centered: '0' maps to glyph 0, and any other character leaves a gap.
	 */
	void GameNumberScore(GL10 gl, String strs, float x, float y) {
		float dx = mGR.mTex_FontScore[0].width() / 2.2f;
		float sp = strs.length() * dx / 2.0f;
		int k = 0;

		for (int i = 0; i < strs.length(); i++) {
			k = strs.charAt(i) - '0';
			if (k >= 0 && k < mGR.mTex_FontScore.length) {
				mGR.mTex_FontScore[k].drawScal(gl, i * dx + x - sp, y, 0.7f,
						0.7f);
			}
		}
	}

	/**
	 * Like GameNumberS but unscaled, with a wider step of half a glyph width.
	 */
	void GameNumber(GL10 gl, String strs, float x, float y) {
		float dx = mGR.mTex_GameFont[0].width() / 2.0f;
		float sp = strs.length() * dx / 2.0f;
		int k = 0;

		for (int i = 0; i < strs.length(); i++) {
			k = strs.charAt(i) - '.';
			if (k >= 0 && k < mGR.mTex_GameFont.length) {
				mGR.mTex_GameFont[k].drawPos(gl, i * dx + x - sp, y);
			}

		}
	}
	
	/**
	 * Left-aligned from x instead of centered, so the first character sits at x.
	 */
	void GameNumbermY(GL10 gl, String strs, float x, float y) {
		float dx = mGR.mTex_GameFont[0].width() / 2.0f;
		int k = 0;

		for (int i = 0; i < strs.length(); i++) {
			k = strs.charAt(i) - '.';
			if (k >= 0 && k < mGR.mTex_GameFont.length) {
				mGR.mTex_GameFont[k].drawPos(gl, i * dx + x , y);
			}

		}
	}
	
	/**
	 * Converts the integer to text and draws it centered with the gun digit font; a minus sign
	 * maps below 0 and is skipped.
	 */
	void GundrawNumber(GL10 gl, int _no, float x, float y) {
		float dx = mGR.mTex_GunNumner[0].width() / 2.0f;
		String strs = "" + _no;
		float sp = strs.length() * dx / 2.0f;
		int k = 0;

		for (int i = 0; i < strs.length(); i++) {
			k = strs.charAt(i) - '0';
			if (k >= 0 && k < mGR.mTex_GunNumner.length) {
				mGR.mTex_GunNumner[k].drawPos(gl, i * dx + x - sp, y);
			}

		}
	}

	/**
	 * Capitals only: 'A' is glyph 0; a space falls below 0 and is skipped but keeps its place, so
	 * "LASER GUN" shows a gap between the words.
	 */
	void GundrawAlpha(GL10 gl, String strs, float x, float y) {
		float dx = mGR.mTex_GunAlpha[0].width() / 1.7f;
		float min = strs.length() * dx / 2.0f;
		int k = 0;

		for (int i = 0; i < strs.length(); i++) {
			k = strs.charAt(i) - 'A';
			if (k >= 0 && k < mGR.mTex_GunAlpha.length) {
				mGR.mTex_GunAlpha[k].drawPos(gl, i * dx + x - min, y);
			}

		}
	}


	/**
	 * Runs from draw() once a fade-out started by a button has finished; each branch clears
	 * Button_Touch, turns the step positive and resets mGR.mSel_temp before switching, otherwise
	 * check() would run again on the next frame.
	 */
	void check() {
		switch (M.GameScreen) {
		// Only the buy button on car selection, choice 3, leads on, to the menu with a 0.05
		// fade-in.
		case 3:
			switch (mGR.mSel_temp) {
			case 3:
				Button_Touch=false;
				Constant.FADE_STEP=0.05f;
				mGR.mSel_temp=0;
				M.GameScreen=8;
					break;
			}
			break;
		case 7:
			// Play button: starts a run on code 1 with the start grace on.
			if (mGR.mSel_temp==6) {
				Button_Touch=false;
				Constant.FADE_STEP=0.04f;
				mGR.mSel_temp=0;
				isStarting = true;
				M.playStop();
				// Only mGR.gameReset() depends on GAME_RUNNING; the lines that follow run either
				// way, so a return from the in-game shop keeps the run and still clears the flag.
				if(!Constant.GAME_RUNNING)
					mGR.gameReset();
					isAcclerationTouch=true;
					Constant.GAME_RUNNING=false;
					M.gameplay(mGR.mContext, R.drawable.gameplay);
					M.GameScreen = 1;
					break;
				}
			// The second shop button shows an advertisement and opens the weapon garage.
			if (mGR.mSel_temp==7) {
				mGR.mAdvertisement.showAdvertisement();
				Button_Touch=false;
				Constant.FADE_STEP=0.04f;
				mGR.mSel_temp=0;
				M.GameScreen = 13;
				break;
				}
			break;
		// Menu choices 1 to 3 open the map, car selection and weapon garage in that order.
		case 8:
			switch (mGR.mSel_temp) {
			case 1:
				Button_Touch=false;
				Constant.FADE_STEP=0.04f;
				mGR.mSel_temp=0;
				M.GameScreen=15;
					break;
			case 2:
				Button_Touch=false;
				Constant.FADE_STEP=0.04f;
				mGR.mSel_temp=0;
				M.GameScreen=3;
					break;
			case 3:
				Button_Touch=false;
				Constant.FADE_STEP=0.04f;
				mGR.mSel_temp=0;
				M.GameScreen=13;
					break;
			}
			break;
		// Any chosen level leads to the shop, where play is started.
		case 15:
			switch (mGR.mSel_temp) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				Button_Touch=false;
				Constant.FADE_STEP=0.04f;
				mGR.mSel_temp=0;
				M.GameScreen=7;
					break;
			}
			break;

		}

	}
	
	void gameReset() {
	}
		
		 /**
		  * Reuses up to 20 particles that are off screen beyond ±1.1, restarting each at (x, y).
		  * cr1 flips sign for each one reused, so consecutive particles get opposite signs on the
		  * values scaled by it; the frame number is random within the kill texture count.
		  */
		 public void startKillAni(float x, float y ){
				float cr1=0.001f;
			  int cr=0;
			 for(int i=0;i<mGR.mKillAni.length &&cr<20;i++){
				 if(mGR.mKillAni[i].x<-1.1 || mGR.mKillAni[i].x>1.1 || mGR.mKillAni[i].y<-1.1 ||mGR.mKillAni[i]. y>1.1){
					 cr1*=-1;
				 mGR.mKillAni[i].setEx(x, y, 0.0f, cr1*M.mRand.nextInt(20), (float)(0.001*M.mRand.nextInt(50)), cr1*M.mRand.nextInt(15),M.mRand.nextInt(mGR.mTex_KillZombie.length));	 
				 cr++;
				 }
			 }
		}
		 
		 
		 /**
		  * Draws and then updates every particle inside ±1.2, with its own alpha; particles
		  * between 1.1 and 1.2 are both drawn and free for reuse.
		  */
		 void drawKillAni(GL10 gl){
			 for(int i=0;i<mGR.mKillAni.length;i++){
				 if(mGR.mKillAni[i].x>-1.2 && mGR.mKillAni[i].x<1.2 && mGR.mKillAni[i].y>-1.2 && mGR.mKillAni[i].y<1.2){
					 // Math.abs keeps the frame index non-negative, because Java's % keeps the
					 // sign of a negative left side.
					 mGR.mKillAni[i].image_no=Math.abs(mGR.mKillAni[i].image_no);
					 DrawTransScal(gl,mGR.mTex_KillZombie[mGR.mKillAni[i].image_no%mGR.mTex_KillZombie.length],mGR.mKillAni[i].x,mGR.mKillAni[i].y, 1.0f, mGR.mKillAni[i].alpha);
					 mGR.mKillAni[i].update();
				 }	
			 }
		 }
		 
		 
		 
		 /**
		  * Same reuse scheme as startKillAni with smaller random spreads, 0 to 9 and 0 to 39
		  * instead of 0 to 19 and 0 to 49.
		  */
		 public void startCoinAni(float x, float y ){
				float cr1=0.001f;
			  int cr=0;
			 for(int i=0;i<mGR.mCoinAni.length &&cr<20;i++){
				 if(mGR.mCoinAni[i].x<-1.1 || mGR.mCoinAni[i].x>1.1 || mGR.mCoinAni[i].y<-1.1 ||mGR.mCoinAni[i]. y>1.1){
					 cr1*=-1;
				 mGR.mCoinAni[i].setEx(x, y, 0.0f, cr1*M.mRand.nextInt(10), (float)(0.001*M.mRand.nextInt(40)), cr1*M.mRand.nextInt(15),M.mRand.nextInt(mGR.mTex_KillZombie.length));	 
				 cr++;
				 }
			 }
		}
		 
		 
		 /**
		  * Every live coin particle uses the same coin texture at 0.6 scale, so image_no does not
		  * choose the picture here.
		  */
		 void drawCoinAni(GL10 gl){
			 for(int i=0;i<mGR.mCoinAni.length;i++){
				 if(mGR.mCoinAni[i].x>-1.2 && mGR.mCoinAni[i].x<1.2 && mGR.mCoinAni[i].y>-1.2 && mGR.mCoinAni[i].y<1.2){
					 mGR.mCoinAni[i].image_no=Math.abs(mGR.mCoinAni[i].image_no);
					 DrawTransScal(gl,mGR.mTex_CoinGame, mGR.mCoinAni[i].x, mGR.mCoinAni[i].y, 0.6f, mGR.mCoinAni[i].alpha);
					 mGR.mCoinAni[i].update();
				 }	
			 }
		 }
		 
		 
		 /**
		  * Stores the blast center for drawBlastAni, then starts up to 20 debris particles from it
		  * with helicopter fragment frames.
		  */
		 public void startBlastAni(float x, float y ){
			 blastX=x;blastY=y;
				float cr1=0.001f;
			  int cr=0;
			 for(int i=0;i<mGR.mBlastAni.length &&cr<20;i++){
				 if(mGR.mBlastAni[i].x<-1.1 || mGR.mBlastAni[i].x>1.1 || mGR.mBlastAni[i].y<-1.1 ||mGR.mBlastAni[i].y>1.1){
					 cr1*=-1;
				 mGR.mBlastAni[i].setEx(x, y, 0.0f, cr1*M.mRand.nextInt(20), (float)(0.001*M.mRand.nextInt(50)), cr1*M.mRand.nextInt(15),M.mRand.nextInt(mGR.mTex_KillHelicopter.length));	 
				 cr++;
				 }
			 }
		}
		 
		 /**
		  * Draws and updates each live debris particle.
		  */
		 void drawBlastAni(GL10 gl){
			 for(int i=0;i<mGR.mBlastAni.length;i++){
				 if(mGR.mBlastAni[i].x>-1.2 && mGR.mBlastAni[i].x<1.2 && mGR.mBlastAni[i].y>-1.2 && mGR.mBlastAni[i].y<1.2){
					 mGR.mBlastAni[i].image_no=Math.abs(mGR.mBlastAni[i].image_no);
					 DrawTransScal(gl,mGR.mTex_KillHelicopter[mGR.mBlastAni[i].image_no%mGR.mTex_KillHelicopter.length],mGR.mBlastAni[i].x,mGR.mBlastAni[i].y, 1.0f, mGR.mBlastAni[i].alpha);
					 // The blast sprite, animated by Counter and doubled in size, is drawn inside
					 // the loop, once for each live particle.
					 DrawTextureS(gl,mGR.mTex_Blast[Counter%mGR.mTex_Blast.length],blastX,blastY,2.0f,2.0f);
					 mGR.mBlastAni[i].update();
				 }	
			 }
		 }
		 
		 
		 /**
		  * Opens the system chooser for a plain-text share with a subject and a store link built
		  * from this class's package name.
		  */
		 public void shareToFriends() {
				// Any failure to build or start the share is caught and ignored, so the menu keeps
				// running.
				try {
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_SUBJECT, "Best Game Download");
					String sAux = "\nLet me recommend you this application\n\n";
					sAux += "https://play.google.com/store/apps/details?id=" + getClass().getPackage().getName() + " \n\n";
					
					i.putExtra(Intent.EXTRA_TEXT, sAux);
					GameRenderer.mStart
							.startActivity(Intent.createChooser(i, "choose one"));
				} catch (Exception e) {
				}
			}
	 
}
