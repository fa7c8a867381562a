/*
 * Looks up five views of the LoginMainFragment layout by id, stores each in the matching fragment
 * field, and wires three of them to the fragment's click methods. bind must run after the layout
 * exists and before those fields are read. unbind later clears the same five fields so the
 * fragment stops holding its views.
 */
package com.alverix.home.module.login.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alverix.home.R;
import com.alverix.home.widget.DrawableCenterTextView;

public class LoginMainFragment$$ViewBinder<T extends LoginMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the given description if the id is absent. castView converts
        // the view to the field's declared type.
        target.tvProtocol = finder.castView(finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol'"), R.id.tv_protocol, "field 'tvProtocol'");

        // One local is reused for the three clickable views, because each needs both its field
        // assignment and a listener on that same view.
        View view;
        view = finder.findRequiredView(source, R.id.tv_tologin_phone, "field 'tvTologinPhone' and method 'tv_tologin_phone'");
        target.tvTologinPhone = finder.castView(view, R.id.tv_tologin_phone, "field 'tvTologinPhone'");
        // DebouncingOnClickListener drops clicks that follow right after one it has just handled,
        // so a double tap runs the fragment method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_tologin_phone();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_tologin_justsee, "field 'tvTologinJustsee' and method 'tv_tologin_justsee'");
        target.tvTologinJustsee = finder.castView(view, R.id.tv_tologin_justsee, "field 'tvTologinJustsee'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_tologin_justsee();
            }
        });


        target.lyTologinMorecontent = finder.castView(finder.findRequiredView(source, R.id.ly_tologin_morecontent, "field 'lyTologinMorecontent'"), R.id.ly_tologin_morecontent, "field 'lyTologinMorecontent'");

        view = finder.findRequiredView(source, R.id.tv_tologin_wechat, "field 'tvTologinWechat' and method 'tv_tologin_wechat'");
        target.tvTologinWechat = finder.castView(view, R.id.tv_tologin_wechat, "field 'tvTologinWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_tologin_wechat();
            }
        });
    }

    /**
     * Resets exactly the fields that bind sets, so any binding added to bind needs its reset here
     * too.
     */
    @Override
    public void unbind(T target) {
        target.tvProtocol = null;
        target.tvTologinPhone = null;
        target.tvTologinJustsee = null;
        target.lyTologinMorecontent = null;
        target.tvTologinWechat = null;
    }
}
