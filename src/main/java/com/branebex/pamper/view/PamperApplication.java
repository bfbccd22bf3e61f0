/*
 * Holds state shared by the app's screens: cached JSON replies with their timestamps, one
 * analytics tracker and a connectivity check. On start it subscribes to or unsubscribes from Parse
 * pushes in the background according to a stored flag. It then requests the professionals reply,
 * whose handler is AppConfigResponseHandler.
 */
package com.branebex.pamper.view;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branebex.pamper.R;
import com.branebex.pamper.session.ApiClient;
import com.google.android.gms.analytics.Tracker;

import org.json.JSONObject;

/**
 * Keeps the replies the screens share and their timestamps; upcomingAppointments holds the
 * professionals reply and pastAppointments the appointments reply.
 */
public class PamperApplication extends Application {
    public long categoryTimestamp;
    public long servicesTimestamp;
    public long professionalsTimestamp;
    public long reviewCheckTimestamp;
    public JSONObject servicesResponse;
    public JSONObject upcomingAppointments;
    public JSONObject pastAppointments;
    private final Tracker tracker = new Tracker();

    @Override
    public void onCreate() {
        super.onCreate();
        // Broadcast pushes follow the setting that a logout keeps (on unless set)
        if (getSharedPreferences(getString(R.string.prefs_filename), MODE_PRIVATE)
                .getBoolean(getString(R.string.pref_push_notifications_broadcast), true)) {
            com.parse.ParsePush.subscribeInBackground("", new PushSubscribeCallback(this));
        } else {
            com.parse.ParsePush.unsubscribeInBackground("", new PushUnsubscribeCallback(this));
        }
        refreshProfessionals();
    }

    public Tracker getAnalyticsTracker() {
        return tracker;
    }

    public boolean isNetworkConnected() {
        // Returns false both when there is no active network and when the active one is not
        // connected.
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void refreshProfessionals() {
        // onCreate calls this on each process start, and the method is public so that other
        // callers can refresh later.
        new ApiClient(this).fetchProfessionals(new AppConfigResponseHandler(this));
    }
}
