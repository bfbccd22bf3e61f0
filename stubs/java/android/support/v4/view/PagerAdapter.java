// Stand-in for the support library's PagerAdapter (shrunk name android.support.v4.view.be): makes and drops the
// pages of a ViewPager.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class be {

    // getCount
    public abstract int a();

    // isViewFromObject
    public abstract boolean a(View view, Object object);

    // instantiateItem: adds the page to the container and returns its key object
    public abstract Object a(ViewGroup container, int position);

    // destroyItem
    public abstract void a(ViewGroup container, Object object);
}
