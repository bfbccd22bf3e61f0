/*
 * Builds the main screen from the saved preferences. It reads the sign-in flag and post code, and
 * wires the account buttons only for a signed-in user. It draws the category grid from the
 * services reply kept in PamperApplication, or requests that reply for the saved post code when
 * none is kept yet. showServices turns the reply into parallel lists in CATEGORIES order and hands
 * them to CategoryAdapter. onResume redraws when the application holds a different reply object
 * from the one last drawn, and the static needsReview and promptReview decide on and open the
 * ServiceRatingDialog.
 */
package com.branebex.pamper.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.branebex.pamper.R;
import com.branebex.pamper.adapter.CategoryAdapter;
import com.branebex.pamper.model.Order;
import com.branebex.pamper.session.ApiClient;
import com.google.android.gms.analytics.Tracker;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Vertical View": the category grid for the saved post code and the entries to the other
 * screens. Categories keep a fixed order; "store" is always last and opens the web store.
 */
public class MainActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * CATEGORIES and CATEGORY_IMAGES are parallel: index i of one pairs with index i of the other,
	 * so both must change together and keep the same length.
	 */
	private static final String[] CATEGORIES = {"nails", "hair", "makeup", "massage", "store"};
	private static final int[] CATEGORY_IMAGES = {R.drawable.products_nails, R.drawable.products_hair,
			R.drawable.products_makeup, R.drawable.products_massage, R.drawable.products_store};

	PamperApplication app;
	Tracker tracker;
	private SharedPreferences prefs;
	String postCode;
	boolean loggedIn;
	/**
	 * The reply last drawn; onResume compares it by reference with app.servicesResponse to decide
	 * whether to redraw.
	 */
	JSONObject response;
	/**
	 * showServices fills both in CATEGORIES order, with serviceLists holding an empty array in
	 * place of a missing category.
	 */
	ArrayList<String> serviceNames;
	ArrayList<JSONArray> serviceLists;
	ArrayList pendingLists;
	ShimmerTextView loadingIndicator;
	com.romainpiel.shimmer.Shimmer shimmerAnimator;
	SwipeRefreshLayout refreshLayout;
	TextView creditBanner;
	private GridView categoryGrid;

	@Override
	protected void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		app = (PamperApplication) getApplication();
		tracker = app.getAnalyticsTracker();
		prefs = getSharedPreferences(getString(R.string.prefs_filename), MODE_PRIVATE);
		loggedIn = prefs.getBoolean(getString(R.string.pref_user_logged_in), false);
		postCode = prefs.getString(getString(R.string.pref_post_code_user), "");
		loadingIndicator = (ShimmerTextView) findViewById(R.id.stvLoadingIndicatorMain);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srlMain);
		categoryGrid = (GridView) findViewById(R.id.gvCategories);
		creditBanner = (TextView) findViewById(R.id.tvCreditBanner);
		shimmerAnimator = new com.romainpiel.shimmer.Shimmer();
		// The shimmer starts here; the kept-reply branch below cancels it as soon as the grid is
		// drawn.
		shimmerAnimator.start(loadingIndicator);
		refreshLayout.setOnRefreshListener(new MainRefreshListener(this));
		refreshLayout.setColorSchemeColors(getResources().getColor(R.color.purple_header));
		findViewById(R.id.btnMainChangeAddress).setOnClickListener(new MainChangeAddressClickListener(this));

		// Signed out: only the sign-in entry; signed in: the account screens
		Button signInButton = (Button) findViewById(R.id.btnMainSignIn);
		if (loggedIn) {
			signInButton.setVisibility(View.GONE);
			findViewById(R.id.btnMainAppointments).setOnClickListener(new MainOpenScreenClickListener(this, AppointmentsActivity.class));
			findViewById(R.id.btnMainPromotions).setOnClickListener(new MainOpenScreenClickListener(this, PromotionsActivity.class));
			findViewById(R.id.btnMainGiftCard).setOnClickListener(new MainOpenScreenClickListener(this, GiftCardActivity.class));
			findViewById(R.id.btnMainSettings).setOnClickListener(new MainOpenScreenClickListener(this, SettingsMainActivity.class));
			showCreditBanner();
			checkReviewPrompt();
		} else {
			findViewById(R.id.llMainAccount).setVisibility(View.GONE);
			signInButton.setOnClickListener(new MainSignInClickListener(this));
		}

		// Services already loaded (splash, sign-in, address change) are shown as they are
		response = app.servicesResponse;
		if (response != null) {
			showServices();
			loadingIndicator.setVisibility(View.GONE);
			shimmerAnimator.cancel();
		} else {
			fetchServicesForPostCode(postCode);
		}
	}

	// An address change saves another post code and may leave its services in the application
	@Override
	protected void onResume () {
		super.onResume();
		postCode = prefs.getString(getString(R.string.pref_post_code_user), "");
		// This is a reference comparison: a newly parsed reply counts as new even if equal, and a
		// null kept reply never replaces what is shown.
		if (app.servicesResponse != null && app.servicesResponse != response) {
			response = app.servicesResponse;
			showServices();
			loadingIndicator.setVisibility(View.GONE);
			shimmerAnimator.cancel();
		}
	}

	/**
	 * The parameter shadows the postCode field, and the reply goes to VerticalViewResponseHandler.
	 */
	final void fetchServicesForPostCode (String postCode) {
		new ApiClient(this).fetchServices(postCode, new VerticalViewResponseHandler(this));
	}

	/** One grid cell per category; a category missing from the reply counts as having no services. */
	final void showServices () {

		ArrayList images = new ArrayList();
		serviceNames = new ArrayList<String>();
		serviceLists = new ArrayList<JSONArray>();
		JSONObject services;
		// A reply without response.Services prints the error and returns before the grid is
		// touched, so the grid keeps its previous adapter.
		try { services = response.getJSONObject("response").getJSONObject("Services"); }
		catch (JSONException e) { e.printStackTrace(); return; }
		for (int i=0; i<CATEGORIES.length; i++) {
			JSONArray list = services.optJSONArray(CATEGORIES[i]);
			serviceNames.add(CATEGORIES[i]);
			// Example: if Services holds only nails and hair, the grid still gets five cells, and
			// makeup, massage and store get empty arrays.
			serviceLists.add(list == null ? new JSONArray() : list);
			images.add(CATEGORY_IMAGES[i]);
		}
		categoryGrid.setAdapter(new CategoryAdapter(this, images, serviceLists));
		categoryGrid.setOnItemClickListener(new MainCategoryItemClickListener(this));
	}

	final void showCreditBanner () {
		// Sends the stored auth token to fetchCredits; like checkReviewPrompt, it is called only
		// from the signed-in branch of onCreate.
		new ApiClient(this).fetchCredits(prefs.getString(getString(R.string.auth_token), ""),
				new CreditBannerResponseHandler(this));
	}

	final void checkReviewPrompt () {
		new ApiClient(this).getAppointments(prefs.getString(getString(R.string.auth_token), ""),
				new UserDataResponseHandler(this, true));
	}

	/** The most recent past appointment (the server lists the newest first), or null. */
	final Order getLastAppointment () {

		try {
			// Reads response.past from the appointments reply kept in the application; a missing
			// key prints the error and yields null.
			ArrayList past = Order.parseList(app.pastAppointments.getJSONObject("response").getJSONArray("past"));
			return past.isEmpty() ? null : (Order) past.get(0);
		} catch (JSONException e) { e.printStackTrace(); return null; }
	}

	static boolean needsReview (Order order) {
		// True only for an order whose statusCode is 3 and that has no client rating yet.
		return order.statusCode == 3 && !order.hasClientRating;
	}

	static void promptReview (MainActivity activity, Order order) {

		// The keys and value types match what ServiceRatingDialog.onCreateDialog reads, and
		// parentScreen becomes the label of its sent-rating analytics event.
		Bundle args = new Bundle();
		args.putSerializable("appointmentData", order);
		args.putString("parentScreen", "Vertical View");
		ServiceRatingDialog dialog = new ServiceRatingDialog();
		dialog.setArguments(args);
		dialog.show(activity.getFragmentManager(), "service_rating");
	}

	@Override
	protected void attachBaseContext (Context newBase) {
		// Wraps the base context in CalligraphyContextWrapper before the activity uses it, as the
		// other screens here do.
		super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(newBase));
	}
}
