package com.alverix.home.module.main.contract;

import com.alverix.home.base.mvp.BaseView;

/**
 * The splash screen only routes on, so its view has no callbacks of its own.
 */
public interface SplashView extends BaseView {
}
