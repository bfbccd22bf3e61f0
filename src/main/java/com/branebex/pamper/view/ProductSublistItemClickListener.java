/*
 * Opens ProductListingActivity for the product tapped in ProductCategorySublistActivity. The
 * intent carries the product, the caller's canonical class name and the category label. The
 * listener then sends a booking/selectedDetail event labelled with the category rather than the
 * product, so taps on different products in one category are recorded alike.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.branebex.pamper.model.Product;
import com.google.android.gms.analytics.HitBuilders;

// Product list item click listener
final class ProductSublistItemClickListener implements AdapterView.OnItemClickListener {
	final ProductCategorySublistActivity	activity;
	
	ProductSublistItemClickListener(ProductCategorySublistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent productIntent;
		
		// Open Product Details view
		productIntent = new Intent(this.activity, ProductListingActivity.class);
		// The product is looked up in productDetails by adapter position, so that list must be in
		// the order shown on screen. The cast fails if an entry is not a Product.
		productIntent.putExtra("product", (Product) activity.productDetails.get(position));
		productIntent.putExtra(Intent.EXTRA_INTENT, ProductCategorySublistActivity.class
				.getCanonicalName());
		productIntent.putExtra("categoryLabel", this.activity.categoryLabel);
		this.activity.startActivity(productIntent);
		
		// Send a hit
		this.activity.tracker.send(new HitBuilders.EventBuilder()
		.setCategory("booking")
		.setAction("selectedDetail")
		.setLabel(this.activity.categoryLabel)
		.build());
	}
}
