// Stand-in for the support library's RecyclerView.Adapter (shrunk name android.support.v7.widget.br): makes,
// binds and counts the rows of a RecyclerView.
package android.support.v7.widget;

import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class br {
    BaseAdapter rows;

    public abstract cn a(ViewGroup parent);

    public abstract void a(cn holder, int position);

    public abstract int a();

    // notifyDataSetChanged: rebinds every row shown.
    public final void c() {
        if (rows != null) {
            rows.notifyDataSetChanged();
        }
    }
}
