package com.selrorex.presenter;

import com.android.support.mvp.Presenter;
import com.selrorex.view.ISettingsView;

/**
 * Settings screen host.
 */
public interface ISettingsPresenter extends Presenter<ISettingsView> {
}
