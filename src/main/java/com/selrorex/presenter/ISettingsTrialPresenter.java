package com.selrorex.presenter;

import com.selrorex.view.ISettingsTrialView;

/**
 * Settings screen of the trial user.
 */
public interface ISettingsTrialPresenter extends ISettingsTypePresenter<ISettingsTrialView> {
}
