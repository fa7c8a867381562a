/*
 * Turns push broadcasts into system notifications. onReceive dispatches on the integer "action"
 * extra. A message payload is decoded as JSON into a GodPushBean and, for a logged-in user only,
 * passed through handlePushMessage to showNotification; a client-id broadcast is only logged.
 * showNotification posts the unread count on EventBus, updates the badge, and builds a
 * notification that opens TopicDetailActivity for the related post. It then records the time in
 * the static lastNotifyTime, which isNotifyAllowed reads to limit how often vibration and sound
 * play.
 */
package com.alverix.home.component.receiver.jpush;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import com.google.gson.Gson;
import com.alverix.home.JApplication;
import com.alverix.home.R;
import com.alverix.home.common.util.TimeUtils;
import com.alverix.home.component.badge.BadgeManager;
import com.alverix.home.component.log.JLog;
import com.alverix.home.component.toast.ToastUtil;
import com.alverix.home.account.UserSession;
import com.alverix.home.model.vo.event.NotifyEvent;
import com.alverix.home.model.vo.item.EventsBean;
import com.alverix.home.model.vo.push.GodPushBean;
import com.alverix.home.module.topic.ui.activity.TopicDetailActivity;

import java.lang.reflect.Method;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras;
        String message;

        // Assigns extras inside the condition, so a missing intent or missing extras ends the
        // method before the switch.
        if (intent == null || (extras = intent.getExtras()) == null) return;

        // getInt returns 0 when "action" is absent, so such broadcasts fall through to default and
        // are ignored.
        switch (extras.getInt("action")) {
            // message payload received
            case 10001:
                String taskId = extras.getString("taskid");
                String messageId = extras.getString("messageid");
                byte[] payload = extras.getByteArray("payload");
                if (payload != null) {
                    // Decodes the bytes with the platform default charset before logging and
                    // parsing.
                    message = new String(payload);
                    JLog.error("GET_MSG_DATA", message);
                    // The catch also covers showNotification, so a null nested field in the bean,
                    // as well as malformed JSON, ends in the toast rather than a crash.
                    try {
                        if (UserSession.getInstance().isLoggedIn()) {
                            Gson gson = new Gson();
                            GodPushBean godPushBean = gson.fromJson(message, GodPushBean.class);
                            handlePushMessage(godPushBean);
                        }
                    } catch (Exception e) {
                        ToastUtil.show("收到无法识别的消息，请升级新版本查看!");
                        e.printStackTrace();
                    }
                }
                break;
            // client id received
            case 10002:
                /**已经获取到推送标识符**/
                String clientId = extras.getString("clientid");
                JLog.error("GET_CLIENTID", clientId);
                break;
            default:
                break;
        }
    }

    private void handlePushMessage(GodPushBean godPushBean) {
        if (godPushBean == null) return;
        showNotification(JApplication.getInstance(), godPushBean);
    }

    private void updateUnreadBadge() {
        BadgeManager.setCount(JApplication.getInstance(), 1);
    }

    /**
     * Static because each broadcast may be handled by a new receiver instance, while the throttle
     * must span all of them; 0 means no notification has been shown yet.
     */
    static long lastNotifyTime = 0;

    private void showNotification(final Context ctx, GodPushBean godPushBean) {
        if (godPushBean == null) return;

        int count;
        try {
            // Parses the unread string; for example "5" gives 5, while null or "abc" throws, is
            // printed, and returns before the EventBus post, the badge and the notification.
            count = Integer.parseInt(godPushBean.getUnread());
            EventBus.getDefault().post(new NotifyEvent(count));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Sets the badge to a fixed 1, not to the parsed count.
        updateUnreadBadge();

        String tittle;
        String text;

        Intent intent = new Intent(ctx, TopicDetailActivity.class);
        EventsBean eventsBean = new EventsBean();
        // The notification opens the post whose ID comes from the nested related object.
        eventsBean.setId(godPushBean.getRelated().getRelated().getPost_id());
        intent.putExtra(TopicDetailActivity.EXTRA_EVENTBEAN, eventsBean);

        if (count > 1) {
            // With more than one unread, the notification_count resource is formatted with the
            // sender nickname and the count as its arguments; otherwise the nickname alone is the
            // title.
            tittle = String.format(ctx.getString(R.string.notification_count), godPushBean.getRelated().getSender().getNickname(), count);
        } else {
            tittle = godPushBean.getRelated().getSender().getNickname();
        }
        text = godPushBean.getRelated().getRelated().getMsg();

        // A random request code makes a fresh PendingIntent very likely, so an existing one with
        // older extras is not reused when flags are 0.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, new Random().nextInt(), intent, 0);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(ctx);
        mBuilder
                .setContentIntent(contentIntent)
                .setSmallIcon(ctx.getApplicationInfo().icon)
                .setWhen(TimeUtils.now())
                .setTicker(tittle + "\n" + text)
                .setContentTitle(tittle)
                .setContentText(text)
                .setAutoCancel(true);
        android.app.NotificationManager mNotificationManager =
                (android.app.NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = mBuilder.build();
        boolean shouldVibrate = isNotifyAllowed();
        if (shouldVibrate) {
            // Android's vibration pattern: no delay, buzz 200 ms, pause 100 ms, buzz 100 ms.
            notification.vibrate = new long[]{0, 200, 100, 100};
        }
        if (shouldVibrate) {
            AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
            // Sound is added only in normal ringer mode, so silent and vibrate-only modes stay
            // quiet.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }
        // Green light that is on for 300 ms and off for 1000 ms; it takes effect only with
        // FLAG_SHOW_LIGHTS set.
        notification.ledARGB = 0xff00ff00;
        notification.ledOnMS = 300;
        notification.ledOffMS = 1000;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        setBadgeCount(notification, count);
        // A fixed ID of 1 means each new notification replaces the one shown before.
        mNotificationManager.notify(1, notification);
        // Recorded after notify so the next call's isNotifyAllowed measures from this
        // notification.
        lastNotifyTime = TimeUtils.now();
    }

    // Sets the message count through a vendor-specific "extraNotification" field, where the platform has one
    private void setBadgeCount(Notification notification, int count) {
        try {
            // If the field or method does not exist, the reflection throws; the catch only prints
            // it and the notification is still posted.
            Object extraNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Vibration and sound are allowed only if at least 200 ms passed since the last notification
    public boolean isNotifyAllowed() {
        // For example, with the last notification at time 1000, a call at 1150 gives 150, below
        // 200, so false; a call at 1200 gives true. The units are those of TimeUtils.now().
        if (lastNotifyTime == 0 || (TimeUtils.now() - lastNotifyTime) >= 200) {
            return true;
        }
        return false;
    }
}
