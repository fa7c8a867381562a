/*
 * Covers the message center and the push path. Notifications are listed page by page, and opening
 * the center clears the unread count in memory, in storage and on the main screen's mark. Push
 * broadcasts are checked for each payload case, for the sound throttle and for silent mode. A
 * Recorder on the default EventBus collects the events the app posts, so each test can check what
 * was announced. Helpers shared with TopicDetailTest log users in, follow started intents into
 * activities, and tap rows. Every activity opened here goes into one list, which tearDown
 * destroys.
 */
package com.alverix.home.topic;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alverix.home.AppDriver;
import com.alverix.home.R;
import com.alverix.home.account.UserCounter;
import com.alverix.home.account.UserSession;
import com.alverix.home.component.receiver.jpush.JPushReceiver;
import com.alverix.home.model.local.storage.IntStorage;
import com.alverix.home.model.remote.http.NetConstants;
import com.alverix.home.model.vo.data.NotifyCommentBean;
import com.alverix.home.model.vo.event.MessageEvent;
import com.alverix.home.model.vo.event.NotifyEvent;
import com.alverix.home.model.vo.item.EventsBean;
import com.alverix.home.module.main.ui.activity.MainActivity;
import com.alverix.home.module.message.ui.activity.MessageCenterActivity;
import com.alverix.home.module.person.ui.activity.PersonMainActivity;
import com.alverix.home.module.topic.ui.activity.TopicDetailActivity;
import com.alverix.home.widget.comment.MessageItemV1View;
import com.alverix.stubserver.StubApiServer;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.alverix.home.topic.TopicDetailTest.adapter;
import static com.alverix.home.topic.TopicDetailTest.app;
import static com.alverix.home.topic.TopicDetailTest.click;
import static com.alverix.home.topic.TopicDetailTest.login;
import static com.alverix.home.topic.TopicDetailTest.scrollToEnd;
import static com.alverix.home.topic.TopicDetailTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Message center and push: notifications list and unread count, the push receiver's payloads and
 * the main screen's unread mark.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagePushTest {

    /** Keeps the events the app posts on the default bus. */
    public static class Recorder {
        /**
         * Filled by both handlers in posting order and cleared by tests wherever earlier events
         * must not count.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(NotifyEvent event) {
            // Notify events are kept whole, so their count can be read back.
            events.add(event);
        }

        @Subscribe
        public void on(MessageEvent event) {
            // Only the type is kept, so tests can look for a type such as ClearUnread with
            // contains.
            events.add(event.getType());
        }
    }

    private StubApiServer server;
    private final Recorder recorder = new Recorder();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(0);
        // The default bus is shared by the whole process, so the recorder is unregistered again in
        // tearDown.
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
        // Destroys activities in the order they were opened.
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
        server.stop();
    }

    private <A extends Activity> A follow() {
        // Passes the test's own list, so every activity built here is destroyed in tearDown.
        return TopicDetailTest.follow(opened);
    }

    private MainActivity openMain() {
        // Starts the main screen from the application context; follow then builds it from the
        // started intent.
        MainActivity.start(app());
        return follow();
    }

    private static View unreadMark(Activity main) {
        return main.findViewById(R.id.tv_main_unread);
    }

    /** A push as the service sends it: u2 (阿澈) commented on t7, with the unread count. */
    private static void pushUnread(String unread) {
        // Single quotes keep the JSON literal readable; replace turns each one into a double quote
        // before sending.
        push(("{'unread':'" + unread + "','related':{'id':'n99','create_time':1717209000,"
                + "'sender':{'id':'u2','nickname':'阿澈'},'related':{'id':'c15','msg':'磨豆机推荐手摇还是电动',"
                + "'post_id':'t7','user':{'id':'u2','nickname':'阿澈'}}}}").replace('\'', '"'));
    }

    private static void push(String json) {
        // The broadcast is limited to the app's own package.
        Intent intent = new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID").setPackage(app().getPackageName());
        intent.putExtra("action", 10001);
        // The JSON travels as bytes under the payload extra.
        intent.putExtra("payload", json.getBytes());
        app().sendBroadcast(intent);
        // Lets the receiver run before the caller checks notifications, events or toasts.
        AppDriver.idleFor(10);
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Notification lastNotification() {
        // Reads the notification posted with ID 1; later pushes with that ID replace it, which is
        // why the count stays at 1 below.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void messageCenterListsNotificationsClearsUnreadAndOpensTopics() {
        login("13800000001");
        // The count is set before the main screen opens, so the mark must show it at once.
        UserCounter.getInstance().setCount(11);
        MainActivity main = openMain();
        assertEquals(View.VISIBLE, unreadMark(main).getVisibility());
        assertEquals("11", TopicDetailTest.text(main, R.id.tv_main_unread));

        click(main, R.id.tv_main_person);
        PersonMainActivity person = follow();
        click(person, R.id.btn_message);
        MessageCenterActivity messages = follow();
        // Waits for the first loaded page of at least ten rows.
        AppDriver.waitFor(() -> adapter(messages).getData().size() >= 10);
        NotifyCommentBean newest = (NotifyCommentBean) adapter(messages).getData().get(0);
        assertEquals("老周", newest.getSender().getNickname());
        assertTrue(AppDriver.texts(messages.findViewById(R.id.v_recycler)).contains("第12条关于短途出行的评论"));

        // Reading clears the count, stored and on the main screen.
        assertEquals(0, UserCounter.getInstance().getCount());
        assertEquals(0, IntStorage.load(UserSession.getInstance().getUserId()));
        assertTrue(recorder.events.contains(MessageEvent.MessageEventType.ClearUnread));
        // The main screen, still alive behind the center, hides its mark on the clear event.
        assertEquals(View.GONE, unreadMark(main).getVisibility());

        scrollToEnd(messages);
        // Scrolling to the end loads the next page, up to 14 rows in all.
        AppDriver.waitFor(() -> adapter(messages).getData().size() == 14);
        assertEquals(14, adapter(messages).getItemCount());

        RecyclerView list = (RecyclerView) messages.findViewById(R.id.v_recycler);
        // Returns to the top and lets layout settle, so row 0 is on screen before it is tapped.
        list.scrollToPosition(0);
        AppDriver.idleFor(100);
        tapRow(list, 0);
        Intent open = AppDriver.nextStarted();
        assertEquals(TopicDetailActivity.class.getName(), open.getComponent().getClassName());
        // The newest notification opens its comment's topic, t4.
        assertEquals("t4", ((EventsBean) open.getSerializableExtra(TopicDetailActivity.EXTRA_EVENTBEAN)).getId());

        // A row reused for a notification with no related comment keeps none of the old content.
        MessageItemV1View row = (MessageItemV1View) list.getChildAt(0).findViewById(R.id.view_item);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_image).getVisibility());
        // Binds a notification without any related comment into a row that already shows content.
        row.setNotifyComment(new Gson().fromJson("{\"id\":\"n0\",\"sender\":{\"id\":\"u2\",\"nickname\":\"阿澈\"}}",
                NotifyCommentBean.class));
        assertEquals("", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // The old text and image must not remain in the reused row.
        assertEquals(View.GONE, row.findViewById(R.id.iv_image).getVisibility());
    }

    @Test
    public void messageCenterThatCannotLoadShowsTheEmptyViewAndKeepsTheUnreadCount() {
        login("13800000001");
        UserCounter.getInstance().setCount(5);
        // Points the client at a local address this test expects to refuse, so loading the list
        // fails.
        NetConstants.setBaseUrl("http://127.0.0.1:1/");
        // Started from a bare activity, so no main screen exists here.
        MessageCenterActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        MessageCenterActivity messages = follow();
        AppDriver.waitFor(() -> messages.findViewById(R.id.v_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, messages.findViewById(R.id.v_recycler).getVisibility());
        assertTrue(AppDriver.texts(messages.findViewById(R.id.v_empty)).contains("暂无消息"));
        // A failed load must not clear the unread count.
        assertEquals(5, UserCounter.getInstance().getCount());
        // No ClearUnread or any other event was posted.
        assertTrue(recorder.events.isEmpty());
    }

    @Test
    public void pushWhileLoggedInPostsANotificationAndShowsTheUnreadMark() {
        login("13800000001");
        MainActivity main = openMain();
        // No unread messages exist yet after this login, so the mark starts hidden.
        assertEquals(View.GONE, unreadMark(main).getVisibility());

        pushUnread("3");
        Notification notification = lastNotification();
        assertNotNull(notification);
        // With more than one unread, the title names the sender and the count; the text is the
        // comment.
        assertEquals("阿澈等人给你发来3条新消息", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("磨豆机推荐手摇还是电动", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The notification opens the topic of the comment, t7.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TopicDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("t7", ((EventsBean) open.getSerializableExtra(TopicDetailActivity.EXTRA_EVENTBEAN)).getId());

        // The last event posted carries the pushed count.
        assertEquals(3, ((NotifyEvent) recorder.events.get(recorder.events.size() - 1)).getCount());
        assertEquals(View.VISIBLE, unreadMark(main).getVisibility());
        assertEquals("3", TopicDetailTest.text(main, R.id.tv_main_unread));
        assertEquals(3, UserCounter.getInstance().getCount());
    }

    @Test
    public void pushPayloadCasesAndTheSoundThrottle() {
        // Logged out: dropped, nothing shown.
        pushUnread("2");
        // A push while logged out creates no notification, no event and no toast.
        assertTrue(notifications().isEmpty());
        assertTrue(recorder.events.isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());

        login("13800000002");
        // Drops any events from logging in, so only the push cases below are counted.
        recorder.events.clear();
        // A payload the app can't read: a toast, nothing else.
        push("{not json");
        // An unreadable payload only shows the upgrade toast.
        assertEquals("收到无法识别的消息，请升级新版本查看!", ShadowToast.getTextOfLatestToast());
        // A count without the comment it tells of: no notification either.
        push("{\"unread\":\"1\"}");
        // A count without a related comment posts no notification.
        assertTrue(notifications().isEmpty());
        recorder.events.clear();
        // An unread count that is no number: dropped before event and notification.
        pushUnread("many");
        assertTrue(notifications().isEmpty());
        // An unread value that does not parse as a number posts neither an event nor a
        // notification.
        assertTrue(recorder.events.isEmpty());

        // One unread names the sender only; the first within 200 ms buzzes and rings.
        AppDriver.waitFor(() -> new JPushReceiver().isNotifyAllowed());
        pushUnread("1");
        Notification first = lastNotification();
        // With a single unread message, the title is only the sender's nickname.
        assertEquals("阿澈", first.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(first.vibrate);
        assertNotNull(first.sound);
        pushUnread("2");
        Notification second = lastNotification();
        assertEquals("阿澈等人给你发来2条新消息", second.extras.getString(Notification.EXTRA_TITLE));
        // The second push falls within the window, so it neither vibrates nor plays a sound.
        assertNull(second.vibrate);
        assertNull(second.sound);
        // Both pushes used the same ID, so only one notification remains.
        assertEquals(1, notifications().size());

        // Later again it buzzes, but a silent phone gets no tone.
        ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Waits for the window to pass again, so this push may vibrate.
        AppDriver.waitFor(() -> new JPushReceiver().isNotifyAllowed());
        pushUnread("4");
        assertNotNull(lastNotification().vibrate);
        // In silent mode it vibrates but carries no sound.
        assertNull(lastNotification().sound);

        // The counter never goes below 0, in memory or stored.
        UserCounter.getInstance().setCount(-2);
        // Negative counts are held at 0 in memory.
        assertEquals(0, UserCounter.getInstance().getCount());
        UserCounter.getInstance().load();
        // Reloading from storage also gives 0, so the clamped value is what was stored.
        assertEquals(0, UserCounter.getInstance().getCount());
    }
}
