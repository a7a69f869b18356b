/*
 * Downloads a text file on a background thread and trims its lines. Then, on the UI thread, it
 * stores them in Constant.link and asks Start to load the image named by the first line.
 */
package com.fentalix.games.zombiekiller;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

// Reads the exit promo's text file: its image address, then where a tap on it goes.
public class ReadTextFile extends AsyncTask<String, Void, ArrayList<String>> {
	final Start mStart;
	final boolean isGotoMenuState;
	final ImageView mImageView;

	public ReadTextFile(Start start, boolean gotoMenuState, ImageView imageView) {
		mStart = start;
		isGotoMenuState = gotoMenuState;
		mImageView = imageView;
	}

	@Override
	protected ArrayList<String> doInBackground(String... url) {
		ArrayList<String> lines = new ArrayList<String>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url[0]).openStream()))) {
			String line;
			while ((line = in.readLine()) != null)
				lines.add(line.trim());
		} catch (Exception e) {
			// A failed read keeps the lines read so far, possibly none, and onPostExecute then
			// ignores them.
			Log.d("ReadTextFile", "no exit promo: " + e);
		}
		return lines;
	}

	@Override
	protected void onPostExecute(ArrayList<String> lines) {
		// With fewer than two lines there is no tap target, so Constant.link keeps its earlier
		// value.
		if (lines.size() < 2)
			return;
		Constant.link = lines;
		mStart.LoadExitImage(Constant.link.get(0), mImageView);
	}
}
