/*
 * Shows one product's detail screen. onCreate reads the Product and a category label from the
 * launching Intent, fills in its text, color swatches, prep icons, add-ons, cancellation policy
 * and a randomly picked featured professional, then gives the color list and the product's image
 * JSON to a PhotoPagerAdapter inside a swipeable top panel. Several of these come from the
 * PamperApplication object: servicesResponse, upcomingAppointments and categoryTimestamp. A null
 * servicesResponse or a missing Intent extra sends the user back to MainActivity in a cleared
 * task. Swatch views get ids 1, 2, 3…, so setSwatchState finds swatch i by id i+1.
 */
package com.branebex.pamper.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.branebex.pamper.R;
import com.branebex.pamper.UI.CustomViewPager;
import com.branebex.pamper.adapter.PhotoPagerAdapter;
import com.branebex.pamper.model.Addon;
import com.branebex.pamper.model.Product;
import com.branebex.pamper.model.Professional;
import com.branebex.pamper.session.ApiClient;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.romainpiel.shimmer.ShimmerTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListingActivity extends android.support.v7.app.AppCompatActivity {

	private SharedPreferences prefs;
	/**
	 * Either "xxhdpi" or "xhdpi", chosen from the screen density in onCreate and used as the key
	 * into productJson for image URLs and by the pager adapter.
	 */
	private String imageDensity;
	RelativeLayout.LayoutParams topLayoutParams;
	private Toolbar toolbar;
	private TextView titleView;
	RelativeLayout topSlidingLayout;
	CustomViewPager viewPager;
	LinearLayout browseLookbookLayout;

	private TextView browseLookbookLabel, serviceLengthLabel, priceLabel, descriptionText, timeText, priceFormattedText,
			prepWorkLabel, cancellationLabel, cancellationText, addOnsLabel, featuredProLabel, featuredProName, ratingStarsText,
			biographyText;
	private LinearLayout ratingStarsLayout, colorsRow, prepLayout;
	private ImageView separatorImage, featuredProPhoto;
	private TableLayout addonsTable;
	private ShimmerTextView loadingIndicator;
	private Button bookButton;
	private com.romainpiel.shimmer.Shimmer shimmerAnimator;
	private RelativeLayout prepWorkLayout, cancellationLayout, featuredProLayout;
	RelativeLayout colorsLayout;
	private PhotoPagerAdapter pagerAdapter;

	/**
	 * nextSwatchId starts at 1 and goes up by one for each swatch added; the other fields are
	 * pixel sizes converted once from dp in onCreate.
	 */
	private int nextSwatchId, swatchWidth, swatchHeight, swatchMargin, prepIconWidth, prepIconHeight, prepIconMargin, ratingStarWidth, ratingStarHeight, ratingStarMargin;
	int pendingPosition, initialPageHeight;
	int selectedIndex;

	private String productTitle;
	Animation bounceAnimation;
	AnimatorSet touchBounceAnimator;
	/**
	 * Color names taken from product.hexArray; each name is also a key under the density object in
	 * productJson.
	 */
	private ArrayList colors;
	boolean touchActive;
	boolean bounceEnabled, userLoggedIn;
	Tracker tracker;
	com.branebex.pamper.model.Product product;
	String categoryLabel;
	private PamperApplication app;
	private JSONObject productJson;
	/**
	 * Maps prep type names to positions in categoryIcons, so "chair" → 2 → R.drawable.ic_chair; it
	 * is filled in onCreate before bindProduct reads it.
	 */
	private HashMap categoryIndexes = new HashMap();
	private int[] categoryIcons = new int[] {R.drawable.ic_outlet, R.drawable.ic_table, R.drawable.ic_chair, R.drawable.ic_faucet};
	int pageHeight;

	/**
	 * Static, so it outlives this instance and is read through isFirstPageShown; bindProduct sets
	 * it true when there are no colors, and onResume sets it false when back on page 0.
	 */
	static boolean firstPageShown;

	// Controls whether the colors palette is shown
	static boolean colorsEnabled;

	public static boolean isFirstPageShown () {
		return firstPageShown;
	}

	public static boolean isColorsEnabled () {
		return colorsEnabled;
	}

	// A page other than the first was shown: the lookbook label stays hidden from now on
	static void clearColorState () {
		firstPageShown = true;
	}

	@Override
	protected void onResume () {

		super.onResume();

		// Back on the first page of a product with several colors: clear the first-page state
		if (viewPager.getCurrentItem() == 0 && colors != null && colors.size() > 1 && colorsEnabled)
			firstPageShown = false;
		
		// categoryTimestamp holds the last visit in milliseconds, so 900000 ms is 15 minutes; a
		// longer gap restarts MainActivity in a fresh task, otherwise the timestamp is refreshed
		// so each resume extends the window.
		Calendar rightNow = Calendar.getInstance();
		long now = rightNow.getTimeInMillis();
		long then = app.categoryTimestamp;
		if (now - then > 900000L) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent); finish();
		} else { app.categoryTimestamp = now; }

		// 0 is ConnectionResult.SUCCESS; only then is a screen-view hit sent, with "&cd" setting
		// the screen name first so the hit carries it; any other code shows Play Services' own
		// error dialog.
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getBaseContext());

		if (resultCode == 0) {
			
			tracker.set("&cd", "Single Service View");
		    tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
    	} else {
			GooglePlayServicesUtil
					.getErrorDialog(resultCode, this)
					.show();
		}
	}

	@Override
	protected void onPause () {
		super.onPause();
		// Stops the loading shimmer while the activity is not in front; shimmerAnimator is created
		// in onCreate only on the path where a product arrived.
		shimmerAnimator.cancel();
	}

	/**
	 * The gesture detector, preferences and category map are set up first; everything else runs
	 * only when both Intent extras are present.
	 */
	@Override
	protected void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_listing);
		// Built before the views so it can be handed to the panel's touch listener at the end of
		// onCreate.
		GestureDetector gd = new GestureDetector(this, new ProductListingFlingListener(this, (byte) 0));
		// Top get/set relevant preferences
		app = (PamperApplication) getApplication();
		tracker = app.getAnalyticsTracker();
		prefs = getSharedPreferences(getString(R.string.prefs_filename), MODE_PRIVATE);
		userLoggedIn = prefs.getBoolean(getString(R.string.pref_user_logged_in), false);
		// Keys must match the prep type strings in product.prepArray, and values index
		// categoryIcons, so the map and the array must stay in the same order.
		categoryIndexes.put("outlet", 0);
		categoryIndexes.put("table", 1);
		categoryIndexes.put("chair", 2);
		categoryIndexes.put("faucet", 3);

		// Both extras are required; either one missing goes to the else branch, which leaves the
		// activity.
		product = (com.branebex.pamper.model.Product) getIntent().getSerializableExtra("product");
		categoryLabel = getIntent().getStringExtra("categoryLabel");
		if (product != null && categoryLabel != null) {

			// All our xml customizations, etc. now that the dependencies are lined up
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/futuracondensed.ttf");
			toolbar = (Toolbar) findViewById(R.id.tbProductListing);
			toolbar.setNavigationIcon(R.drawable.ic_up);
			titleView = (TextView) findViewById(R.id.tvTitleProductListing);
			setSupportActionBar(toolbar);
			getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			topSlidingLayout = (RelativeLayout) findViewById(R.id.rlTopSliding);
			loadingIndicator = (ShimmerTextView) findViewById(R.id.stvLoadingIndicatorProduct);
			viewPager = (CustomViewPager) findViewById(R.id.viewPager);
			browseLookbookLayout = (LinearLayout) findViewById(R.id.llBrowseLookbookLabel);
			browseLookbookLabel = (TextView) findViewById(R.id.tvBrowseLookbookLabel);
			serviceLengthLabel = (TextView) findViewById(R.id.tvServiceLengthLabel);
			priceLabel = (TextView) findViewById(R.id.tvPriceLabel);
			descriptionText = (TextView) findViewById(R.id.tvDescriptionListing);
			timeText = (TextView) findViewById(R.id.tvTimeListing);
			priceFormattedText = (TextView) findViewById(R.id.tvPriceFormattedListing);
			prepWorkLabel = (TextView) findViewById(R.id.tvPrepWorkLabel);
			cancellationLayout = (RelativeLayout) findViewById(R.id.rlCancellation);
			cancellationLabel = (TextView) findViewById(R.id.tvCancellationLabel);
			cancellationText = (TextView) findViewById(R.id.tvCancellation);
			colorsLayout = (RelativeLayout) findViewById(R.id.rlColors);
			colorsRow = (LinearLayout) findViewById(R.id.llColorsRow1);
			prepWorkLayout = (RelativeLayout) findViewById(R.id.rlPrepWork);
			prepLayout = (LinearLayout) findViewById(R.id.llPrep);
			separatorImage = (ImageView) findViewById(R.id.ivSeparatorListing2);
			addOnsLabel = (TextView) findViewById(R.id.tvAddOnsLabel);
			addonsTable = (TableLayout) findViewById(R.id.tlAddons);
			featuredProLayout = (RelativeLayout) findViewById(R.id.rlFeaturedProfessional);
			featuredProLabel = (TextView) findViewById(R.id.tvFeaturedProfessionalLabel);
			featuredProPhoto = (ImageView) findViewById(R.id.ivFeaturedProPhoto);
			featuredProName = (TextView) findViewById(R.id.tvFeaturedProName);
			ratingStarsLayout = (LinearLayout) findViewById(R.id.llFeaturedProRatingStars);
			ratingStarsText = (TextView) findViewById(R.id.tvFeaturedProRatingStarsText);
			biographyText = (TextView) findViewById(R.id.tvFeaturedProBiography);
			bookButton = (Button) findViewById(R.id.btnBook);
			titleView.setTypeface(null, Typeface.BOLD);
			loadingIndicator.setTypeface(font);
			browseLookbookLabel.setTypeface(font);
			serviceLengthLabel.setTypeface(null, Typeface.BOLD);
			priceLabel.setTypeface(null, Typeface.BOLD);
			prepWorkLabel.setTypeface(null, Typeface.BOLD);
			cancellationLabel.setTypeface(null, Typeface.BOLD);
			addOnsLabel.setTypeface(null, Typeface.BOLD);
			featuredProLabel.setTypeface(null, Typeface.BOLD);
			featuredProName.setTypeface(null, Typeface.BOLD);
			bookButton.setTypeface(font);
			productTitle = product.name;
			titleView.setText(productTitle);
			shimmerAnimator = new com.romainpiel.shimmer.Shimmer();
			shimmerAnimator.start(loadingIndicator);
			// Swatch DP
			swatchWidth = dpToPx(7);
			swatchHeight = dpToPx(7);
			swatchMargin = dpToPx(3);
			// Prep icons DP
			prepIconWidth = dpToPx(44);
			prepIconHeight = dpToPx(61);
			prepIconMargin = dpToPx(16);
			// Rating stars DP
			ratingStarWidth = dpToPx(15);
			ratingStarHeight = dpToPx(15);
			ratingStarMargin = dpToPx(3);

			// Give the sliding panel a negative bottom margin of 12dp
			topLayoutParams = (RelativeLayout.LayoutParams) topSlidingLayout.getLayoutParams();
			topLayoutParams.bottomMargin = -dpToPx(12);
			topSlidingLayout.setLayoutParams(topLayoutParams);

			// Page height: screen height less 148dp
			pageHeight = dpToPx((getResources().getConfiguration().screenHeightDp)) - dpToPx(148);
			// For example, a 640dp-tall configuration at density 3 gives 1920 − 444 = 1476 px;
			// initialPageHeight keeps this first value.
			initialPageHeight = pageHeight;
			// Logged-out users see the "get started" text; the same click listener handles both
			// cases.
			if (!userLoggedIn)
				bookButton.setText(getString(R.string.get_started));
			bookButton.setOnClickListener(new ProductBookClickListener(this));
			DisplayMetrics dm = getResources().getDisplayMetrics();
			// 480 dpi is the xxhdpi bucket; any lower density, even mdpi, uses the xhdpi images.
			if (dm.densityDpi >= 480)
				imageDensity = "xxhdpi"; else
					imageDensity = "xhdpi";
			// These must be set before bindProduct, which assigns swatch ids from nextSwatchId and
			// reads colors and colorsEnabled from the fields rather than from the product.
			nextSwatchId = 1;
			selectedIndex = 0;
			colorsEnabled = product.showColors;
			colors = product.hexArray;
			bindProduct(product);
			
			// The text is read from response → "response" → "Cancellation"; a missing reply or
			// missing key hides the whole cancellation block instead of leaving it empty.
			JSONObject response = app.servicesResponse;
			try { 
				if (response != null) {
					JSONObject res = response.getJSONObject("response"); 
					String cancellation = res.getString("Cancellation"); 
					cancellationText.setText(cancellation); 
				} else { cancellationLayout.setVisibility(View.GONE); }
			} catch (JSONException e) { e.printStackTrace(); cancellationLayout.setVisibility(View.GONE); }
			// productJson is parsed before loadColorImages and the adapter; if parsing fails it
			// stays null, loadColorImages does nothing and the adapter receives null.
			loadFeaturedProfessional();
			try { productJson = new JSONObject(product.imagesJson); } catch (JSONException e) { e.printStackTrace(); }
			loadColorImages();
			showAddons(product.addonCodes);
			pagerAdapter = new PhotoPagerAdapter(this, colors, productJson, imageDensity);
			viewPager.setAdapter(pagerAdapter);
			// The swatch row and lookbook label are hidden when there are no colors, or fewer than
			// two with colors turned off; with colors turned on, even one color keeps them
			// visible.
			if (colors == null ||
					(colors.size() < 2 && !colorsEnabled)) {
				colorsLayout.setVisibility(View.INVISIBLE);
				browseLookbookLayout.setVisibility(View.INVISIBLE); }
			viewPager.setOnPageChangeListener(new ProductPageChangeListener(this));
		} else { 
			// We didn't receive a product or category for some reason - bail out
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish(); 
			// Returning here skips the bounce and touch setup below, which would act on views
			// bound only in the product branch.
			return;
		}
		// Touch bounce
		bounceAnimation = new ProductPanelAnimation(this);
		bounceAnimation.setInterpolator(new DecelerateInterpolator());
		// The panel's touch listener gets both this activity and the fling detector;
		// touchBounceAnimator targets the same panel.
		topSlidingLayout.setOnTouchListener(new ProductPanelTouchListener(this, gd));
		touchBounceAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.touch_bounce_animation);
		touchBounceAnimator.setTarget(topSlidingLayout);
	}

	/**
	 * For each color it looks up productJson[imageDensity][colorName] and starts a download only
	 * when the cache file is absent, passing the cache name to the handler. A color without a URL
	 * throws JSONException, which is logged, and the loop moves on to the next color.
	 */
	private void loadColorImages () {

		if (productJson != null && colors != null && colors.size() > 0) {
			for (int i=0; i<colors.size(); i++) {
	
				// Download each color image that is not cached yet
				String colorName = (String) colors.get(i);
				try {
					String imageUrl = productJson.getJSONObject(imageDensity).getString(colorName);
					// The cache name is the URL with every "/", "," and ":" removed, e.g.
					// "a:b/c,d" becomes "abcd", so it is a single name directly inside
					// getCacheDir().
					String formattedImageUrl = imageUrl.replace("/", "").replace(",", "").replace(":", "");
					File imageFile = new File(getCacheDir(), formattedImageUrl);
					if (!imageFile.exists()) { 
						ApiClient client = new ApiClient(ProductListingActivity.this);
						client.fetchImage(imageUrl, new ProductImageResponseHandler(this, formattedImageUrl)); 
					}
				} catch (JSONException e) { e.printStackTrace(); } 
			}
		}
	}

	/**
	 * Fills in description, price and duration, adds one swatch per color when colors are on,
	 * selects swatch 0, then adds one icon per prep type; only the colors field decides the
	 * swatches, not the argument.
	 */
	private void bindProduct (Product product) {

		ImageView swatch;
		descriptionText.setText(product.description);
		priceFormattedText.setText(product.priceFormatted);
		// The duration is shown in minutes, e.g. 45 → "45 mins".
		timeText.setText(product.time + " mins");
	

		// Dynamically bind our colors
		if (colors != null) {
			int colorsSize = colors.size();
			if (colorsEnabled && colorsSize > 0) {
				for (int i=0; i<colorsSize; i++) {
					// Each swatch starts in the hint color; ids count up from nextSwatchId, so the
					// first swatch gets id 1 and matches setSwatchState's index + 1.
					swatch = new ImageView(this);
					swatch.setImageResource(R.drawable.nail_color_swatch);
					((GradientDrawable) swatch.getDrawable()).setColor(getResources().getColor(R.color.white_hint_text));
					LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(swatchWidth, swatchHeight);
					swatchParams.setMargins(swatchMargin, 0, swatchMargin, 0);
					swatch.setLayoutParams(swatchParams);
					swatch.setId(nextSwatchId);
					nextSwatchId++;
					colorsRow.addView(swatch);
				}
			}
		} else { 
			// No colors: hide the row/label and mark the first page as shown
			colorsRow.setVisibility(View.INVISIBLE);
			browseLookbookLayout.setVisibility(View.INVISIBLE);
			firstPageShown = true;
		}
		// setSwatchState repeats the null and enabled checks, so this call changes nothing when no
		// swatches were added.
		setSwatchState(0, "selected");

		// Dynamically bind our prep work
		ArrayList prepArray = product.prepArray;
		LinearLayout.LayoutParams prepParams;
		if (prepArray != null) {
			int prepSize = prepArray.size();
			if (prepSize > 0) {
				for (int i=0; i<prepSize; i++) {
	
					String prepType = (String) prepArray.get(i);
					try { 
						// An unknown prep type gets null from the map, and unboxing that throws
						// NullPointerException, which is caught so that type is skipped without an
						// icon.
						int prepIndexInt = (Integer) categoryIndexes.get(prepType);
						int prepIconInt = categoryIcons[prepIndexInt];
						ImageView prepIcon = new ImageView(this);
						prepIcon.setImageResource(prepIconInt);
						prepParams = new LinearLayout.LayoutParams(prepIconWidth, prepIconHeight);
						prepParams.setMargins(prepIconMargin, 0, prepIconMargin, 0);
						prepIcon.setLayoutParams(prepParams);
						prepLayout.addView(prepIcon);
					} catch (NullPointerException npe) { npe.printStackTrace(); } 
				}
			}
		} else {
			// With no prep list, both the prep section and the separator under it are removed from
			// the layout.
			prepWorkLayout.setVisibility(View.GONE);
			separatorImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Finds swatch i by view id i+1, matching the ids from bindProduct, and recolors its shape:
	 * "base" gives the hint color, "selected" gives white, and any other string leaves it as it
	 * is. The index must be below the number of swatches.
	 */
	final void setSwatchState (int index, String state) {

		if (colors != null && colorsEnabled) {
			int size = colors.size(); 
			if (size > 0) {
				ImageView swatch = (ImageView) findViewById(index + 1);
				GradientDrawable swatchUnwrapped = (GradientDrawable) swatch.getDrawable();
				if (state.equals("base")) { 
					swatchUnwrapped.setColor(getResources().getColor(R.color.white_hint_text));
				} else if (state.equals("selected")) { 
					swatchUnwrapped.setColor(getResources().getColor(R.color.white)); }
			}
		}
	}

	/**
	 * Without app.servicesResponse the activity returns to MainActivity. Otherwise it passes the
	 * add-on codes and the "Addons" object to Addon.parseList and inflates one item_addon row per
	 * result into the table. A null result adds no rows; a JSON error is logged and leaves the
	 * table unchanged.
	 */
	private void showAddons (ArrayList addonCodes) {

		JSONObject response = app.servicesResponse;
		if (response == null) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish(); 
		} else {
			try {
				JSONObject innerResponse = response.getJSONObject("response");
				JSONObject addonsArray = innerResponse.getJSONObject("Addons");
				ArrayList addonArray = Addon.parseList(addonCodes, addonsArray);
				if (addonArray != null) {
					for (int i=0; i<addonArray.size(); i++) {
						// Inflated with no parent; the row joins the table through addView below.
						View mView = getLayoutInflater().inflate(R.layout.item_addon, null, false);
						TextView addonNameText = (TextView) mView.findViewById(R.id.tvAddonName);
						TextView addonDescriptionText = (TextView) mView.findViewById(R.id.tvAddonDescription);
						TextView addonPriceFormattedText = (TextView) mView.findViewById(R.id.tvAddonPrice);
						addonNameText.setTypeface(null, Typeface.BOLD);
						addonPriceFormattedText.setTypeface(null, Typeface.BOLD);
						addonNameText.setText(((Addon) addonArray.get(i)).name);
						addonDescriptionText.setText(((Addon) addonArray.get(i)).description);
						// Prices are shown as an extra charge, e.g. "15.00" appears as "+15.00".
						addonPriceFormattedText.setText("+" + ((Addon) addonArray.get(i)).priceFormatted);
						addonsTable.addView(mView);
					}
				}
			} catch (JSONException je) { je.printStackTrace(); }
		}
	}

	/**
	 * Parses the "response" array of app.upcomingAppointments and shows one professional picked at
	 * random: a photo with a 2dp white border when a thumbnail URL exists, the first name, stars,
	 * rating text and biography. A missing reply or an empty list hides the section.
	 */
	private void loadFeaturedProfessional () {

		JSONObject upcoming = app.upcomingAppointments;		
		if (upcoming != null) {
			try {
				JSONArray featured = upcoming.getJSONArray("response");
				ArrayList prosArray = Professional.parseList(featured);
				// With no professional to feature, the section is hidden as when no reply is held.
				if (prosArray.isEmpty()) { featuredProLayout.setVisibility(View.GONE); return; }
	
				// Let's pull one of the professional's details at random
				Random rand = new Random();
				int randomInt = rand.nextInt(prosArray.size());
				Professional pro = (Professional) prosArray.get(randomInt);
				if (!TextUtils.isEmpty(pro.thumbnailUrl)) { 
					com.squareup.picasso.Picasso.with(this)
						.load(pro.thumbnailUrl).transform(new com.branebex.pamper.UI.ImageBorderTransform(dpToPx(2), Color.WHITE))
						.into(featuredProPhoto, null); }
				featuredProName.setText(pro.firstName);
				double averageRating = pro.averageRating;
				// Rounds to the nearest half star: 4.3 / 0.5 = 8.6 → 9 → 4.5, giving four full
				// stars and a half star; 4.2 → 8.4 → 8 → 4.0 gives four full stars only.
				double halfStars = Math.round(averageRating / .5);
				double stars = halfStars / 2;
				int rating = (int) stars;
				for (int i=0; i<rating; i++) {
					ImageView star = createRatingStar(1); ratingStarsLayout.addView(star); }
				double remainder = stars % 1;
				if (remainder > 0) {
					ImageView star = createRatingStar(2); ratingStarsLayout.addView(star); }
				// The text shows the unrounded rating, so it can differ from the stars drawn.
				ratingStarsText.setText(averageRating + " out of 5");
				biographyText.setText(pro.biography);
			} catch (JSONException je) { je.printStackTrace(); }
		} else { featuredProLayout.setVisibility(View.GONE); }
	}

	/**
	 * 1 gives a full star and 2 a half star; any other value leaves the image empty, but it still
	 * gets the star size and margins.
	 */
	private ImageView createRatingStar (int position) {

		ImageView star = new ImageView(this);
		switch (position) {
			case 1:
				star.setImageResource(R.drawable.ic_rating_star_white_full);
				break;
			case 2:
				star.setImageResource(R.drawable.ic_rating_star_white_half);
				break;
		}
		LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(ratingStarWidth, ratingStarHeight);
		starParams.setMargins(ratingStarMargin, 0, ratingStarMargin, 0);
		star.setLayoutParams(starParams);
		return star;
	}

	/**
	 * Scales by the display density and truncates toward zero, e.g. 7dp at density 1.5 is 10.5 and
	 * returns 10.
	 */
	final int dpToPx (int dp) {

		Resources r = getResources();
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
		return px;
	}

	/**
	 * The Up target is the class named in the EXTRA_INTENT string extra, loaded by reflection; no
	 * extra, or a name that does not resolve, falls back to MainActivity.
	 */
	@Override
	public Intent getParentActivityIntent() {
		Intent retIntent;
		String parentIntentName = getIntent().getStringExtra(Intent.EXTRA_INTENT);
		try { if (parentIntentName != null) {
			Class<?> parentClass = Class.forName(parentIntentName);
			retIntent = new Intent(this, parentClass);
		} else { 
			// No parent specified - pass back to default
			retIntent = new Intent(this, MainActivity.class); 
		}
		} catch (ClassNotFoundException cnfe) { cnfe.printStackTrace(); retIntent = new Intent(this, MainActivity.class); }
		return retIntent;
	}

	/** Add the menu items to the action bar */
	@Override
	public boolean onCreateOptionsMenu (Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_products_booking, menu);
		return true;
	}

	/** Define the action bar actions */
	@Override
	public boolean onOptionsItemSelected (MenuItem item) {

		// Call support opens CallSupportDialog and consumes the event; every other item, including
		// Up, goes to the superclass.
		boolean regularHandling = true; 
		switch (item.getItemId()) { 
			case R.id.action_call_support: 
				CallSupportDialog callSupportDialog = new CallSupportDialog();
				callSupportDialog.show(getFragmentManager(), "call_support");
				regularHandling = false;
				break;
		}
		if (regularHandling) { 
			return super.onOptionsItemSelected(item); 
		} else { return true; }
	}
	
	/**
	 * Wraps the base context in Calligraphy's wrapper so that layouts inflated by this activity
	 * pass through it.
	 */
	@Override
	protected void attachBaseContext (Context newBase) { 
		super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(newBase)); 
	}
}
