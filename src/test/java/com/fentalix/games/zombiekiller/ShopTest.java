/*
 * Checks the garage, the weapon shop, and the menu's sound, rating and banner behaviour, using
 * taps and drawn frames and reading the statics in Constant and M.
 */
package com.fentalix.games.zombiekiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends GameTest {
	private void slide(float x) {
		tap(x, -0.3f);
		// Fifteen frames let the cars' slide finish before the next check.
		frames(15);
	}

	@Test
	public void garageArrowsSlideTheCarsByOneAndStopAtEitherEnd() {
		M.GameScreen = 3;
		slide(-0.7f);
		assertEquals(0, Constant.CURRENT_CAR_SELECTOR);
		slide(0.7f);
		assertEquals(1, Constant.CURRENT_CAR_SELECTOR);
		assertEquals(0f, Constant.CAR_PLACE[1], 1e-6);
		// After one step right, the chosen car sits at 0 and the one before it near -1. A left
		// arrow at the first car changes nothing.
		assertEquals(-1f, Constant.CAR_PLACE[0], 0.01f);
		assertFalse(Constant.PRESS_RIGHT);
		slide(-0.7f);
		assertEquals(0, Constant.CURRENT_CAR_SELECTOR);
		assertEquals(1f, Constant.CAR_PLACE[1], 0.01f);
		for (int i = 0; i < 5; i++)
			slide(0.7f);
		assertEquals(4, Constant.CURRENT_CAR_SELECTOR);
		assertEquals(0f, Constant.CAR_PLACE[4], 1e-6);
	}

	@Test
	public void garageTakesAnOwnedOrCheaperCarAndRefusesADearerOne() {
		M.GameScreen = 3;
		Constant.TOTAL_COINS = 1500;
		slide(0.7f);
		slide(0.7f);
		tap(0.0f, 0.0f);
		frames(60);
		assertEquals(3, M.GameScreen);
		// With 1500 coins, the 2000-coin car is refused: the garage stays, and the coins and the
		// price are unchanged.
		assertEquals(1500, Constant.TOTAL_COINS);
		assertEquals(2000, Constant.CAR_PRICE[2]);

		slide(-0.7f);
		tap(0.0f, 0.0f);
		framesUntilScreenChanges(100);
		assertEquals(8, M.GameScreen);
		// The 1000-coin car is bought: 1500 - 1000 = 500. Its price becomes 0, so taking it again
		// costs nothing.
		assertEquals(500, Constant.TOTAL_COINS);
		assertEquals(0, Constant.CAR_PRICE[1]);

		M.GameScreen = 3;
		tap(0.0f, 0.0f);
		framesUntilScreenChanges(100);
		assertEquals(8, M.GameScreen);
		assertEquals(500, Constant.TOTAL_COINS);
	}

	@Test
	public void weaponShopSellsFortyRoundsForEnoughCoinsUpTo200() {
		M.GameScreen = 13;
		Constant.TOTAL_COINS = 250;
		tap(-0.4f, -0.75f);
		assertEquals(14, M.GameScreen);
		frames(1);
		tap(0.0f, 0.1f);
		assertEquals(40, Constant.CURRENT_GUNS_BULLETS[0][1]);
		// Forty rounds of weapon 2 cost its rate of 200, so 250 - 200 = 50, and the weapon becomes
		// owned. The 50 left is then too few.
		assertEquals(50, Constant.TOTAL_COINS);
		assertTrue(Constant.GUNS_PURCHES[0][1]);
		frames(1);
		tap(0.0f, 0.1f);
		assertEquals("Not Enough Coin", ShadowToast.getTextOfLatestToast());
		assertEquals(40, Constant.CURRENT_GUNS_BULLETS[0][1]);
		tap(0.0f, -0.55f);
		assertEquals(13, M.GameScreen);

		Constant.TOTAL_COINS = 1000;
		Constant.CURRENT_GUNS_BULLETS[0][0] = 180;
		tap(-0.8f, -0.75f);
		tap(0.0f, 0.1f);
		// With 180 arrow rounds, another 40 would pass the 200 cap, so nothing is sold even with
		// 1000 coins.
		assertEquals(180, Constant.CURRENT_GUNS_BULLETS[0][0]);
		assertEquals(1000, Constant.TOTAL_COINS);
	}

	@Test
	public void soundButtonSilencesTheMusicAndEffectsUntilTurnedOn() {
		M.GameScreen = 8;
		tap(0.7f, -0.5f);
		assertFalse(M.isSoundOn);
		assertNull(M.mpMenu);
		// With sound off, start returns null, so the menu music and the channel 6 effect have no
		// player.
		assertNull(M.mpSound[6]);
		playLevel();
		assertNull(M.mpGameplay);
		M.GameScreen = 8;
		tap(0.7f, -0.5f);
		assertTrue(M.isSoundOn);
		assertTrue(M.mpMenu.isPlaying());
		assertTrue(M.mpSound[6].isPlaying());
	}

	@Test
	public void rateUsOpensTheMarketPage() {
		M.GameScreen = 8;
		tap(0.7f, -0.2f);
		Intent market = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.fentalix.games.zombiekiller", market.getDataString());
	}

	@Test
	public void bannerHidesOnTheGameMapShopAndExitScreensAndShowsOnTheOthers() {
		int[][] hiddenThenShown = { { 4, 8 }, { 1, 2 }, { 12, 3 }, { 13, 7 }, { 14, 11 }, { 15, 9 } };
		for (int[] screens : hiddenThenShown) {
			M.GameScreen = screens[0];
			mGR.onDrawFrame(GL);
			// idle runs the main looper's queued work before the banner's visibility is checked.
			idle();
			assertEquals(View.INVISIBLE, start.adView.getVisibility());
			M.GameScreen = screens[1];
			mGR.onDrawFrame(GL);
			idle();
			assertEquals(View.VISIBLE, start.adView.getVisibility());
		}
	}
}
