// Stand-in for the support library's ActionBar (shrunk name android.support.v7.a.a), over the framework one.
package android.support.v7.a;

import android.app.ActionBar;

public final class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    // Shows the Up arrow.
    public void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
