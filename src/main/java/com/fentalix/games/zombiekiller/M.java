/*
 * Keeps the screen number, the screen size and every MediaPlayer the game sounds with, all in
 * statics. The two music players and the numbered effect channels are released and made anew on
 * each call, while the gun, machine and laser loops are made once, then paused and resumed. Every
 * player comes from start, which gives null while isSoundOn is false, so any player field may be
 * null. stop releases them all.
 */
package com.fentalix.games.zombiekiller;

import java.util.Random;

import android.content.Context;
import android.media.MediaPlayer;

// The screen and sound state. Nothing sounds while the sound button is off (isSoundOn false).
public class M {
	public static int GameScreen = 0;
	public static int ScreenWidth, ScreenHeight;
	public static boolean isSoundOn = true;
	public static Random mRand = new Random();

	static MediaPlayer mpMenu, mpGameplay, mpGun, mpMachine, mpLaser, mpHelicopter;
	/**
	 * Effect channels: the wrappers below use 1, 2 and 4 to 7, and a new effect on a channel
	 * releases the one before it.
	 */
	static MediaPlayer mpSound[] = new MediaPlayer[8];

	public static void play(Context con, int id) {
		playStop();
		mpMenu = start(con, id, true);
	}

	public static void playStop() {
		mpMenu = release(mpMenu);
	}

	public static void gameplay(Context con, int id) {
		gameplayStop();
		mpGameplay = start(con, id, true);
	}

	public static void gameplayStop() {
		mpGameplay = release(mpGameplay);
	}

	public static void stop(Context con) {
		playStop();
		gameplayStop();
		mpGun = release(mpGun);
		mpMachine = release(mpMachine);
		mpLaser = release(mpLaser);
		mpHelicopter = release(mpHelicopter);
		for (int i = 0; i < mpSound.length; i++)
			mpSound[i] = release(mpSound[i]);
	}

	public static void sound1(Context con, int id) {
		sound(1, con, id);
	}

	public static void sound2(Context con, int id) {
		sound(2, con, id);
	}

	public static void sound4(Context con, int id) {
		sound(4, con, id);
	}

	public static void sound5(Context con, int id) {
		sound(5, con, id);
	}

	public static void sound6(Context con, int id) {
		sound(6, con, id);
	}

	public static void sound7(Context con, int id) {
		sound(7, con, id);
	}

	public static void sound3Play(Context con, int id) {
		mpGun = loop(mpGun, con, id);
	}

	public static void sound3Pause() {
		pause(mpGun);
	}

	public static void soundMachinePlay(Context con, int id) {
		mpMachine = loop(mpMachine, con, id);
	}

	public static void soundMachinePause() {
		pause(mpMachine);
	}

	public static void soundLaserPlay(Context con, int id) {
		mpLaser = loop(mpLaser, con, id);
	}

	public static void soundLaserPause() {
		pause(mpLaser);
	}

	public static void playHelicopter(Context con, int id) {
		// A rotor starts only when none is playing, so calling this every frame keeps one sound
		// going instead of restarting it.
		if (mpHelicopter == null || !mpHelicopter.isPlaying()) {
			release(mpHelicopter);
			mpHelicopter = start(con, id, false);
		}
	}

	private static void sound(int channel, Context con, int id) {
		release(mpSound[channel]);
		mpSound[channel] = start(con, id, false);
	}

	private static MediaPlayer loop(MediaPlayer mp, Context con, int id) {
		if (mp == null)
			return start(con, id, true);
		// An existing paused player resumes only while sound is on; with sound off it stays
		// paused.
		if (isSoundOn)
			mp.start();
		return mp;
	}

	private static void pause(MediaPlayer mp) {
		if (mp != null && mp.isPlaying())
			mp.pause();
	}

	private static MediaPlayer start(Context con, int id, boolean looping) {
		if (!isSoundOn)
			return null;
		MediaPlayer mp = MediaPlayer.create(con, id);
		if (mp != null) {
			mp.setLooping(looping);
			mp.start();
		}
		return mp;
	}

	private static MediaPlayer release(MediaPlayer mp) {
		if (mp != null)
			mp.release();
		// Returning null lets a caller clear its field in the same statement, so a later play or
		// loop makes a new player.
		return null;
	}
}
