// Stand-in for the support library's AppCompatActivity (android.support.v7.app.AppCompatActivity): the base of every
// screen, on the framework Activity. The screen's toolbar becomes the framework action bar.
package android.support.v7.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * A new delegate each call, unlike AppCompat's single cached one.
     */
    public AppCompatDelegate getDelegate() {
        return new AppCompatDelegate(this);
    }

    // Up (the toolbar's arrow) goes to the screen's getParentActivityIntent().
    @Override
    public boolean onNavigateUp() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent == null) {
            return false;
        }
        startActivity(upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        return true;
    }
}
