/*
 * Marker view type for the person module; adds nothing to BaseView.
 */
package com.alverix.home.module.person.contract;

import com.alverix.home.base.mvp.BaseView;

public interface PersonBaseView extends BaseView {

}
