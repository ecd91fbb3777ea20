package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.SettingsTrialViewModule;
import com.selrorex.app.view.SettingsTrialFragment;

import dagger.Component;

/**
 * Injects the trial settings fragment with its presenter; the dependencies come from the
 * ApplicationComponent.
 */
@PerView
@Component(dependencies = ApplicationComponent.class, modules = SettingsTrialViewModule.class)
public interface SettingsTrialViewComponent {

    void inject(SettingsTrialFragment fragment);
}
