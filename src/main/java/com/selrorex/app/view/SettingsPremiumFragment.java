/*
 * Injects the premium settings presenter: onAttach builds a per-fragment Dagger component over the
 * application component with a no-argument premium module and injects this fragment, while the
 * preference list itself is inherited from SettingsTypeFragment.
 */
package com.selrorex.app.view;

import android.content.Context;

import com.selrorex.app.di.component.DaggerSettingsPremiumViewComponent;
import com.selrorex.app.di.module.SettingsPremiumViewModule;
import com.selrorex.presenter.ISettingsPremiumPresenter;
import com.selrorex.view.ISettingsPremiumView;

/**
 * Settings list for the premium user.
 */
public final class SettingsPremiumFragment extends SettingsTypeFragment<ISettingsPremiumPresenter> implements ISettingsPremiumView {

    @Override
    public void onAttach(Context context) {
        // The superclass attaches first; a new component is then built on every attach.
        super.onAttach(context);
        // Injection runs here because onCreatePreferences, which comes after onAttach, calls
        // presenter.create().
        DaggerSettingsPremiumViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .settingsPremiumViewModule(new SettingsPremiumViewModule())
                .build()
                .inject(this);
    }
}
