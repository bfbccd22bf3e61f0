package com.branebex.pamper.UI;

/** Told which page a CustomViewPager has just shown. */
public interface PageSelectedListener {
    /**
     * position is the zero-based index of the page now shown.
     */
    void onPageSelected(int position);
}
