/*
 * Lists the user's orders under two tabs, upcoming and history, in a swipe-to-refresh ListView.
 * onCreate wires views, animators and listener objects that each receive this activity, and at
 * once renders any response already stored in the application's pastAppointments field. onResume
 * then requests fresh data through ApiClient when the network is connected. showAppointments
 * parses the "upcoming" and "past" arrays of the stored JSON response into Orders, builds new
 * adapters, installs the one for currentTab and fades a placeholder image in or out for the
 * upcoming tab. Package-private fields such as currentTab, currentAdapter and appointmentsResponse
 * hold the state shared between these steps.
 */
package com.branebex.pamper.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.branebex.pamper.R;
import com.branebex.pamper.adapter.AppointmentAdapter;
import com.branebex.pamper.model.Order;
import com.branebex.pamper.session.ApiClient;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity will show the upcoming and history Orders of a user in a list using
 * a ListView. It uses custom {@link AppointmentAdapter}s to do so and a {@link RefreshListener}
 */
public class AppointmentsActivity extends android.support.v7.app.AppCompatActivity {
    // View objects
    private TextView titleView, getPamperedMessageView;
    private Button backButton;
    private ImageView noAppointmentsImage;
    /**
     * These fields are package-private rather than private, so other classes in this package can
     * reach them.
     */
    Button upcomingButton, historyButton;
    SwipeRefreshLayout refreshLayout;
    ListView listView;

    // The data parsed from the Orders JSON
    AppointmentAdapter upcomingAdapter, historyAdapter;
    /**
     * Raw list of the Orders in the current tab; showAppointments sets it to upcomingAppointments
     * or pastAppointments.
     */
    ArrayList currentAppointments;
    /**
     * Holds "upcoming" or "history"; showAppointments compares against these exact strings and
     * leaves the adapter unchanged for any other value.
     */
    String currentTab;
    AppointmentAdapter currentAdapter;
    private ArrayList upcomingItems, historyItems;
    private JSONArray upcomingJson, pastJson;
    ArrayList upcomingAppointments, pastAppointments;
    private Tracker t;

    /**
     * Full JSON response whose "response" object holds the "upcoming" and "past" arrays;
     * showAppointments throws JSONException if either key is missing.
     */
    JSONObject appointmentsResponse;

    // App resources
    PamperApplication app;
    private SharedPreferences prefs;

    // Animators for "No Appointments" screen
    AnimatorSet noAppointmentsFadeIn, noAppointmentsFadeOut;
    private AnimatorSet getPamperedAnimator;

    /**
     * Every Context this activity uses is wrapped with CalligraphyContextWrapper. This must happen in
     * attachBaseContext, before onCreate runs.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(newBase));
    }

    /**
     * firstLoad and showingEmpty track the placeholder image: it starts out counted as showing,
     * and the first non-empty upcoming load hides it at once instead of fading it.
     */
    private boolean firstLoad = true;
    boolean showingEmpty = true;

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so returning to the screen refetches; with no connection only
        // a toast appears and the current list stays.
        if (app.isNetworkConnected()) {
            fetchAppointments();
        } else {
            Toast.makeText(this, getString(R.string.default_error_message), Toast.LENGTH_SHORT).show();
        }

        // The message is hidden again on each resume; getPamperedAnimator is the animator
        // targeting it.
        getPamperedMessageView.setVisibility(View.GONE);

        int googleservice = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
        if (googleservice == 0) {
            t.set("&cd", "Orders List View");
            t.send(new HitBuilders.ScreenViewBuilder().build());
        } else {
            GooglePlayServicesUtil.getErrorDialog(googleservice, this).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointments);

        app = (PamperApplication) getApplication();
        t = app.getAnalyticsTracker();

        // Private preferences file holding the auth token that fetchAppointments reads.
        prefs = getSharedPreferences(getString(R.string.prefs_filename), Context.MODE_PRIVATE);

        // Our typeface from the assets folder
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/futuracondensed.ttf");

        // Get all views by id that we will want to work with in code
        titleView = (TextView) findViewById(R.id.tvAppointmentsLabel);
        getPamperedMessageView = (TextView) findViewById(R.id.tvGetPamperedMessage);
        backButton = (Button) findViewById(R.id.btnAppointmentsBack);
        upcomingButton = (Button) findViewById(R.id.btnUpcoming);
        historyButton = (Button) findViewById(R.id.btnHistory);
        listView = (ListView) findViewById(R.id.lvUpcomingHistory);
        noAppointmentsImage = (ImageView) findViewById(R.id.ivNoAppointments);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srlAppointmentsList);

        // Set the typeface
        titleView.setTypeface(tf);
        upcomingButton.setTypeface(null, Typeface.BOLD);
        historyButton.setTypeface(null, Typeface.BOLD);

        // Initialize the ArrayList that will contain the parsed Appointment data
        upcomingItems = new ArrayList();
        historyItems = new ArrayList();

        // Create the adapters for the ListView
        upcomingAdapter = new AppointmentAdapter(this, upcomingItems);
        historyAdapter = new AppointmentAdapter(this, historyItems);

        // Assign first adapter to current
        currentAdapter = upcomingAdapter;
        currentTab = "upcoming";

        // Text to tell the user to get pampered
        getPamperedMessageView.setText(Html.fromHtml("You're about to get pampered. <b>Enjoy :)</b>"));

        // Animator for the "Get Pampered" message
        getPamperedAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.get_pampered_message_animation);
        getPamperedAnimator.setTarget(getPamperedMessageView);

        noAppointmentsFadeIn = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.simple_fade_in);
        noAppointmentsFadeIn.setTarget(noAppointmentsImage);
        noAppointmentsFadeOut = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.simple_fade_out);
        noAppointmentsFadeOut.setTarget(noAppointmentsImage);

        // Handle upcoming history toggle
        upcomingButton.setOnClickListener(new UpcomingTabClickListener(this));
        historyButton.setOnClickListener(new HistoryTabClickListener(this));
        // Handle back button clicked
        backButton.setOnClickListener(new HomeClickListener(this));
        // Handle pull-to-refresh
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.purple_header));

        // onCreate runs before onResume, so a response already cached on the application is shown
        // immediately, before the request started in onResume.
        appointmentsResponse = app.pastAppointments;
        if (appointmentsResponse != null) {
            showAppointments();
        }

        listView.setOnItemClickListener(new AppointmentClickListener(this));
    }

    final void fetchAppointments() {
        ApiClient api = new ApiClient(this);
        // With no stored token, an empty string is sent as the auth value.
        String auth = prefs.getString(getResources().getString(R.string.auth_token), "");
        // The response goes to AppointmentsResponseHandler, which is given this activity.
        api.getAppointments(auth, new AppointmentsResponseHandler(this));
    }

    final void showAppointments()  {
        try {
            upcomingJson = appointmentsResponse.getJSONObject("response").getJSONArray("upcoming");
            pastJson = appointmentsResponse.getJSONObject("response").getJSONArray("past");

            // New adapters wrap the lists currently in the fields, then those fields get new empty
            // lists, so the next call hands its adapters lists these adapters were not given.
            upcomingAdapter = new AppointmentAdapter(this, upcomingItems);
            historyAdapter = new AppointmentAdapter(this, historyItems);
            upcomingItems = new ArrayList();
            historyItems = new ArrayList();

            // Loop to add parsed data to the adapters
            upcomingAppointments = Order.parseList(upcomingJson);
            for (Object appointment : upcomingAppointments) {
                upcomingAdapter.add((Order) appointment);
            }

            pastAppointments = Order.parseList(pastJson);
            for (Object appointment : pastAppointments) {
                historyAdapter.add((Order) appointment);
            }

            // For example, a first load with three upcoming orders finds showingEmpty and
            // firstLoad true, sets the image alpha to 0 without animation and clears both flags; a
            // later refresh with zero upcoming orders fades the image back in and sets
            // showingEmpty. The history tab never changes the image.
            if (currentTab.equals("upcoming")) {
                currentAdapter = upcomingAdapter;
                currentAppointments = upcomingAppointments;

                // Show or hide the "No appointments" image depending on whether there are any
                if (currentAppointments != null) {
                    if ((currentAppointments.size() <= 0) && !showingEmpty) {
                        noAppointmentsFadeIn.start();
                        showingEmpty = true;
                    } else if ((currentAppointments.size() > 0) && (showingEmpty)) {
                        if (firstLoad) {
                            noAppointmentsImage.setAlpha(0.0F);
                            firstLoad = false;
                        } else {
                            noAppointmentsFadeOut.start();
                        }
                        showingEmpty = false;
                    }
                }
            } else if (currentTab.equals("history")) {
                currentAdapter = historyAdapter;
                currentAppointments = pastAppointments;
            }

            listView.setAdapter(currentAdapter);
            // Stops the pull-to-refresh indicator; on a JSONException this and setAdapter are
            // skipped, and only the stack trace is printed.
            refreshLayout.setRefreshing(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, and CLEAR_TOP then brings MainActivity
        // forward, removing any activities above it if it is already in the task.
        super.onBackPressed();
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
