package com.alverix.home.main;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.alverix.home.AppDriver;
import com.alverix.home.R;
import com.alverix.home.module.main.ui.activity.MainActivity;
import com.alverix.home.module.main.ui.activity.SearchActivity;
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

import java.util.Arrays;
import java.util.List;

import static com.alverix.home.main.FrontpageTest.ids;
import static com.alverix.home.main.FrontpageTest.pageTo;
import static com.alverix.home.main.FrontpageTest.scrollPastEnd;
import static com.alverix.home.main.FrontpageTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Search, opened from the main screen: the hot list first, a keyword's matches page by page, and
 * an empty keyword bringing the hot list back.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The hot list's topics, in the order shown.
     */
    private static final List<String> HOT = Arrays.asList("t2", "t5", "t9", "t14", "t20", "t23");

    private StubApiServer server;
    private ActivityController<MainActivity> main;
    private Activity search;
    private RecyclerView list;
    private BaseQuickAdapter<?, ?> adapter;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(0);
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.destroy();
        }
        server.stop();
    }

    /** The search screen as the main screen's search entry opens it. */
    private EditText openSearch() {
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main.get().findViewById(R.id.tv_main_search).performClick();
        Intent intent = AppDriver.nextStarted();
        // Skips other intents started earlier. If none is the search screen, nextStarted() returns
        // null and this throws.
        while (!SearchActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = AppDriver.nextStarted();
        }
        search = AppDriver.launch(intent);
        list = (RecyclerView) search.findViewById(R.id.v_recycler);
        adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        return (EditText) search.findViewById(R.id.et_search);
    }

    private String title() {
        return ((TextView) search.findViewById(R.id.tv_type)).getText().toString();
    }

    /** Types the text one character a keystroke, as a keyboard would, without waiting between. */
    private static void type(EditText field, String text) {
        // Each append is a separate edit, so each one can start its own search; the last
        // keystroke's reply must win.
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** A tap on the field's clear control at its right end. */
    private static void tapClear(EditText field) {
        long t = SystemClock.uptimeMillis();
        // Aims midway between the left edge of the right drawable area and the right padding. For
        // width 500, paddingRight 10 and totalPaddingRight 70, x = 500 - 40 = 460, midway between
        // 430 and 490.
        float x = field.getWidth() - (field.getTotalPaddingRight() + field.getPaddingRight()) / 2f;
        float y = field.getHeight() / 2f;
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void hotListFirstKeywordListsMatchesEmptyKeywordBringsHotBack() {
        EditText field = openSearch();
        String hot = search.getString(R.string.topic_hot);
        AppDriver.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals(HOT, ids(list));
        assertEquals(hot, title());
        assertFalse("loading still shown", ShadowDialog.getLatestDialog().isShowing());

        // "清" alone matches more; its reply, whenever it comes, is dropped for "清单".
        field.requestFocus();
        type(field, "清单");
        AppDriver.waitFor(() -> ids(list).equals(Arrays.asList("t7", "t15", "t22")));
        // The extra second lets a late reply for "清" arrive; the list must still hold the "清单"
        // matches afterwards.
        long end = System.currentTimeMillis() + 1000;
        AppDriver.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(Arrays.asList("t7", "t15", "t22"), ids(list));

        tapClear(field);
        assertEquals("", field.getText().toString());
        AppDriver.waitFor(() -> ids(list).equals(HOT));
        assertEquals(hot, title());
    }

    @Test
    public void searchPagingStopsAtTheLastPage() {
        EditText field = openSearch();
        AppDriver.waitFor(() -> !adapter.getData().isEmpty());
        // The hot list is one page: no loading row stays under it.
        scrollToEnd(list);
        // Six items means no header and no loading row under the hot list.
        AppDriver.waitFor(() -> adapter.getItemCount() == HOT.size());

        // "的" matches 11 topics: a page of 10, then the last one.
        type(field, "的");
        pageTo(list, 11);
        scrollPastEnd(list);
        assertEquals(Arrays.asList("t1", "t2", "t8", "t11", "t13", "t14", "t16", "t20", "t21", "t24", "t25"), ids(list));
        // The item count equals the data size, so no footer follows the last page.
        assertEquals(11, adapter.getItemCount());
    }

    @Test
    public void serverDownEndsTheLoadingAndAFailedNextPageEndsTheList() throws Exception {
        // Stopped before the screen opens, so the hot list request fails.
        server.stop();
        EditText field = openSearch();
        AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(search.getString(R.string.topic_hot), title());
        // Zero items: neither rows nor a loading row.
        assertEquals(0, adapter.getItemCount());

        server = AppDriver.startServer(0);
        // Typed after a new server started, so this search gets a reply.
        type(field, "的");
        AppDriver.waitFor(() -> adapter.getData().size() == 10);
        // The next page fails: the loading row goes and the list ends at the first page.
        server.stop();
        AppDriver.waitFor(() -> {
            scrollToEnd(list);
            // Ten items for ten data rows means the loading row was removed after the failure.
            return adapter.getItemCount() == 10;
        });
        assertEquals(10, adapter.getData().size());
    }
}
