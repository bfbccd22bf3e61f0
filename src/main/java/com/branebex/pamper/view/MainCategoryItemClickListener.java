/*
 * Handles a tap on a treatment category in MainActivity. It stamps the app's categoryTimestamp,
 * reads the category name and its JSON list at the tapped position in the activity's serviceNames
 * and serviceLists, and parses that list into the activity's pendingLists. A category named
 * "store" opens WebViewActivity with a fixed page. Any other category opens
 * ProductCategorySublistActivity with the parsed products and the category label, then sends a
 * booking/selectedCat event.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.branebex.pamper.model.Product;
import com.google.android.gms.analytics.HitBuilders;

import java.util.Calendar;

import org.json.JSONArray;

// Treatment category item click listener
final class MainCategoryItemClickListener implements
		AdapterView.OnItemClickListener {
	final MainActivity	activity;
	
	MainCategoryItemClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	// Treatment list click listener
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent				categoryIntent;
		
		JSONArray		treatmentObjects;
		String			treatmentCategory;
		
		this.activity.app.categoryTimestamp = Calendar.getInstance().getTimeInMillis();
		// serviceNames and serviceLists must stay index-aligned, because one position picks both
		// the name and its list.
		treatmentCategory = this.activity.serviceNames.get(position);
		treatmentObjects = this.activity.serviceLists.get(position);
		this.activity.pendingLists = Product.parseList(treatmentObjects);
		this.activity.pendingLists.size();
		
		// An exact, case-sensitive match. The store branch sends no analytics event and does not
		// pass pendingLists on, although the list has already been parsed.
		if (treatmentCategory.equals("store")) {
			categoryIntent = new Intent(this.activity, WebViewActivity.class);
			categoryIntent.putExtra(Intent.EXTRA_INTENT,
					MainActivity.class.getCanonicalName());
			categoryIntent.putExtra("url", "https://www.storefront.example/retail_lite");
			this.activity.startActivity(categoryIntent);
		}
		else {
			// Pass to Product List view
			categoryIntent =
					new Intent(this.activity, ProductCategorySublistActivity.class);
			categoryIntent.putExtra("productDetail", this.activity.pendingLists);
			categoryIntent.putExtra("categoryLabel", treatmentCategory);
			this.activity.startActivity(categoryIntent);
			
			// Send a hit
			this.activity.tracker.send(new HitBuilders.EventBuilder()
			.setCategory("booking")
			.setAction("selectedCat")
			.setLabel(treatmentCategory)
			.build());
		}
	}
}
