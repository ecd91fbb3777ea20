package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.MainPremiumViewModule;
import com.selrorex.app.view.MainPremiumFragment;

import dagger.Component;

/**
 * Injects the premium main fragment with its presenter; the dependencies come from the
 * ApplicationComponent.
 */
@PerView
@Component(dependencies = ApplicationComponent.class, modules = MainPremiumViewModule.class)
public interface MainPremiumViewComponent {

    void inject(MainPremiumFragment mainPremiumFragment);
}
