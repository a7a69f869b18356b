/*
 * Runs the game's single screen: it makes the window fullscreen, stores the display size in M,
 * attaches a GameRenderer to the VortexView, then sets up a banner ad, an interstitial ad and a
 * background fetch of the exit text file. Game state lives in the static fields of M and Constant.
 * The back key moves M.GameScreen between screens in onKeyUp. pause writes the screen, sound
 * setting, coins, levels, guns and car prices to SharedPreferences, and resume reads them back and
 * restarts the matching music.
 */
package com.fentalix.games.zombiekiller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class Start extends Activity {
	/**
	 * Static so getContext can hand out the activity; it stays null until onCreate runs.
	 */
	private static Context CONTEXT = null;
	GameRenderer mGR = null;
	public int change;
	public ReadTextFile mExitReadFile;
	public LoadImageFromUrl mExitLoadImage;
	public InterstitialAd mInterstitialAd;

	public PublisherAdView adView;

	/**
	 * Must run after setContentView, because the banner is added into the addgame2 layout found by
	 * id.
	 */
	void callAds() {

		// Create the banner
		adView = new PublisherAdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSizes(AdSize.BANNER);
		adView.setBackgroundColor(0x00000000);
		adView.loadAd(new PublisherAdRequest.Builder().build());

		RelativeLayout layout = findViewById(R.id.addgame2);
		layout.addView(adView);
		adView.setAdListener(new LoggingAdListener());
		adView.loadAd(new PublisherAdRequest.Builder().build());
	}

	public void onCreate(Bundle savedInstanceState) {

		// Assigned before anything else so getContext already returns this activity while the rest
		// of onCreate runs.
		CONTEXT = this;
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView, or it throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game);

		WindowManager mWinMgr = (WindowManager) getSystemService(WINDOW_SERVICE);
		M.ScreenWidth = mWinMgr.getDefaultDisplay().getWidth();
		M.ScreenHeight = mWinMgr.getDefaultDisplay().getHeight();

		mGR = new GameRenderer(this);

		VortexView glSurface = findViewById(R.id.vortexview);
		glSurface.setRenderer(mGR);
		glSurface.showRenderer(mGR);

		callAds();

		// Interstitial ad, reloaded each time it is closed
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		requestNewInterstitial();
		// Reloading on close means a later loadAdInterstital call can find an ad ready.
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		LoadTextFile(Constant.EXIT_URL, null);
	}

	/**
	 * Reads isGotoMenuState from mExitReadFile, so LoadTextFile must have run first; onCreate
	 * ensures this.
	 */
	public void LoadExitImage(String _imgUrl, ImageView _mImg) {
		mExitLoadImage = (LoadImageFromUrl) new LoadImageFromUrl(_mImg, this,
				mExitReadFile.isGotoMenuState).execute(_imgUrl);
	}

	public void LoadTextFile(String _url, ImageView _imgView) {
		mExitReadFile = (ReadTextFile) new ReadTextFile(this,
				false, _imgView).execute(_url);

	}

	/**
	 * If no ad has loaded yet, nothing is shown and the call is a no-op.
	 */
	public void loadAdInterstital() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("TEST_DEVICE_ID")
				.build();
		mInterstitialAd.loadAd(adRequest);
	}

	public static Context getContext() {
		return CONTEXT;
	}

	public void onPause() {
		M.stop(CONTEXT);
		pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		resume();
		super.onResume();
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		// Skipping super for the back key keeps the default back action (closing the activity)
		// from running; the key is handled in onKeyUp instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, msg);
	}

	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back acts as a screen map. For example, from 1 the gameplay music stops, menu music
			// starts and the screen becomes 8; from 8 it goes to 12 and shows an advertisement;
			// from 12 the feedback dialog opens. Other screens ignore back.
			switch (M.GameScreen) {
			case 1:
				M.gameplayStop();
				M.play(mGR.mContext, R.drawable.gamemenu);
				M.GameScreen = 8;
				break;
			case 2:
				M.GameScreen = 7;
				break;
			case 7:
				M.GameScreen = 8;
				break;
			case 8:
				M.GameScreen = 12;
				mGR.mAdvertisement.showAdvertisement();
				break;
			case 12:get();break;
			case 13:
				M.GameScreen = 8;
				break;
			case 14:
				M.GameScreen = 13;
				break;
			case 15:
				M.GameScreen = 8;
				break;
			}
			return false;
		}
		return super.onKeyUp(keyCode, msg);
	}

	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Called from onPause, and resume is called from onResume, so progress is saved on every pause
	 * and restored on every resume.
	 */
	void pause() {
		M.stop(mGR.mContext);
		// A paused game is stored as screen 9 rather than 1, so after resume the menu music plays
		// instead of gameplay restarting directly.
		if (M.GameScreen == 1) {
			M.GameScreen = 9;
		}
		SharedPreferences prefs = getSharedPreferences("X",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("screen", M.GameScreen);
		edit.putBoolean("setValue", M.isSoundOn);
		edit.putInt("Totalcoin", Constant.TOTAL_COINS);
		edit.putInt("Currentcoin", Constant.CURRENT_COIN);
		edit.putFloat("CAR_START", Constant.CAR_START);
		edit.putInt("CURRENT_LEVEL", Constant.CURRENT_LEVEL);
		edit.putInt("OPEN_LEVEL", Constant.OPEN_LEVEL);

		// Keys join both indexes, e.g. i=1, j=2 gives "CURRENT_GUNS_BULLETS12". The inner bound
		// comes from GUNS_PURCHES row 0, so CURRENT_GUNS_BULLETS needs at least those dimensions.
		for (int i = 0; i < Constant.GUNS_PURCHES.length; i++) {
			for (int j = 0; j < Constant.GUNS_PURCHES[0].length; j++) {
				edit.putInt("CURRENT_GUNS_BULLETS" + i + j,
						Constant.CURRENT_GUNS_BULLETS[i][j]);
				edit.putBoolean("GUNS_PURCHES" + i + j,
						Constant.GUNS_PURCHES[i][j]);
			}
		}
		for (int i = 0; i < Constant.CAR_PRICE.length; i++) {
			edit.putInt("CAR_PRICE" + i, Constant.CAR_PRICE[i]);
		}

		// commit writes synchronously, so the data is saved before pause returns.
		edit.commit();
	}

	boolean is = false;

	void resume() {
		SharedPreferences prefs = getSharedPreferences("X",
				Context.MODE_PRIVATE);
		// Each read falls back to the value already in memory, so on a first run with nothing
		// saved the Constant and M defaults stay unchanged.
		M.GameScreen = prefs.getInt("screen", M.GameScreen);
		M.isSoundOn = prefs.getBoolean("setValue", M.isSoundOn);
		Constant.TOTAL_COINS = prefs.getInt("Totalcoin", Constant.TOTAL_COINS);
		Constant.CURRENT_COIN = prefs.getInt("Currentcoin",
				Constant.CURRENT_COIN);
		Constant.CAR_START = prefs.getFloat("CAR_START", Constant.CAR_START);
		Constant.CURRENT_LEVEL = prefs.getInt("CURRENT_LEVEL",
				Constant.CURRENT_LEVEL);
		Constant.OPEN_LEVEL = prefs.getInt("OPEN_LEVEL", Constant.OPEN_LEVEL);

		for (int i = 0; i < Constant.CAR_PRICE.length; i++) {
			Constant.CAR_PRICE[i] = prefs.getInt("CAR_PRICE" + i,
					Constant.CAR_PRICE[i]);
		}

		for (int i = 0; i < Constant.GUNS_PURCHES.length; i++) {
			for (int j = 0; j < Constant.GUNS_PURCHES[0].length; j++) {
				Constant.CURRENT_GUNS_BULLETS[i][j] = prefs.getInt(
						"CURRENT_GUNS_BULLETS" + i + j,
						Constant.CURRENT_GUNS_BULLETS[i][j]);
				Constant.GUNS_PURCHES[i][j] = prefs.getBoolean("GUNS_PURCHES"
						+ i + j, Constant.GUNS_PURCHES[i][j]);
			}
		}
		// Music follows the restored screen and plays only when sound is on.
		if (M.GameScreen != 1) {
			if (M.isSoundOn) {
				M.play(mGR.mContext, R.drawable.gamemenu);
			}
		} else {
			if (M.isSoundOn)
				M.gameplay(mGR.mContext, R.drawable.gameplay);
		}
	}
	/**
	 * Shows a feedback dialog: "Now" opens the store page for this package through a market URI,
	 * and "Later" sets the screen to 4 and closes the activity.
	 */
	void get() {
		AlertDialog.Builder echoDialog = new AlertDialog.Builder(this);
		echoDialog.setIcon(R.drawable.icon);
		echoDialog.setTitle("Please give us Feedback.").setPositiveButton(
				"Now", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://details?id="
								+ this.getClass().getPackage().getName()));
						startActivity(intent);
						
					}
				});
		echoDialog.setNegativeButton("Later",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						M.GameScreen = 4;
						finish();
					}
				});
		echoDialog.show();
	}
}
