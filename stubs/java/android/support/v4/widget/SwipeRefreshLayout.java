// Stand-in for the support library's SwipeRefreshLayout (android.support.v4.widget.SwipeRefreshLayout): holds one
// scrolling child; pulling down while the child is at its top shows a spinner and calls the OnRefreshListener.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    private final ProgressBar spinner;
    private final float pullDistance;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 64 * getResources().getDisplayMetrics().density;
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Only the first colour tints the spinner in this stub, unlike the support library, which
     * cycles through all the colours given; an empty argument list throws here.
     */
    public void setColorSchemeColors(int... colors) {
        spinner.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View child = getChildAt(0);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return !refreshing && child != null && !child.canScrollVertically(-1)
                && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > pullDistance / 4;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing
                && event.getY() - downY > pullDistance) {
            setRefreshing(true);
            if (listener != null) {
                listener.onRefresh();
            }
        }
        return true;
    }

    // Stand-in for SwipeRefreshLayout.OnRefreshListener.
    public interface OnRefreshListener {
        // Runs when the user pulls the list down from its top.
        void onRefresh();
    }
}
