/*
 * Presenter contract for the trial main screen, with a premium-account action.
 */
package com.selrorex.app.perapp;

import com.selrorex.presenter.IMainTypePresenter;

public interface IPopcornMainTrialPresenter extends IMainTypePresenter<IPopcornMainTrialView> {

    void premiumAccount();

}
