/*
 * Downloads one icon image off the UI thread and hands the decoded bitmap to the banner's image
 * view, reporting the outcome to the banner listener.
 */
package com.dradero.appnext_unity_adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
	private final ImageView imageView;
	private final IBannerListener listener;

	DownloadImageTask(ImageView imageView, IBannerListener listener) {
		this.imageView = imageView;
		this.listener = listener;
	}

	@Override protected Bitmap doInBackground(String... urls) {
		Bitmap icon = null;
		// Reads only the first URL; try-with-resources closes the stream on both paths.
		try (InputStream in = new URL(urls[0]).openStream()) {
			icon = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			// Any failure, such as a malformed URL or a network error, is logged and leaves the
			// bitmap null; decodeStream also returns null for data it cannot decode.
			Log.e(AppNextBanner.TAG, "Error while downloading AppNext banner image.", e);
		}
		return icon;
	}

	/**
	 * Runs on the UI thread. A null bitmap leaves the icon unset and reports error() instead of loaded().
	 */
	@Override protected void onPostExecute(Bitmap result) {
		if (result != null) {
			imageView.setImageBitmap(result);
			listener.loaded();
		} else {
			listener.error("Could not download the AppNext banner image.");
		}
	}
}
