// Stand-in for the support library's RecyclerView.ViewHolder (shrunk name android.support.v7.widget.cn): holds a
// row's view.
package android.support.v7.widget;

import android.view.View;

public abstract class cn {
    public final View a;

    public cn(View itemView) {
        this.a = itemView;
    }
}
