package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.MainTrialViewModule;
import com.selrorex.app.view.MainTrialFragment;

import dagger.Component;

/**
 * Injects the trial main fragment with its presenter; the dependencies come from the
 * ApplicationComponent.
 */
@PerView
@Component(dependencies = ApplicationComponent.class, modules = MainTrialViewModule.class)
public interface MainTrialViewComponent {

    void inject(MainTrialFragment mainTrialFragment);
}
