/*
 * Presenter contract for the premium main screen; it adds nothing to the base.
 */
package com.selrorex.app.perapp;

import com.selrorex.presenter.IMainTypePresenter;

public interface IPopcornMainPremiumPresenter extends IMainTypePresenter<IPopcornMainPremiumView> {
}
