package com.branebex.pamper.view;

import android.view.View;

import com.branebex.pamper.R;

import org.json.JSONException;
import org.json.JSONObject;

// Credits HTTP service handler: the main screen's banner shows only when credits remain
final class CreditBannerResponseHandler extends com.b.a.a.p {
	final MainActivity	activity;
	
	CreditBannerResponseHandler(MainActivity activity) {
		super();
		this.activity = activity;
	}
	
	// When the HTTP response is OK: 1xx, 2xx
	@Override
	public final void a(JSONObject response) {
		try {
			JSONObject credits = response.getJSONObject("response");
			// With zero or fewer credits the banner keeps its current visibility; nothing here
			// hides it.
			if (credits.getInt("credits") > 0) {
				this.activity.creditBanner.setText(this.activity.getString(R.string.main_credit_banner,
						credits.getString("available_credits")));
				this.activity.creditBanner.setVisibility(View.VISIBLE);
			}
		}
		catch (JSONException e) {
			// A malformed reply is only logged; the user sees no error.
			e.printStackTrace();
		}
	}
}
