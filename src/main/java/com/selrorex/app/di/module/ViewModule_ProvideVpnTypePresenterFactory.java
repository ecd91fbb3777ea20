/*
 * Turns ViewModule's provideVpnTypePresenter, which returns the user type presenter, into a
 * Factory. get() hands the user use case from userUseCaseProvider to the module and throws
 * NullPointerException with the given message if the module returns null.
 */
package com.selrorex.app.di.module;

import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.IUserTypePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the user type presenter from the user use case provider. Nothing is cached here.
 */
public final class ViewModule_ProvideVpnTypePresenterFactory implements Factory<IUserTypePresenter> {
    private final ViewModule module;
    private final Provider<IUserUseCase> userUseCaseProvider;

    public ViewModule_ProvideVpnTypePresenterFactory(ViewModule module, Provider<IUserUseCase> userUseCaseProvider) {
        // Checked only with assertions enabled; otherwise a null argument surfaces on the first
        // get().
        assert module != null;
        this.module = module;
        assert userUseCaseProvider != null;
        this.userUseCaseProvider = userUseCaseProvider;
    }

    @Override
    public IUserTypePresenter get() {
        return Preconditions.checkNotNull(module.provideVpnTypePresenter(userUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Nothing is resolved until get().
     */
    public static Factory<IUserTypePresenter> create(ViewModule module, Provider<IUserUseCase> userUseCaseProvider) {
        return new ViewModule_ProvideVpnTypePresenterFactory(module, userUseCaseProvider);
    }
}
