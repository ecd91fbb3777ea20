package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.SettingsFreeViewModule;
import com.selrorex.app.view.SettingsFreeFragment;

import dagger.Component;

/**
 * Injects the free settings fragment with its presenter; the dependencies come from the
 * ApplicationComponent.
 */
@PerView
@Component(dependencies = ApplicationComponent.class, modules = SettingsFreeViewModule.class)
public interface SettingsFreeViewComponent {

    void inject(SettingsFreeFragment fragment);
}
