package com.selrorex.app.view;

import android.content.Context;

import com.selrorex.app.di.component.DaggerSettingsTrialViewComponent;
import com.selrorex.app.di.module.SettingsTrialViewModule;
import com.selrorex.presenter.ISettingsTrialPresenter;
import com.selrorex.view.ISettingsTrialView;

/**
 * Settings list for the trial user.
 */
public final class SettingsTrialFragment extends SettingsTypeFragment<ISettingsTrialPresenter> implements ISettingsTrialView {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here because onCreatePreferences, which comes after onAttach, calls
        // presenter.create().
        DaggerSettingsTrialViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .settingsTrialViewModule(new SettingsTrialViewModule())
                .build()
                .inject(this);
    }
}
