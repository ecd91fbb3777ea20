/*
 * Dagger factory for the user use case: each get() takes one local repository and one billing
 * remote repository from their providers and passes them to UserModule.provideUserUseCase.
 */
package com.selrorex.app.di.module;

import com.selrorex.model.user.IUserBillingRemoteRepository;
import com.selrorex.model.user.IUserLocalRepository;
import com.selrorex.model.user.IUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserUseCaseFactory implements Factory<IUserUseCase> {
  private final UserModule module;

  private final Provider<IUserLocalRepository> localRepositoryProvider;

  private final Provider<IUserBillingRemoteRepository> remoteRepositoryProvider;

  public UserModule_ProvideUserUseCaseFactory(
      UserModule module,
      Provider<IUserLocalRepository> localRepositoryProvider,
      Provider<IUserBillingRemoteRepository> remoteRepositoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored as
    // is.
    assert module != null;
    this.module = module;
    assert localRepositoryProvider != null;
    this.localRepositoryProvider = localRepositoryProvider;
    assert remoteRepositoryProvider != null;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public IUserUseCase get() {
    // If the module returns null, a NullPointerException with this message is thrown, so null is
    // never injected.
    return Preconditions.checkNotNull(
        module.provideUserUseCase(localRepositoryProvider.get(), remoteRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<IUserUseCase> create(
      UserModule module,
      Provider<IUserLocalRepository> localRepositoryProvider,
      Provider<IUserBillingRemoteRepository> remoteRepositoryProvider) {
    return new UserModule_ProvideUserUseCaseFactory(
        module, localRepositoryProvider, remoteRepositoryProvider);
  }
}
