/*
 * Forwards each page selection to a single PageSelectedListener; the pager holds at most one, and
 * setting another replaces it.
 */
package com.branebex.pamper.UI;

import android.content.Context;
import android.util.AttributeSet;

/** A pager that tells one PageSelectedListener of each page it shows. */
public class CustomViewPager extends android.support.v4.view.ViewPager {
    private PageSelectedListener listener;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing null stops the reports, since onPageSelected checks for it.
     */
    public void setOnPageChangeListener(PageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPageSelected(int position) {
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }
}
