/*
 * Builds LegalDataLoggingViewModel for Dagger from four providers: an accept and a reset
 * content-version use case, a coroutine dispatcher and an outer coroutine scope. create only
 * stores the providers. get resolves each of them and passes the values to newInstance, which
 * calls the constructor. Each get therefore returns a new ViewModel.
 */
package app.ixsaria.android.ui.account.legalconsent;

import app.ixsaria.domain.usecases.account.legalconsent.AcceptContentVersionUseCase;
import app.ixsaria.domain.usecases.account.legalconsent.ResetContentVersionUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class LegalDataLoggingViewModel_Factory implements Factory<LegalDataLoggingViewModel> {
  private final Provider<AcceptContentVersionUseCase> acceptContentVersionUseCaseProvider;

  private final Provider<ResetContentVersionUseCase> resetContentVersionUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Scope handed to the ViewModel unchanged. How long it lives depends on the binding that
   * supplies it.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  public LegalDataLoggingViewModel_Factory(
      Provider<AcceptContentVersionUseCase> acceptContentVersionUseCaseProvider,
      Provider<ResetContentVersionUseCase> resetContentVersionUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.acceptContentVersionUseCaseProvider = acceptContentVersionUseCaseProvider;
    this.resetContentVersionUseCaseProvider = resetContentVersionUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  /**
   * Providers are read left to right, in constructor order. If one throws, no ViewModel is
   * created.
   */
  @Override
  public LegalDataLoggingViewModel get() {
    return newInstance(acceptContentVersionUseCaseProvider.get(), resetContentVersionUseCaseProvider.get(), ioDispatcherProvider.get(), externalScopeProvider.get());
  }

  public static LegalDataLoggingViewModel_Factory create(
      Provider<AcceptContentVersionUseCase> acceptContentVersionUseCaseProvider,
      Provider<ResetContentVersionUseCase> resetContentVersionUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new LegalDataLoggingViewModel_Factory(acceptContentVersionUseCaseProvider, resetContentVersionUseCaseProvider, ioDispatcherProvider, externalScopeProvider);
  }

  /**
   * Static, so code that already holds the values can construct the ViewModel without providers.
   * The parameter order must match the constructor.
   */
  public static LegalDataLoggingViewModel newInstance(
      AcceptContentVersionUseCase acceptContentVersionUseCase,
      ResetContentVersionUseCase resetContentVersionUseCase, CoroutineDispatcher ioDispatcher,
      CoroutineScope externalScope) {
    return new LegalDataLoggingViewModel(acceptContentVersionUseCase, resetContentVersionUseCase, ioDispatcher, externalScope);
  }
}
