// Stand-in for the support library's AppCompatDelegate (shrunk name android.support.v7.a.q): hands out the
// screen's action bar.
package android.support.v7.a;

import android.app.Activity;

public final class q {
    private final Activity activity;

    q(Activity activity) {
        this.activity = activity;
    }

    public a a() {
        return new a(activity.getActionBar());
    }
}
