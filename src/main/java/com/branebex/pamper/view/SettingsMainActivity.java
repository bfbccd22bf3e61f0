/*
 * Shows the user's name, phone and address from the shared preferences and wires seven click
 * listeners, for the other settings screens and logout. onCreate only binds views and listeners,
 * and refreshSettings fills the text in onResume. onResume runs after onCreate and again on each
 * return, so details changed on another screen appear without reopening this one.
 */
package com.branebex.pamper.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.branebex.pamper.R;

/**
 * The main settings screen: the signed-in user's details and the entries to the other settings.
 */
public class SettingsMainActivity extends android.support.v7.app.AppCompatActivity {
    private TextView nameView, phoneView, addressView;
    private SharedPreferences prefs;

    // Shows the user's name, phone number and address as stored in the preferences
    static void refreshSettings(SettingsMainActivity a) {
        // Missing keys read as empty: with only a first name saved, the text ends in a space, and
        // with no address saved, the part after the newline is just a comma and two spaces.
        a.nameView.setText(a.pref(R.string.pref_first_name) + " " + a.pref(R.string.pref_last_name));
        a.phoneView.setText(a.pref(R.string.pref_mobile_number_formatted));
        // The address uses pref_post_code_address, a key separate from the pref_post_code_user
        // that the main screen reads.
        a.addressView.setText(a.pref(R.string.pref_address_1) + "\n" + a.pref(R.string.pref_city) + ", "
                + a.pref(R.string.pref_state) + " " + a.pref(R.string.pref_post_code_address));
    }

    private String pref(int key) {
        // Every value is read as a string with an empty default.
        return prefs.getString(getString(key), "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_main);
        // prefs has to be set here, before onResume calls refreshSettings.
        prefs = getSharedPreferences(getString(R.string.prefs_filename), MODE_PRIVATE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tbSettingsMain);
        toolbar.setNavigationIcon(R.drawable.ic_up);
        setSupportActionBar(toolbar);
        getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nameView = (TextView) findViewById(R.id.tvSettingsName);
        phoneView = (TextView) findViewById(R.id.tvSettingsPhone);
        addressView = (TextView) findViewById(R.id.tvSettingsAddress);
        // Passing null with BOLD switches the name to the default typeface in bold.
        nameView.setTypeface(null, Typeface.BOLD);

        findViewById(R.id.llSettingsUser).setOnClickListener(new SettingsMainClickListener(this));
        findViewById(R.id.tvSettingsAccount).setOnClickListener(new OpenAccountClickListener(this));
        findViewById(R.id.tvSettingsChangeAddress).setOnClickListener(new OpenChangeAddressClickListener(this));
        findViewById(R.id.tvSettingsFaq).setOnClickListener(new OpenFaqClickListener(this));
        findViewById(R.id.tvSettingsPrivacy).setOnClickListener(new OpenPrivacyClickListener(this));
        findViewById(R.id.tvSettingsTerms).setOnClickListener(new OpenTermsClickListener(this));
        findViewById(R.id.tvSettingsLogout).setOnClickListener(new LogoutClickListener(this));
    }

    // The address may have changed on the change address screen
    @Override
    protected void onResume() {
        super.onResume();
        refreshSettings(this);
    }

    @Override
    public Intent getParentActivityIntent() {
        // Up leads to MainActivity.
        return new Intent(this, MainActivity.class);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(newBase));
    }
}
