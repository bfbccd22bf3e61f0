/*
 * Shows the services of one category, passed in the starting Intent, as a list backed by
 * CategorySublistAdapter; without that list it returns to a fresh MainActivity task. After setting
 * up the list, it walks every product and picks the list photo URL for the screen density from the
 * product's imagesJson. It requests each image not yet in the cache directory, giving
 * ProductImageResponseHandler the file name to store it under.
 */
package com.branebex.pamper.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.branebex.pamper.R;
import com.branebex.pamper.adapter.CategorySublistAdapter;
import com.branebex.pamper.model.Product;
import com.branebex.pamper.session.ApiClient;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The services of one category ("productDetail", "categoryLabel"); list images missing from the
 * cache are downloaded into it under the name CategorySublistAdapter looks for.
 */
public class ProductCategorySublistActivity extends android.support.v7.app.AppCompatActivity {

	ArrayList productDetails;
	String categoryLabel;
	Tracker tracker;

	@Override
	protected void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_category_sublist);
		tracker = ((PamperApplication) getApplication()).getAnalyticsTracker();
		productDetails = (ArrayList) getIntent().getSerializableExtra("productDetail");
		categoryLabel = getIntent().getStringExtra("categoryLabel");
		if (productDetails == null) {
			// Reached by Up from a service, which sends no list: back to the categories
			startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			finish();
			return;
		}
		Toolbar toolbar = (Toolbar) findViewById(R.id.tbSublist);
		toolbar.setNavigationIcon(R.drawable.ic_up);
		setSupportActionBar(toolbar);
		getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((TextView) findViewById(R.id.tvTitleSublist)).setText(categoryLabel);
		ListView listView = (ListView) findViewById(R.id.lvSublist);
		listView.setAdapter(new CategorySublistAdapter(this, productDetails));
		listView.setOnItemClickListener(new ProductSublistItemClickListener(this));

		// At 480 dpi and above the xxhdpi photos are used, otherwise xhdpi; for example, 420 dpi
		// picks xhdpi.
		String density = getResources().getDisplayMetrics().densityDpi >= 480 ? "xxhdpi" : "xhdpi";
		for (Object product : productDetails) {
			// The try sits inside the loop, so a product with bad image JSON is skipped and the
			// rest still load.
			try {
				String imageUrl = new JSONObject(((Product) product).imagesJson).getJSONObject(density).getString("list_view_photo");
				// The cache name is the URL with every slash removed, so a path like
				// img/list/a.png becomes imglista.png.
				String imageName = Uri.parse(imageUrl).toString().replace("/", "");
				if (!new File(getCacheDir(), imageName).exists())
					new ApiClient(this).fetchImage(imageUrl, new ProductImageResponseHandler(this, imageName));
			} catch (JSONException e) { e.printStackTrace(); }
		}
	}

	@Override
	public Intent getParentActivityIntent () {
		return new Intent(this, MainActivity.class);
	}

	@Override
	protected void attachBaseContext (Context newBase) {
		super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(newBase));
	}
}
