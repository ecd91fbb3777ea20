package com.selrorex.presenter;

import com.selrorex.view.ISettingsFreeView;

/**
 * Settings screen of the free user.
 */
public interface ISettingsFreePresenter extends ISettingsTypePresenter<ISettingsFreeView> {
}
