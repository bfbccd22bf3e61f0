package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;
import com.google.android.gms.analytics.HitBuilders;

// Book button click listener
final class ProductBookClickListener implements View.OnClickListener {
	final ProductListingActivity	activity;
	
	ProductBookClickListener(ProductListingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View button) {
		Intent detailIntent;
		
		// If user has signed in, open book view; otherwise, open sign-in
		// view
		if (this.activity.userLoggedIn) {
			// Open Booking view
			detailIntent = new Intent(this.activity, BookingPaymentActivity.class);
			detailIntent.putExtra("product", this.activity.product);
			detailIntent.putExtra("categoryLabel", this.activity.categoryLabel);
			this.activity.startActivity(detailIntent);
			
			// Send a hit
			this.activity.tracker.send(new HitBuilders.EventBuilder()
			.setCategory("booking").setAction("selectedProduct")
			.setLabel(this.activity.product.sku)
					.build());
		}
		else {
			// Pass to sign-in view
			detailIntent = new Intent(this.activity, SignInActivity1.class);
			// Names the main screen as the caller for the sign-in flow.
			detailIntent.putExtra(Intent.EXTRA_INTENT,
					MainActivity.class.getCanonicalName());
			this.activity.startActivity(detailIntent);
		}
	}
}
