/*
 * Marker view interface with no methods of its own, implemented by LoginMainActivity.
 */
package com.alverix.home.module.login.contract;

import com.alverix.home.base.mvp.BaseView;

public interface LoginView extends BaseView{
}
