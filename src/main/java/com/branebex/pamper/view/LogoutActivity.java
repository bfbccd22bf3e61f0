/*
 * Logs the user out by erasing the app's preferences while keeping the saved address, both post
 * codes and the broadcast notification setting, and marking first launch as done. It reads the
 * kept values, clears, writes them back in one commit, and only then starts LogoutRedirectThread,
 * which therefore sees the updated preferences.
 */
package com.branebex.pamper.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.branebex.pamper.R;

public class LogoutActivity extends android.support.v7.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);

        ProgressBar spinner = (ProgressBar) findViewById(R.id.pbLogout);
        // The spinner is tinted opaque white; SRC_IN keeps its shape and replaces its colour.
        spinner.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF,
                android.graphics.PorterDuff.Mode.SRC_IN);

        SharedPreferences prefs = getSharedPreferences(getString(R.string.prefs_filename),
                MODE_PRIVATE);

        // Values are read before clearing; missing ones come back as empty strings, so after
        // logout those keys hold "" rather than being absent.
        String userSavedAddress = prefs.getString(getString(R.string.pref_address_1), "");
        String userSavedCity = prefs.getString(getString(R.string.pref_city), "");
        String userSavedState = prefs.getString(getString(R.string.pref_state), "");
        String userSavedAddressPostCode = prefs.getString(getString(R.string.pref_post_code_address), "");
        String userSavedPostCode = prefs.getString(getString(R.string.pref_post_code_user), "");
        // Notifications default to on when the setting has never been stored.
        boolean broadcastNotifications = prefs.getBoolean(getString(R.string.pref_push_notifications_broadcast), true);

        // Erase preferences on logout, keeping the saved address,
        // post codes and notification setting; first launch is
        // marked as done
        SharedPreferences.Editor editor = prefs.edit();
        // SharedPreferences applies clear before the puts made in the same edit, so the values
        // written below survive.
        editor.clear();
        editor.putBoolean(getString(R.string.pref_app_first_launch), false);
        editor.putString(getString(R.string.pref_address_1), userSavedAddress);
        editor.putString(getString(R.string.pref_city), userSavedCity);
        editor.putString(getString(R.string.pref_state), userSavedState);
        editor.putString(getString(R.string.pref_post_code_address), userSavedAddressPostCode);
        editor.putString(getString(R.string.pref_post_code_user), userSavedPostCode);
        editor.putBoolean(getString(R.string.pref_push_notifications_broadcast), broadcastNotifications);
        // commit is synchronous, so all preferences are written before the redirect thread starts.
        editor.commit();

        new LogoutRedirectThread(this).start();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(newBase));
    }
}
