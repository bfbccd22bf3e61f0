// Stand-in for the support library's ViewPager (android.support.v4.view.ViewPager): shows one page of its adapter
// PagerAdapter at a time, full size; a horizontal fling goes to the next or previous page.
// Subclasses learn of a page change through onPageSelected(int), called once getCurrentItem() is the new page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private final GestureDetector swipes;
    private PagerAdapter adapter;
    private Object page;
    private int current;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipes = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (down == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                int next = current + (velocityX < 0 ? 1 : -1);
                if (adapter != null && next >= 0 && next < adapter.getCount()) {
                    setCurrentItem(next);
                }
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        showPage(null);
        this.adapter = adapter;
        current = 0;
        showPage(adapter);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // Ignores an out-of-range item. The library's ViewPager clamps it to the first or last
        // page.
        if (adapter == null || item == current || item < 0 || item >= adapter.getCount()) {
            return;
        }
        showPage(null);
        current = item;
        showPage(adapter);
        onPageSelected(item);
    }

    // Told of every page change; CustomViewPager passes it on to its listener.
    protected void onPageSelected(int position) {
    }

    /**
     * Keeps only the current page. The library also keeps the neighbouring pages.
     */
    private void showPage(PagerAdapter shown) {
        if (shown == null) {
            if (page != null) {
                adapter.destroyItem(this, current, page);
                page = null;
            }
        } else if (current < shown.getCount()) {
            page = shown.instantiateItem(this, current);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipes.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        swipes.onTouchEvent(event);
        return true;
    }
}
