package com.branebex.pamper.view;

import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

// Product image HTTP service handlers
final class ProductImageResponseHandler extends AsyncHttpResponseHandler {
	final android.app.Activity	activity;
	final String																imageName;
	
	ProductImageResponseHandler(android.app.Activity activity, String imageName) {
		super();
		this.activity = activity;
		this.imageName = imageName;
	}
	
	// When the HTTP response is OK: 1xx, 2xx
	@Override
	public final void onSuccess(int httpStatus, Header[] headers, byte[] imageBytes) {
		// Writes the image bytes off the main thread; the handler supplies the activity and file
		// name.
		new ProductImageLoadTask(this, imageBytes).execute();
	}

	// When the HTTP response fails: 3xx, 4xx, 5xx, 0
	@Override
	public final void onFailure(int httpStatus, Header[] headers, byte[] imageBytes, Throwable throwable) {
		// Inform affected views
		new ErrorReporter(this.activity, "Service-List View", httpStatus,
				this.activity.getString(R.string.default_error_message), true);
		// Builds a message string that is never used.
		new StringBuilder("HTTP response FAIL: ProductCategorySublistActivity.getImage() ").append(throwable);
	}
}
