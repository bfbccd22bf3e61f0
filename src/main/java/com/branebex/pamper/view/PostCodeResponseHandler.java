package com.branebex.pamper.view;

import android.text.TextUtils;
import android.view.View;

import com.branebex.pamper.R;
import com.branebex.pamper.session.ErrorReporter;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// Find post code HTTP service handlers
final class PostCodeResponseHandler extends com.b.a.a.p {
	final ChangeAddressActivity	activity;
	final String								searchText;
	
	PostCodeResponseHandler(ChangeAddressActivity activity,
			String searchText) {
		super();
		this.activity = activity;
		this.searchText = searchText;
	}
	
	// When the HTTP response is OK: 1xx, 2xx
	@Override
	public final void a(JSONObject response) {
		String	postCode;
		
		try {
			// Expects the post code at response.user.post_code; a missing key throws, skips the
			// counter below and ends the save as a failure.
			postCode =
					response.getJSONObject("response")
					.getJSONObject("user").getString("post_code");
			this.activity.saveUserPostCode(postCode);
			// This and AddressResponseHandler share the counter, so the search runs only after
			// both have succeeded, whichever answers last.
			++this.activity.completedUpdates;
			// The check is for exactly 2, so a third success never starts another search.
			if (this.activity.completedUpdates == 2) {
				this.activity.validatePostCode(this.searchText);
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
			a(0, null, null, e);
		}
	}
	
	// When the HTTP response fails: 3xx, 4xx, 5xx, 0
	@Override
	public final void a(int statusCode, JSONObject errorResponse) {
		String	errorMessage;
		
		// Stops the loading feedback and re-enables saving so the user can retry.
		this.activity.shimmerAnimator.cancel();
		this.activity.loadingIndicator.setVisibility(View.GONE);
		this.activity.saveButton.setEnabled(true);
		
		errorMessage = this.activity.getString(R.string.default_error_message);
		// The server's error text replaces the default message only when it is present and
		// non-empty.
		if (errorResponse != null) {
			try {
				if (!errorResponse.isNull("error")
						&& !TextUtils.isEmpty(errorResponse.getString("error"))) {
					errorMessage = errorResponse.getString("error");
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		new ErrorReporter(this.activity, "Change Address View", statusCode,
				errorMessage, true);
	}
	
	// A connection exception occurred
	@Override
	public final void a(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		this.activity.shimmerAnimator.cancel();
		this.activity.loadingIndicator.setVisibility(View.GONE);
		this.activity.saveButton.setEnabled(true);
		new ErrorReporter(this.activity, "Change Address View", statusCode,
				this.activity.getString(R.string.default_error_message), false);
	}
}
