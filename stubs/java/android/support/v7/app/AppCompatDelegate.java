// Stand-in for the support library's AppCompatDelegate (android.support.v7.app.AppCompatDelegate): hands out the
// screen's action bar.
package android.support.v7.app;

import android.app.Activity;

public final class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /**
     * Never null, unlike AppCompat.
     */
    public ActionBar getSupportActionBar() {
        return new ActionBar(activity.getActionBar());
    }
}
