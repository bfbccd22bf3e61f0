/*
 * Reads the signed-in user's details from the server when created and sends an edited name and
 * email back with the stored auth token. The static fillAccountFields writes given values into the
 * three fields and stores the names in the preferences, while updateAccount sends an update
 * request. Both the user reply and the update reply go to AccountUpdateResponseHandler.
 */
package com.branebex.pamper.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import com.branebex.pamper.R;
import com.branebex.pamper.session.ApiClient;

/**
 * The account settings screen: the user's name and email, read from the server and saved back to it.
 */
public class SettingsAccountActivity extends android.support.v7.app.AppCompatActivity {
    PamperApplication app;
    EditText firstNameField, lastNameField, emailField;
    Button saveButton;
    private SharedPreferences prefs;

    static void fillAccountFields(SettingsAccountActivity a, String firstName, String lastName, String email) {
        // The fields are filled first; commit then stores the two names synchronously, while the
        // email is only shown and never saved to the preferences.
        a.firstNameField.setText(firstName);
        a.lastNameField.setText(lastName);
        a.emailField.setText(email);
        // Settings shows the name kept here
        a.prefs.edit().putString(a.getString(R.string.pref_first_name), firstName)
                .putString(a.getString(R.string.pref_last_name), lastName).commit();
    }

    // The post code is left out, so the server keeps it
    static void updateAccount(SettingsAccountActivity a, String firstName, String lastName, String email) {
        new ApiClient(a).updateUser(a.prefs.getString(a.getString(R.string.auth_token), ""), firstName, lastName,
                email, null, new AccountUpdateResponseHandler(a));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_account);
        app = (PamperApplication) getApplication();
        // prefs must be set before the getUser request below, because fillAccountFields and
        // updateAccount both read a.prefs.
        prefs = getSharedPreferences(getString(R.string.prefs_filename), MODE_PRIVATE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tbSettingsAccount);
        toolbar.setNavigationIcon(R.drawable.ic_up);
        setSupportActionBar(toolbar);
        getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fields are bound before the request is sent, so values that arrive later have views
        // to fill.
        firstNameField = (EditText) findViewById(R.id.etAccountFirstName);
        lastNameField = (EditText) findViewById(R.id.etAccountLastName);
        emailField = (EditText) findViewById(R.id.etAccountEmail);
        saveButton = (Button) findViewById(R.id.btnSaveAccount);
        saveButton.setOnClickListener(new SaveAccountClickListener(this));

        // The user reply has the same shape as the update reply, so the same handler fills the fields.
        new ApiClient(this).getUser(prefs.getString(getString(R.string.auth_token), ""),
                new AccountUpdateResponseHandler(this));
    }

    @Override
    public Intent getParentActivityIntent() {
        // Up leads back to the main settings screen.
        return new Intent(this, SettingsMainActivity.class);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(newBase));
    }
}
