/*
 * Builds ProfileViewModel instances for Dagger from six dependencies: four use cases, an external
 * coroutine scope and a coroutine dispatcher. create stores one provider for each dependency and
 * resolves nothing. Each get reads every provider once and passes the values to newInstance, which
 * calls the constructor in the same order.
 */
package app.ixsaria.android.ui.profile;

import app.ixsaria.domain.usecases.health.GetHealthSupportStateUseCase;
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase;
import app.ixsaria.domain.usecases.user.GetUserDetailsUseCase;
import app.ixsaria.domain.usecases.user.SyncUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<GetHealthSupportStateUseCase> getHealthSupportStateUseCaseProvider;

  private final Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider;

  private final Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider;

  private final Provider<SyncUserUseCase> syncUserUseCaseProvider;

  /**
   * This scope reaches the view model as externalScope. Its lifetime is set by the binding behind
   * this provider, not by this factory.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  /**
   * This dispatcher reaches the view model as its ioDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ProfileViewModel_Factory(
      Provider<GetHealthSupportStateUseCase> getHealthSupportStateUseCaseProvider,
      Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<SyncUserUseCase> syncUserUseCaseProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getHealthSupportStateUseCaseProvider = getHealthSupportStateUseCaseProvider;
    this.hasPairedDevicesUseCaseProvider = hasPairedDevicesUseCaseProvider;
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    this.syncUserUseCaseProvider = syncUserUseCaseProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each provider is read once per get, so an unscoped provider yields fresh dependencies for
    // every view model built. The six parameter types are all distinct, so passing an argument in
    // the wrong position fails to compile.
    return newInstance(getHealthSupportStateUseCaseProvider.get(), hasPairedDevicesUseCaseProvider.get(), getUserDetailsUseCaseProvider.get(), syncUserUseCaseProvider.get(), externalScopeProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * This is the static entry Dagger uses to obtain the factory. It only stores the providers.
   */
  public static ProfileViewModel_Factory create(
      Provider<GetHealthSupportStateUseCase> getHealthSupportStateUseCaseProvider,
      Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<SyncUserUseCase> syncUserUseCaseProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ProfileViewModel_Factory(getHealthSupportStateUseCaseProvider, hasPairedDevicesUseCaseProvider, getUserDetailsUseCaseProvider, syncUserUseCaseProvider, externalScopeProvider, ioDispatcherProvider);
  }

  /**
   * Skips the providers for callers that already hold all six values. It passes them straight to
   * the constructor without checks, so a null argument reaches the view model unchanged.
   */
  public static ProfileViewModel newInstance(GetHealthSupportStateUseCase getHealthSupportStateUseCase,
      HasPairedDevicesUseCase hasPairedDevicesUseCase,
      GetUserDetailsUseCase getUserDetailsUseCase, SyncUserUseCase syncUserUseCase,
      CoroutineScope externalScope, CoroutineDispatcher ioDispatcher) {
    return new ProfileViewModel(getHealthSupportStateUseCase, hasPairedDevicesUseCase, getUserDetailsUseCase, syncUserUseCase, externalScope, ioDispatcher);
  }
}
