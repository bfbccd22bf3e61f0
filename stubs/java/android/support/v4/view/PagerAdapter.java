// Stand-in for the support library's PagerAdapter (android.support.v4.view.PagerAdapter): makes and drops the pages
// of a ViewPager.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * No notifyDataSetChanged, unlike the library.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    // Adds the page to the container and returns its key object.
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
