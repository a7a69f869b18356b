package com.fentalix.games.zombiekiller;

import java.io.InputStream;
import java.net.URL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

// Downloads the exit promo's image; the renderer then makes the exit screen's picture of it.
public class LoadImageFromUrl extends AsyncTask<String, Void, Bitmap> {
	public Bitmap bitmap = null;
	final ImageView mImageView;
	final Context mContext;

	// gotoMenuState is the menu state ReadTextFile passes on; nothing here changes the screen
	public LoadImageFromUrl(ImageView imageView, Context context, boolean gotoMenuState) {
		mImageView = imageView;
		mContext = context;
	}

	@Override
	protected Bitmap doInBackground(String... url) {
		try {
			InputStream in = new URL(url[0]).openStream();
			Bitmap b = BitmapFactory.decodeStream(in);
			in.close();
			return b;
		} catch (Exception e) {
			// Any failure, bad address or unreachable server alike, gives a null bitmap.
			Log.d("LoadImageFromUrl", "no exit image: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		bitmap = result;
		// A failed download leaves the exit screen's picture as it was.
		if (bitmap == null)
			return;
		// mContext must be the Start activity, or the cast below throws.
		if (mImageView != null)
			mImageView.setImageBitmap(bitmap);
		((Start) mContext).mGR.LoadAdBitmap();
	}
}
