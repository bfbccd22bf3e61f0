/*
 * Writes one downloaded image to storage off the UI thread. doInBackground hands the bytes, the
 * owning handler's activity and its imageName to ImageSaver.save.
 */
package com.branebex.pamper.view;

import android.os.AsyncTask;

import com.branebex.pamper.UI.ImageSaver;

import java.io.IOException;

// Saves downloaded image bytes in the background
final class ProductImageLoadTask extends AsyncTask<Void, Void, Void> {
	final byte[]	imageBytes;
	final ProductImageResponseHandler					owner;
	
	ProductImageLoadTask(
			ProductImageResponseHandler owner, byte[] imageBytes) {
		super();
		this.owner = owner;
		this.imageBytes = imageBytes;
	}
	
	@Override
	protected final Void doInBackground(Void... voids) {
		// A failed save only prints the stack trace. Nothing is reported to the user, and the task
		// still finishes with a null result.
		try {
			ImageSaver.save(this.owner.activity, this.imageBytes, this.owner.imageName);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Void result) {
	}
}
