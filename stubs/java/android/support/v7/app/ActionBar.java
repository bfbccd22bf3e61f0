// Stand-in for the support library's ActionBar (android.support.v7.app.ActionBar), over the framework one.
package android.support.v7.app;

public final class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    // Shows the Up arrow.
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
