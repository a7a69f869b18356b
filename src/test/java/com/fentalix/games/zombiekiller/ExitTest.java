/*
 * Drives the back key, the exit screen's buttons and the pause, save and resume path through
 * Start. It checks screen numbers, the music players and the activities Start launches.
 */
package com.fentalix.games.zombiekiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ExitTest extends GameTest {
	private void back() {
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private String nextStartedLink() {
		return shadowOf(start).getNextStartedActivity().getDataString();
	}

	@Test
	public void backKeyLeadsBackFromEachScreen() {
		playLevel();
		back();
		assertEquals(8, M.GameScreen);
		assertNull(M.mpGameplay);
		assertTrue(M.mpMenu.isPlaying());
		// Each pair is a screen and where back leads from it: game over to weapon pick; weapon
		// pick, weapon shop and map to the menu; the buying screen to the weapon shop; and the
		// menu to the exit screen.
		int[][] moves = { { 2, 7 }, { 7, 8 }, { 13, 8 }, { 15, 8 }, { 14, 13 }, { 8, 12 } };
		for (int[] move : moves) {
			M.GameScreen = move[0];
			back();
			assertEquals(move[1], M.GameScreen);
		}
	}

	@Test
	public void exitScreenRateNoAndYes() {
		M.GameScreen = 12;
		frames(1);
		tap(0.65f, -0.8f);
		// With no promo loaded, the right-hand button opens the offline link, the middle one
		// returns to the menu and the left one finishes the activity.
		assertEquals(Constant.OFFLINE_EXIT_LINK, nextStartedLink());
		tap(0.0f, -0.8f);
		assertEquals(8, M.GameScreen);
		M.GameScreen = 12;
		tap(-0.65f, -0.8f);
		assertTrue(start.isFinishing());
	}

	@Test
	public void offlineTheExitPictureOpensThisGamesMarketPage() {
		M.GameScreen = 12;
		tap(0.0f, 0.0f);
		assertEquals(Constant.OFFLINE_EXIT_LINK, nextStartedLink());
	}

	@Test
	public void backOnTheExitScreenAsksForFeedback() {
		M.GameScreen = 12;
		back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle runs the queued main-looper work, so the click's effects are in place before the
		// check.
		idle();
		assertEquals("market://details?id=com.fentalix.games.zombiekiller", nextStartedLink());
		back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(start.isFinishing());
	}

	@Test
	public void leavingMidLevelPausesAndSavesTheRunAndResumeGoesOnWithIt() {
		playLevel();
		Constant.TOTAL_COINS = 100;
		Constant.CURRENT_COIN = 19;
		controller.pause();
		assertEquals(9, M.GameScreen);
		SharedPreferences prefs = start.getSharedPreferences("X", Context.MODE_PRIVATE);
		assertEquals(100, prefs.getInt("Totalcoin", -1));
		assertEquals(19, prefs.getInt("Currentcoin", -1));

		// Zeroing the statics shows that resume reads the coins back from the preferences: the
		// level-end total of 119 is the saved 100 plus the saved 19.
		Constant.TOTAL_COINS = 0;
		Constant.CURRENT_COIN = 0;
		controller.resume();
		assertEquals(9, M.GameScreen);
		tap(0.0f, -0.25f);
		assertEquals(1, M.GameScreen);
		Constant.CAR_START = 0.95f;
		frames(1);
		assertEquals(119, Constant.TOTAL_COINS);
	}

	@Test
	public void shareButtonShowsForFewCoinsAndRoundsAndOpensTheChooser() {
		M.GameScreen = 8;
		int withRounds = quadsDrawn();
		for (int[] car : Constant.CURRENT_GUNS_BULLETS)
			car[0] = 0;
		// Once every car's arrow rounds are zero, with no coins, one more quad is drawn, and that
		// quad is the share button.
		assertEquals(withRounds + 1, quadsDrawn());
		tap(0.7f, -0.8f);
		Intent chooser = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.fentalix.games.zombiekiller "));
	}
}
