/*
 * Robolectric tests that drive the topic detail screen and the likers, comments and person screens
 * it opens, against a stub API server that setUp starts and tearDown stops. Each screen is reached
 * by following the intent the app last started, built through Robolectric. Its controller is kept
 * in opened so tearDown can destroy it before the server goes. login stores a seed user's session
 * through the real presenter, and openTopic waits until the topic has either loaded or failed.
 */
package com.alverix.home.topic;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alverix.home.AppDriver;
import com.alverix.home.R;
import com.alverix.home.account.UserSession;
import com.alverix.home.model.remote.http.NetConstants;
import com.alverix.home.model.vo.data.LoginResultBean;
import com.alverix.home.model.vo.item.BookmarkBean;
import com.alverix.home.model.vo.item.CommentBean;
import com.alverix.home.model.vo.item.EventsBean;
import com.alverix.home.model.vo.requestbody.LoginRequestBody;
import com.alverix.home.module.login.contract.LoginRequestContract;
import com.alverix.home.module.login.impl.LoginRequestPresenterImpl;
import com.alverix.home.module.login.ui.activity.LoginMainActivity;
import com.alverix.home.module.person.ui.activity.PersonMainActivity;
import com.alverix.home.module.topic.ui.activity.TopicCommentListActivity;
import com.alverix.home.module.topic.ui.activity.TopicDetailActivity;
import com.alverix.home.module.topic.ui.activity.TopicLikeListActivity;
import com.alverix.home.widget.CommentEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alverix.stubserver.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Topic detail (like, comment, delete, likers and comments lists) and bookmarks, through the
 * screens the app opens, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {

    /**
     * Replaced by the first test with a server seeded with extra likers; tearDown stops whichever
     * server is current.
     */
    private StubApiServer server;
    /**
     * Controllers built by follow, in the order their screens were opened; tearDown destroys each
     * one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(0);
    }

    @After
    public void tearDown() {
        // Screens are destroyed before the server stops.
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
        server.stop();
    }

    /** Logs the seed user with the phone in through the app's login presenter and session. */
    static void login(String phone) {
        LoginRequestPresenterImpl presenter = new LoginRequestPresenterImpl();
        presenter.attachView(new LoginRequestContract.LoginRequestView() {
            @Override
            public void onLoginSuccess(LoginResultBean data) {
                // Only the success callback stores the session; the wait below polls for it, so
                // login returns only after saveLoginResult has run.
                UserSession.getInstance().saveLoginResult(data);
            }

            @Override
            public void onLoginError(LoginResultBean data) {
            }
        });
        // Every seed user logs in with the same password, so the phone alone picks the user.
        presenter.login(new LoginRequestBody.Builder().setPhonecode(phone).setPassword("123456").build());
        AppDriver.waitFor(() -> UserSession.getInstance().isLoggedIn());
    }

    /** Builds the activity of the intent the app started last, kept in opened to be destroyed. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A follow(List<ActivityController<?>> opened) {
        // A null intent means the app started nothing, and the assertion fails the test.
        android.content.Intent intent = AppDriver.nextStarted();
        assertTrue("no activity was started", intent != null);
        try {
            // The class comes from the intent's component name; asSubclass throws
            // ClassCastException if it is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so its views exist when
            // this returns.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            opened.add(c);
            // Unchecked cast to the caller's expected screen type; a mismatch surfaces as a
            // ClassCastException where the result is assigned.
            return (A) c.get();
        } catch (ClassNotFoundException e) {
            // Rethrown as an AssertionError so an unknown class fails the test rather than
            // erroring.
            throw new AssertionError(e);
        }
    }

    private <A extends Activity> A follow() {
        return follow(opened);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The short idle lets work posted by the click run before the caller checks the screen.
        AppDriver.idleFor(100);
    }

    static BaseQuickAdapter<?, ?> adapter(Activity a) {
        // Every list screen used here keeps its list under R.id.v_recycler.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.v_recycler)).getAdapter();
    }

    /** Scrolls the list to its end, as the user would, so its next page is asked for. */
    static void scrollToEnd(Activity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.v_recycler);
        // Scrolls to the last adapter position; with an empty adapter this would be position -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.idleFor(200);
    }

    /** Opens the topic as a screen of the app does, through TopicDetailActivity.start. */
    /** Taps the row as a finger would: down and up on the list, at the row's centre. */
    static void tapRow(RecyclerView list, int index) {
        // getChildAt counts laid-out child views, not adapter positions, so index is relative to
        // the first visible row.
        View row = list.getChildAt(index);
        // getLeft and getTop are relative to the list, so this point is the row's centre in the
        // list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share down time t and are 50 ms apart, short enough to count as a tap rather
        // than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idleFor(100);
    }

    private TopicDetailActivity openTopic(String id) {
        // TopicDetailActivity.start needs a launching activity, so a blank one is built for it; it
        // is not added to opened.
        TopicDetailActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), id);
        TopicDetailActivity detail = follow();
        // Returns on either outcome, a filled comments button or the visible failure text, so the
        // same helper serves the unknown topic t404.
        AppDriver.waitFor(() -> !text(detail, R.id.btn_more).isEmpty() || detail.findViewById(R.id.tv_load_fail).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void likeCommentDeleteAndTheLikersAndCommentsListsPage() throws Exception {
        // Twelve other users have liked t4 already, so its likers fill more than a page.
        server.stop();
        // The new data adds users x0 to x11, each liking t4, on top of the default seed.
        server = StubApiServer.start(0, seedWithLikers("t4", 12));
        // The replacement server may listen elsewhere, so the app's base URL is pointed at it.
        NetConstants.setBaseUrl(server.getBaseUrl());
        login("13800000001");
        TopicDetailActivity detail = openTopic("t4");
        ViewGroup preview = (ViewGroup) detail.findViewById(R.id.ly_topic_comment_content);
        assertEquals("12人喜欢", text(detail, R.id.tv_like_count));
        assertEquals("查看全部12条评论", text(detail, R.id.btn_more));
        assertEquals(5, preview.getChildCount());

        click(detail, R.id.iv_share_like);
        // The like is counted: 12 seeded likers plus this user gives 13.
        AppDriver.waitFor(() -> text(detail, R.id.tv_like_count).equals("13人喜欢"));

        TextView input = (TextView) detail.findViewById(R.id.et_content);
        input.setText("背包已入手");
        click(detail, R.id.tv_send);
        // The sent comment joins the preview at the top, taking it from 5 rows to 6.
        AppDriver.waitFor(() -> preview.getChildCount() == 6);
        assertTrue(AppDriver.texts(preview.getChildAt(0)).contains("背包已入手"));
        assertTrue(AppDriver.texts(preview.getChildAt(0)).contains("林小满"));
        assertEquals("查看全部13条评论", text(detail, R.id.btn_more));
        assertEquals("", input.getText().toString());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // The author taps the comment and confirms: it goes, here and on the server.
        preview.getChildAt(0).performClick();
        // The latest dialog is the delete confirmation opened by tapping one's own comment.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> preview.getChildCount() == 5);
        assertEquals("查看全部12条评论", text(detail, R.id.btn_more));
        assertFalse(AppDriver.texts(preview).contains("背包已入手"));

        // Likers: newest first, ten a page, the rest on the next page, then the end.
        click(detail, R.id.tv_like_count);
        TopicLikeListActivity likers = follow();
        // The first page holds ten likers, and the user who just liked is first.
        AppDriver.waitFor(() -> adapter(likers).getData().size() >= 10);
        assertEquals("林小满", AppDriver.texts(((RecyclerView) likers.findViewById(R.id.v_recycler)).getChildAt(0)).get(0));
        scrollToEnd(likers);
        // 12 seeded likers plus the new one give 13.
        AppDriver.waitFor(() -> adapter(likers).getData().size() == 13);
        // A further scroll at the end asks for nothing more; an item count equal to the data size
        // leaves no loading row.
        scrollToEnd(likers);
        assertEquals(13, adapter(likers).getData().size());
        assertEquals(13, adapter(likers).getItemCount());

        // Comments: the first page of ten, newest first, then the last two.
        click(detail, R.id.btn_more);
        TopicCommentListActivity comments = follow();
        AppDriver.waitFor(() -> adapter(comments).getData().size() >= 10);
        assertTrue(AppDriver.texts(comments.findViewById(R.id.v_recycler)).contains("第12条关于短途出行的评论"));
        scrollToEnd(comments);
        AppDriver.waitFor(() -> adapter(comments).getData().size() == 12);
        // Newest first, so index 11, the last of twelve, holds the oldest comment.
        assertEquals("第1条关于短途出行的评论", ((CommentBean) adapter(comments).getData().get(11)).getMsg());
        assertEquals(12, adapter(comments).getItemCount());
    }

    @Test
    public void markingATopicPutsItOnThePersonScreensList() {
        login("13800000001");
        TopicDetailActivity detail = openTopic("t3");
        assertEquals("收藏", text(detail, R.id.tv_mark));
        click(detail, R.id.tv_mark);
        AppDriver.waitFor(() -> text(detail, R.id.tv_mark).equals("已收藏"));

        PersonMainActivity.launch(detail);
        PersonMainActivity person = follow();
        // The person screen's bookmark list now has 4 entries, the newly marked t3 at the top.
        AppDriver.waitFor(() -> adapter(person).getData().size() == 4);
        BookmarkBean first = (BookmarkBean) adapter(person).getData().get(0);
        assertEquals("t3", first.getMark_post());
        assertTrue(AppDriver.texts(person.findViewById(R.id.v_recycler)).contains("桌面升级计划\n从一块显示器开始"));
        // A row opens its topic (row 0 of the list is the spacer header).
        tapRow((RecyclerView) person.findViewById(R.id.v_recycler), 1);
        // The tapped row's intent is only inspected for its EventsBean extra, not followed.
        assertEquals("t3", ((EventsBean) AppDriver.nextStarted().getSerializableExtra(TopicDetailActivity.EXTRA_EVENTBEAN)).getId());

        // Unmarking takes it off again.
        click(detail, R.id.tv_mark);
        AppDriver.waitFor(() -> text(detail, R.id.tv_mark).equals("收藏"));
        PersonMainActivity.launch(detail);
        PersonMainActivity again = follow();
        // With t3 gone three bookmarks remain, headed by t9.
        AppDriver.waitFor(() -> adapter(again).getData().size() == 3);
        assertEquals("t9", ((BookmarkBean) adapter(again).getData().get(0)).getMark_post());
    }

    @Test
    public void goodsGuideBarOpensThenClosesTheGoodsList() {
        TopicDetailActivity detail = openTopic("t1");
        View goods = detail.findViewById(R.id.v_goods_list);
        assertEquals(View.GONE, goods.getVisibility());
        click(detail, R.id.rl_guidebar);
        assertEquals(View.VISIBLE, goods.getVisibility());
        click(detail, R.id.rl_guidebar);
        assertEquals(View.GONE, goods.getVisibility());
    }

    @Test
    public void userActionsNeedLoginAndAComment() {
        TopicDetailActivity detail = openTopic("t1");
        // Logged out: like, comment and bookmark each lead to login instead.
        for (int id : new int[]{R.id.iv_share_like, R.id.tv_send, R.id.tv_mark}) {
            click(detail, id);
            assertEquals(LoginMainActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        }
        assertEquals("3人喜欢", text(detail, R.id.tv_like_count));

        // Momo liked t1 before: her like shows, and a tap takes it back, another gives it again.
        login("13800000003");
        // The old screen was loaded logged out, so the topic is reopened to show Momo's existing
        // like.
        detail.finish();
        detail = openTopic("t1");
        // detail is reassigned, so the wait lambdas capture this effectively final copy.
        TopicDetailActivity shown = detail;
        click(detail, R.id.iv_share_like);
        // Her tap withdraws the like (3 to 2), and the next restores it (2 to 3).
        AppDriver.waitFor(() -> text(shown, R.id.tv_like_count).equals("2人喜欢"));
        click(detail, R.id.iv_share_like);
        AppDriver.waitFor(() -> text(shown, R.id.tv_like_count).equals("3人喜欢"));

        ViewGroup preview = (ViewGroup) detail.findViewById(R.id.ly_topic_comment_content);
        TextView input = (TextView) detail.findViewById(R.id.et_content);
        input.setText("");
        // The comment field reports a back press once, on its release, and no other key.
        int[] backs = {0};
        ((CommentEditText) input).setOnBackKeyClickListener(() -> backs[0]++);
        for (int key : new int[]{KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_BACK}) {
            // Pre-IME dispatch is the path a back press takes before the keyboard consumes it.
            input.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            input.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // Down and up of A and of back give exactly one report: back, on release.
        assertEquals(1, backs[0]);
        click(detail, R.id.tv_send);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        AppDriver.idleFor(500);
        // After half a second the empty comment has added nothing: still 4 rows and 4 comments.
        assertEquals(4, preview.getChildCount());
        assertEquals("查看全部4条评论", text(detail, R.id.btn_more));

        // Another user's comment offers no delete.
        int dialogs = ShadowDialog.getShownDialogs().size();
        preview.getChildAt(0).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(AppDriver.nextStarted());

        // A topic that can't be loaded leaves only the failure text.
        TopicDetailActivity missing = openTopic("t404");
        assertEquals(View.VISIBLE, missing.findViewById(R.id.tv_load_fail).getVisibility());
        assertEquals(View.GONE, missing.findViewById(R.id.v_comment_send).getVisibility());
        assertEquals(View.GONE, missing.findViewById(R.id.tv_mark).getVisibility());
    }

    /** The seed data with the given number of extra users, each of whom liked the topic. */
    static String seedWithLikers(String topic, int count) throws Exception {
        // The default seed file is read as UTF-8 JSON, and its users and likes arrays are extended
        // in place.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(StubApiServer.DEFAULT_DATA)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray users = seed.getAsJsonArray("users");
        JsonArray likes = seed.getAsJsonArray("likes");
        // Extra user i gets id x plus i, and its like is stamped 1717400000 + i, so higher i means
        // a later like; count 12 yields x0 to x11.
        for (int i = 0; i < count; i++) {
            JsonObject user = new JsonObject();
            user.addProperty("id", "x" + i);
            user.addProperty("nickname", "读者" + i);
            user.addProperty("avatar", "img/avatar/x" + i + ".png");
            users.add(user);
            JsonObject like = new JsonObject();
            like.addProperty("id", "lx" + i);
            like.addProperty("post_id", topic);
            like.addProperty("user", "x" + i);
            like.addProperty("time", 1717400000 + i);
            likes.add(like);
        }
        // The merged seed goes to a temp file removed on JVM exit; its path is what
        // StubApiServer.start reads.
        File file = File.createTempFile("stub-data", ".json");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(seed.toString().getBytes(StandardCharsets.UTF_8));
        }
        return file.getPath();
    }
}
