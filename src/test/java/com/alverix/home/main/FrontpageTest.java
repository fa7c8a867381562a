package com.alverix.home.main;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alverix.home.AppDriver;
import com.alverix.home.R;
import com.alverix.home.model.vo.item.EventsBean;
import com.alverix.home.module.main.ui.activity.MainActivity;
import com.alverix.home.module.main.ui.fragment.FrontpageFragment;
import com.alverix.home.module.topic.ui.activity.TopicDetailActivity;
import com.alverix.stubserver.StubApiServer;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The front page on the main screen: events and banners from the server, paging that stops at the
 * last page, an event opening its detail, and the path when the server cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class FrontpageTest {

    private StubApiServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(0);
    }

    @After
    public void tearDown() {
        // Null when the test failed before openMain built the screen.
        if (controller != null) {
            controller.destroy();
        }
        server.stop();
    }

    private RecyclerView openMain() {
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        return (RecyclerView) controller.get().findViewById(R.id.v_recycler);
    }

    /** Scrolls to the last row and lets the list lay out, bind and run its deferred load-more. */
    static void scrollToEnd(RecyclerView list) {
        // The count includes the header, so this is the last row. The adapter must hold at least
        // one item, or the position is -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.idleFor(100);
    }

    /** Scrolls to the end until the list holds the number of items (each scroll asks one page). */
    static void pageTo(RecyclerView list, int size) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AppDriver.waitFor(() -> {
            // Scrolls only while short, so no page is asked for once the target is reached.
            if (adapter.getData().size() < size) {
                scrollToEnd(list);
            }
            return adapter.getData().size() >= size;
        });
    }

    /** Keeps scrolling to the end for a second of real time, so that any reply can come in. */
    static void scrollPastEnd(RecyclerView list) {
        // Real time, not looper time: a late server reply needs wall-clock time to arrive.
        long end = System.currentTimeMillis() + 1000;
        AppDriver.waitFor(() -> {
            scrollToEnd(list);
            return System.currentTimeMillis() > end;
        });
    }

    static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((EventsBean) item).getId());
        }
        return ids;
    }

    static List<String> topics(int from, int to) {
        List<String> ids = new ArrayList<>();
        // Both ends are included: topics(1, 3) gives t1, t2, t3.
        for (int i = from; i <= to; i++) {
            ids.add("t" + i);
        }
        return ids;
    }

    /** A finger's tap (down, then up) in the middle of the list's row at the adapter position. */
    static void tapRow(RecyclerView list, int position) {
        // The row must be laid out: for a position off screen the holder is null and this throws.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down at the same point, which makes a tap rather than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void eventsAndBannersLoadNextPageAddsAndAnEventOpensItsDetail() {
        RecyclerView list = openMain();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page arrives asynchronously; nothing is checked before it.
        AppDriver.waitFor(() -> adapter.getData().size() > 0);
        assertEquals(topics(1, 10), ids(list));
        assertFalse("loading still shown", ShadowDialog.getLatestDialog().isShowing());
        // The banners are the list's header: a pager with one page a banner.
        assertEquals(1, adapter.getHeaderLayoutCount());
        ViewPager banners = (ViewPager) controller.get().findViewById(R.id.main_topic_find_headview_viewpager);
        assertEquals(3, banners.getAdapter().getCount());
        // The first banner links to the topic named at the end of its link.
        banners.getChildAt(0).performClick();
        Intent bannerTopic = AppDriver.nextStarted();
        assertEquals(TopicDetailActivity.class.getName(), bannerTopic.getComponent().getClassName());
        assertEquals("t3", ((EventsBean) bannerTopic.getSerializableExtra(TopicDetailActivity.EXTRA_EVENTBEAN)).getId());

        // The first event row (after the header) opens that event's detail.
        tapRow(list, 1);
        Intent detail = AppDriver.nextStarted();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        EventsBean event = (EventsBean) detail.getSerializableExtra(TopicDetailActivity.EXTRA_EVENTBEAN);
        assertEquals("t1", event.getId());
        assertEquals("小户型收纳/十件改变生活的好物", event.getTitle());

        // Reaching the end of the list adds the next page below the first.
        pageTo(list, 20);
        assertEquals(topics(1, 20), ids(list));
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        RecyclerView list = openMain();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        pageTo(list, 25);
        // After the last page (25 topics, 10 a page) neither rows nor a loading row are added.
        scrollPastEnd(list);
        assertEquals(topics(1, 25), ids(list));
        // One header plus 25 rows; no loading or end footer row is counted.
        assertEquals(1 + 25, adapter.getItemCount());
        // The last item is a data row, not a load-more view.
        assertEquals(BaseQuickAdapter.DATA_VIEW, adapter.getItemViewType(adapter.getItemCount() - 1));

        // A pull to refresh starts over from the first page.
        FrontpageFragment front = (FrontpageFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("frontpageFragment");
        // Called directly, as a pull would trigger it.
        front.onRefresh();
        // Exactly 10: the refresh replaces the 25 rows rather than adding to them.
        AppDriver.waitFor(() -> adapter.getData().size() == 10);
        assertEquals(topics(1, 10), ids(list));
        pageTo(list, 20);
        assertEquals(topics(1, 20), ids(list));
    }

    @Test
    public void serverDownEndsTheLoadingAndARefreshLoadsOnceItIsBack() throws Exception {
        // Stopped before the screen opens, so its first load fails.
        server.stop();
        RecyclerView list = openMain();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) controller.get().findViewById(R.id.srl_refresh);
        AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(refresh.isRefreshing());
        // Zero items means not even the header, so the banners did not load either.
        assertEquals(0, adapter.getItemCount());

        server = AppDriver.startServer(0);
        // Set as a pull would set it, so the check below shows that the reply turns the spinner
        // off.
        refresh.setRefreshing(true);
        ((FrontpageFragment) controller.get().getSupportFragmentManager().findFragmentByTag("frontpageFragment")).onRefresh();
        AppDriver.waitFor(() -> adapter.getData().size() == 10);
        assertFalse(refresh.isRefreshing());
        assertEquals(topics(1, 10), ids(list));
    }
}
