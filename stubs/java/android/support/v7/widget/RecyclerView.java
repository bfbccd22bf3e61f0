// Stand-in for the support library's RecyclerView (android.support.v7.widget.RecyclerView): a scrolling vertical
// list of the rows an adapter br makes, each row view reused with its holder cn.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final br adapter) {
        adapter.rows = new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.a();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                cn holder = convertView == null ? adapter.a(parent) : (cn) convertView.getTag();
                holder.a.setTag(holder);
                adapter.a(holder, position);
                return holder.a;
            }
        };
        setAdapter(adapter.rows);
    }
}
