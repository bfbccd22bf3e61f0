// Stand-in for the support library's SwipeRefreshLayout.OnRefreshListener (shrunk name android.support.v4.widget.ao).
package android.support.v4.widget;

public interface ao {
    // Runs when the user pulls the list down from its top.
    void a();
}
