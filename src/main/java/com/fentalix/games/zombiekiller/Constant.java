package com.fentalix.games.zombiekiller;

import java.util.ArrayList;

public class Constant {
	public static int TOTAL_COINS = 0;
	public static int CURRENT_COIN = 0;
	public static int CURRENT_KILL = 0;
	public static int CURRENT_LEVEL = 1;
	public static int OPEN_LEVEL = 1;
	public static int CURRENT_CAR_SELECTOR = 0;
	/**
	 * Counts from 1: weapon n reads column n - 1 of the [car][weapon] tables.
	 */
	public static int WEPON_SELECTION = 1;
	public static int COUNT_ARROW_SHOOT = 0;
	public static float FADE_STEP = 0.04f;
	/**
	 * Gains the level's MOVE_VALUE each frame: at level 1, going from 0.1 to 0.95 takes 850
	 * frames.
	 */
	public static float CAR_START = 0.1f;
	public static float SPEED = 0.001f;

	// how far the car goes on the level bar each frame, each level slower
	public static float MOVE_VALUE_LEVEL_1 = 0.0010f;
	public static float MOVE_VALUE_LEVEL_2 = 0.0009f;
	public static float MOVE_VALUE_LEVEL_3 = 0.0008f;
	public static float MOVE_VALUE_LEVEL_4 = 0.0007f;
	public static float MOVE_VALUE_LEVEL_5 = 0.0006f;
	public static float MOVE_VALUE_LEVEL_6 = 0.0005f;
	public static float MOVE_VALUE_LEVEL_7 = 0.0004f;
	public static float MOVE_VALUE_LEVEL_8 = 0.0003f;
	public static float MOVE_VALUE_LEVEL_9 = 0.0002f;
	public static float MOVE_VALUE_LEVEL_10 = 0.0001f;

	public static boolean PRESS_LEFT = false;
	public static boolean PRESS_RIGHT = false;
	public static boolean isArrowShoot = false;
	public static boolean BULLET_FIRE = false;
	public static boolean GAME_RUNNING = false;

	// the five cars' places in the garage, the selected one at 0
	public static float CAR_PLACE[] = { 0, 1, 2, 3, 4 };
	/**
	 * Buying a car sets its price to 0, which then marks it as owned.
	 */
	public static int CAR_PRICE[] = { 0, 1000, 2000, 3000, 5000 };

	// [car][weapon]: arrow, AK, rifle, laser, cutter
	public static boolean GUNS_PURCHES[][] = new boolean[5][5];
	public static int CURRENT_GUNS_BULLETS[][] = new int[5][5];
	public static int MAX_GUNS_BULLETS[][] = new int[5][5];
	public static int MAX_GUNS_BULLETS_RATE[][] = new int[5][5];
	static {
		for (int i = 0; i < 5; i++) {
			GUNS_PURCHES[i][0] = true;
			CURRENT_GUNS_BULLETS[i][0] = 40;
			// Most rounds a weapon holds: with 180 arrows, a buy of 40 more is refused.
			MAX_GUNS_BULLETS[i] = new int[] { 200, 200, 200, 200, 200 };
			// Coins for 40 rounds: the shop takes 200 for the second weapon's.
			MAX_GUNS_BULLETS_RATE[i] = new int[] { 100, 200, 400, 600, 1000 };
		}
	}

	// the exit promo: a text file whose lines are its image address and where a tap goes
	public static String EXIT_URL = "http://localhost:8080/zombiekiller/exit.txt";
	public static String OFFLINE_EXIT_LINK = "market://details?id=com.fentalix.games.zombiekiller";
	public static ArrayList<String> link = new ArrayList<String>();
}
