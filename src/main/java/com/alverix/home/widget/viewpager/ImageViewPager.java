package com.alverix.home.widget.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner pager: shows the given views as pages and moves to the next page every few seconds,
 * wrapping from the last to the first. The turning pauses while the user touches the pager.
 */
public class ImageViewPager extends ViewPager {

    private static final long TURN_INTERVAL = 4000L;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // For example, with 3 pages, item 2 moves to (2 + 1) % 3 = 0, the first page.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
                // Reposts itself only while there is more than one page. With none or one, turning
                // stops until new pages are set.
                postDelayed(this, TURN_INTERVAL);
            }
        }
    };

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the pages and starts turning from the first one when there is more than one.
     */
    public void setViewPagerViews(List<View> views) {
        // Drops a turn still pending from the earlier pages, so only one turn is ever queued.
        removeCallbacks(turnPage);
        // A copy, so later changes to the caller's list cannot change the count the adapter
        // reports.
        final List<View> pages = new ArrayList<>(views);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its own key, because instantiateItem returns the view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Posted even for a single page. The run then sees a count of 1 and does not repost.
        postDelayed(turnPage, TURN_INTERVAL);
    }

    /**
     * Stops the turning and drops the pages; called when the screen holding the pager goes away.
     */
    public void release() {
        removeCallbacks(turnPage);
        setAdapter(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Turning stops while a finger is down, so the page does not move under the user.
            removeCallbacks(turnPage);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Removed first, so an up or cancel without a matching down cannot queue a second
            // turn.
            removeCallbacks(turnPage);
            postDelayed(turnPage, TURN_INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
