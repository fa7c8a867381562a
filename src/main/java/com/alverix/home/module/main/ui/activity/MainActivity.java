package com.alverix.home.module.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alverix.home.R;
import com.alverix.home.account.UserCounter;
import com.alverix.home.account.UserSession;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.model.vo.event.MessageEvent;
import com.alverix.home.model.vo.event.NotifyEvent;
import com.alverix.home.module.main.ui.fragment.FrontpageFragment;
import com.alverix.home.module.person.ui.activity.PersonMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面: hosts the front page and leads to search and to the person screen, whose entry carries
 * the unread mark.
 */
public class MainActivity extends BaseActivity {

    @Bind(R.id.tv_main_unread)
    TextView tvMainUnread;

    private FrontpageFragment frontpageFragment;

    /**
     * Also called with the application context (UserSession.logoutAndOpenMain), so it starts a new
     * task and clears the old one, leaving a single main screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultStatusBar();
        setContentView(R.layout.activity_main);
        // Binds tvMainUnread before showUnread reads it.
        ButterKnife.bind(this);
        initFragment(savedInstanceState);
        // Shows the count held before this screen existed; later changes arrive as events.
        showUnread(UserCounter.getInstance().getCount());
        // Registered last, so no event reaches the screen before its views are set up.
        EventBus.getDefault().register(this);
    }

    /**
     * As in PersonMainActivity, a restored fragment is looked up by tag instead of added again.
     */
    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This tag must match the one used in add below, or a restored screen finds no fragment.
        if (savedInstanceState != null) {
            frontpageFragment = (FrontpageFragment) getSupportFragmentManager().findFragmentByTag("frontpageFragment");
        } else {
            frontpageFragment = new FrontpageFragment();
            transaction.add(R.id.fl_main_content, frontpageFragment, "frontpageFragment");
        }
        transaction.commit();
    }

    @Override
    public void initView() {
    }

    @OnClick(R.id.tv_main_search)
    void tv_main_search() {
        SearchActivity.start(this);
    }

    @OnClick(R.id.tv_main_person)
    void tv_main_person() {
        // Opens the person screen only when requireLogin returns true.
        if (UserSession.getInstance().requireLogin(this)) {
            PersonMainActivity.launch(this);
        }
    }

    /**
     * A push's unread count is kept in UserCounter and shown on the person entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(NotifyEvent event) {
        UserCounter.getInstance().setCount(event.getCount());
        // Read back from UserCounter, so the mark shows what the counter holds.
        showUnread(UserCounter.getInstance().getCount());
    }

    /**
     * ClearUnread (messages read), Logout and Login all change the counter, so the mark follows
     * it: cleared and logged-out users get none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // ClearUnread shows 0 without reading the counter; every other type shows the counter's
        // value.
        showUnread(event.getType() == MessageEvent.MessageEventType.ClearUnread ? 0 : UserCounter.getInstance().getCount());
    }

    private void showUnread(int count) {
        // A count of 3 shows "3"; zero or a negative count hides the mark.
        if (count > 0) {
            tvMainUnread.setText(String.valueOf(count));
            tvMainUnread.setVisibility(View.VISIBLE);
        } else {
            tvMainUnread.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the views go, so no event is delivered to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
