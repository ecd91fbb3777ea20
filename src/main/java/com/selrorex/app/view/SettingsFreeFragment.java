package com.selrorex.app.view;

import android.content.Context;

import com.selrorex.app.di.component.DaggerSettingsFreeViewComponent;
import com.selrorex.app.di.module.SettingsFreeViewModule;
import com.selrorex.presenter.ISettingsFreePresenter;
import com.selrorex.view.ISettingsFreeView;

/**
 * Settings list for the free user.
 */
public final class SettingsFreeFragment extends SettingsTypeFragment<ISettingsFreePresenter> implements ISettingsFreeView {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here because onCreatePreferences, which comes after onAttach, calls
        // presenter.create().
        DaggerSettingsFreeViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .settingsFreeViewModule(new SettingsFreeViewModule())
                .build()
                .inject(this);
    }
}
