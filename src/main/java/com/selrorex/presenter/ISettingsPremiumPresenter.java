package com.selrorex.presenter;

import com.selrorex.view.ISettingsPremiumView;

/**
 * Settings screen of the premium user.
 */
public interface ISettingsPremiumPresenter extends ISettingsTypePresenter<ISettingsPremiumView> {
}
