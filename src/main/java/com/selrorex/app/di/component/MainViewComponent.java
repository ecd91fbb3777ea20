package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.MainViewModule;
import com.selrorex.app.view.BaseMainActivity;

import dagger.Component;

/**
 * Injects the main activity with its presenter; the shared presenters come from the
 * ApplicationComponent.
 */
@PerView
@Component(dependencies = ApplicationComponent.class, modules = MainViewModule.class)
public interface MainViewComponent {

    void inject(BaseMainActivity activity);
}
