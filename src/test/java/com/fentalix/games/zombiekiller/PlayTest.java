/*
 * Plays the menu, the map, the weapon pick and a level through taps and drawn frames. It checks
 * screen numbers, the run's statics and which sound each player or channel holds.
 */
package com.fentalix.games.zombiekiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import org.junit.Test;

public class PlayTest extends GameTest {
	@Test
	public void menuButtonsFadeToTheMapGarageAndWeaponShopAndTheCoinsAreDrawn() {
		// Each row is a button's y at x 0.7 and the screen its fade reaches: map 15, garage 3,
		// weapon shop 13.
		float[][] buttons = { { 0.7f, 15 }, { 0.4f, 3 }, { 0.1f, 13 } };
		for (float[] button : buttons) {
			M.GameScreen = 8;
			tap(0.7f, button[0]);
			framesUntilScreenChanges(100);
			assertEquals((int) button[1], M.GameScreen);
		}
		M.GameScreen = 8;
		Constant.TOTAL_COINS = 5;
		int oneDigit = quadsDrawn();
		Constant.TOTAL_COINS = 12345;
		// Five digits instead of one add four quads, one per digit.
		assertEquals(oneDigit + 4, quadsDrawn());
	}

	@Test
	public void mapOpensOnlyOpenedLevels() {
		Constant.OPEN_LEVEL = 3;
		M.GameScreen = 15;
		// A tap on a locked level leaves the map in place even after 60 frames.
		tap(-0.7f, -0.2f);
		frames(60);
		assertEquals(15, M.GameScreen);
		tap(-0.22f, -0.55f);
		framesUntilScreenChanges(100);
		assertEquals(7, M.GameScreen);
		assertEquals(3, Constant.CURRENT_LEVEL);
	}

	@Test
	public void weaponPickTakesOwnedWeaponsAndPlayStartsAFreshRun() {
		M.GameScreen = 7;
		// Weapon numbers start at 1 and GUNS_PURCHES columns start at 0, so weapon 2 is column 1,
		// and it is taken only once it is owned.
		tap(0.45f, 0.25f);
		assertEquals(1, Constant.WEPON_SELECTION);
		Constant.GUNS_PURCHES[0][1] = true;
		tap(0.45f, 0.25f);
		assertEquals(2, Constant.WEPON_SELECTION);

		tap(-0.52f, -0.2f);
		framesUntilScreenChanges(100);
		assertEquals(13, M.GameScreen);

		Constant.CURRENT_COIN = 7;
		playLevel();
		assertEquals(1, M.GameScreen);
		// A fresh run clears the run's coins and swaps the menu music for the gameplay loop.
		assertEquals(0, Constant.CURRENT_COIN);
		assertNull(M.mpMenu);
		assertEquals(R.drawable.gameplay, shadowOf(M.mpGameplay).getSourceResId());
		assertTrue(M.mpGameplay.isPlaying());
	}

	@Test
	public void levelMovesTheCarAndATapFiresAnArrow() {
		Constant.CURRENT_LEVEL = 2;
		playLevel();
		float car = Constant.CAR_START;
		frames(1);
		// One frame moves the car by its level's step, which is 0.0009 for level 2.
		assertEquals(car + Constant.MOVE_VALUE_LEVEL_2, Constant.CAR_START, 1e-6);
		tap(0.5f, 0.0f);
		assertEquals(39, Constant.CURRENT_GUNS_BULLETS[0][0]);
		assertEquals(R.drawable.arrow, shadowOf(M.mpSound[1]).getSourceResId());
		assertTrue(Constant.isArrowShoot);
	}

	private void clearRoad() {
		// x 5 is far off the screen, so only what a test places can meet the arrow or the car.
		for (Zombie zombie : mGR.mZombie)
			zombie.x = 5f;
	}

	@Test
	public void anArrowKillsAZombieForCoinsAndItsShowersLeaveTheScreen() {
		playLevel();
		clearRoad();
		mGR.mZombie[0].x = 0.0f;
		tap(0.5f, 0.0f);
		frames(8);
		// Eight frames let the arrow reach the zombie at x 0. A kill gives 19 coins, plays the
		// coin shower on channel 7 and plays the kill sound on channel 2.
		assertEquals(19, Constant.CURRENT_COIN);
		assertEquals(R.drawable.coin_shower, shadowOf(M.mpSound[7]).getSourceResId());
		assertEquals(R.drawable.zombie_kill, shadowOf(M.mpSound[2]).getSourceResId());
		assertTrue(onScreen(mGR.mKillAni) > 0 && onScreen(mGR.mCoinAni) > 0);
		frames(60);
		assertEquals(0, onScreen(mGR.mKillAni) + onScreen(mGR.mCoinAni));
	}

	private static int onScreen(Animation[] particles) {
		int n = 0;
		for (Animation a : particles)
			if (Math.abs(a.x) <= 1.1f && Math.abs(a.y) <= 1.1f)
				n++;
		return n;
	}

	@Test
	public void theNearHelicopterSoundsOnceAndAnArrowDownsIt() {
		playLevel();
		clearRoad();
		mGR.mHelicopter.set(0.2f, -0.46f);
		mGR.mHelicopter.counter = 100;
		frames(1);
		MediaPlayer rotor = M.mpHelicopter;
		frames(1);
		// The same rotor player stays, because playHelicopter makes a new one only when none is
		// playing.
		assertSame(rotor, M.mpHelicopter);
		assertTrue(rotor.isPlaying());
		tap(0.5f, 0.0f);
		frames(8);
		assertEquals(13, Constant.CURRENT_COIN);
		assertEquals(R.drawable.helicopterblast, shadowOf(M.mpSound[4]).getSourceResId());
		// A downed helicopter gives 13 coins and is put back near x 7 instead of being left dead.
		assertEquals(7f, mGR.mHelicopter.x, 0.05f);
		assertFalse(mGR.mHelicopter.isDeath);
	}

	@Test
	public void gunsFireBulletsWithTheirSoundWhileTheFingerIsDown() {
		playLevel();
		for (int gun = 2; gun <= 4; gun++) {
			Constant.GUNS_PURCHES[0][gun - 1] = true;
			Constant.CURRENT_GUNS_BULLETS[0][gun - 1] = 40;
			Constant.WEPON_SELECTION = gun;
			touch(MotionEvent.ACTION_DOWN, 0.5f, 0.0f);
			frames(3);
			MediaPlayer sound = gun == 2 ? M.mpGun : gun == 3 ? M.mpMachine : M.mpLaser;
			assertTrue(sound.isPlaying());
			assertTrue(Constant.CURRENT_GUNS_BULLETS[0][gun - 1] < 40);
			touch(MotionEvent.ACTION_UP, 0.5f, 0.0f);
			assertFalse(sound.isPlaying());
			assertFalse(Constant.BULLET_FIRE);
		}
		assertEquals(R.drawable.laser_gun, shadowOf(M.mpLaser).getSourceResId());
	}

	@Test
	public void aZombieOrTheHelicopterReachingTheCarHalvesTheSpeed() {
		playLevel();
		clearRoad();
		Constant.SPEED = 0.02f;
		mGR.mZombie[0].x = -0.28f;
		frames(1);
		// The frame adds 0.0001 and the hit then halves it: (0.02 + 0.0001) / 2 = 0.01005. The
		// helicopter's hit then gives (0.01005 + 0.0001) / 2.
		assertEquals(0.0201f / 2, Constant.SPEED, 1e-6);
		assertEquals(0, Constant.CURRENT_COIN);

		mGR.mHelicopter.set(-0.5f, -0.48f);
		mGR.mHelicopter.counter = 100;
		frames(1);
		assertEquals((0.0201f / 2 + 0.0001f) / 2, Constant.SPEED, 1e-6);
	}

	@Test
	public void changeWeaponGoesOnWithTheSameRun() {
		playLevel();
		Constant.CURRENT_COIN = 38;
		tap(-0.8f, -0.8f);
		assertEquals(7, M.GameScreen);
		playLevel();
		assertEquals(1, M.GameScreen);
		// Going to the weapon pick mid-level and back keeps the run's 38 coins.
		assertEquals(38, Constant.CURRENT_COIN);
		assertFalse(Constant.GAME_RUNNING);
	}

	@Test
	public void clearingALevelBanksTheCoinsOpensTheNextAndLeadsToTheMap() {
		playLevel();
		Constant.TOTAL_COINS = 100;
		Constant.CURRENT_COIN = 19;
		Constant.CAR_START = 0.95f;
		frames(1);
		assertEquals(11, M.GameScreen);
		assertEquals(119, Constant.TOTAL_COINS);
		assertEquals(2, Constant.OPEN_LEVEL);
		assertNull(M.mpGameplay);
		assertTrue(M.mpMenu.isPlaying());
		tap(0.0f, -0.25f);
		assertEquals(15, M.GameScreen);

		M.GameScreen = 1;
		Constant.CAR_START = 0.95f;
		frames(1);
		// Clearing level 1 again does not open a third level.
		assertEquals(2, Constant.OPEN_LEVEL);
	}

	@Test
	public void theZombieBehindEndsTheGameAndItsButtonsLeadOn() {
		playLevel();
		mGR.root.isStarting = false;
		Constant.CURRENT_COIN = 19;
		mGR.mEnemy.x = -0.602f;
		frames(1);
		// When the zombie behind reaches x -0.602 the game ends, and the run's 19 coins are
		// banked.
		assertEquals(2, M.GameScreen);
		assertEquals(19, Constant.TOTAL_COINS);
		assertEquals(R.drawable.gameover, shadowOf(M.mpSound[5]).getSourceResId());
		assertTrue(M.mpMenu.isPlaying());
		float[][] buttons = { { 0.0f, -0.25f, 15 }, { -0.3f, -0.5f, 3 }, { 0.3f, -0.5f, 13 } };
		for (float[] button : buttons) {
			M.GameScreen = 2;
			tap(button[0], button[1]);
			assertEquals((int) button[2], M.GameScreen);
		}
	}
}
