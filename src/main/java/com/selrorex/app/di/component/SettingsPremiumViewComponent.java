package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.SettingsPremiumViewModule;
import com.selrorex.app.view.SettingsPremiumFragment;

import dagger.Component;

/**
 * Injects the premium settings fragment with its presenter; the dependencies come from the
 * ApplicationComponent.
 */
@PerView
@Component(dependencies = ApplicationComponent.class, modules = SettingsPremiumViewModule.class)
public interface SettingsPremiumViewComponent {

    void inject(SettingsPremiumFragment fragment);
}
