/*
 * Builds LegalConsentTermsViewModel for Dagger from four providers: an accept and a reset
 * content-version use case, a coroutine dispatcher and an outer coroutine scope. create only
 * stores the providers. get resolves each of them and hands the values to newInstance, which calls
 * the constructor. Each get therefore yields a new ViewModel.
 */
package app.ixsaria.android.ui.account.legalconsent;

import app.ixsaria.domain.usecases.account.legalconsent.AcceptContentVersionUseCase;
import app.ixsaria.domain.usecases.account.legalconsent.ResetContentVersionUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class LegalConsentTermsViewModel_Factory implements Factory<LegalConsentTermsViewModel> {
  private final Provider<AcceptContentVersionUseCase> acceptContentVersionUseCaseProvider;

  private final Provider<ResetContentVersionUseCase> resetContentVersionUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Scope passed through to the ViewModel unchanged. Its lifetime is set by whatever binding
   * supplies it, not by this factory.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  public LegalConsentTermsViewModel_Factory(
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
   * Providers are read left to right, in constructor order. If one throws, no ViewModel is built.
   */
  @Override
  public LegalConsentTermsViewModel get() {
    return newInstance(acceptContentVersionUseCaseProvider.get(), resetContentVersionUseCaseProvider.get(), ioDispatcherProvider.get(), externalScopeProvider.get());
  }

  public static LegalConsentTermsViewModel_Factory create(
      Provider<AcceptContentVersionUseCase> acceptContentVersionUseCaseProvider,
      Provider<ResetContentVersionUseCase> resetContentVersionUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new LegalConsentTermsViewModel_Factory(acceptContentVersionUseCaseProvider, resetContentVersionUseCaseProvider, ioDispatcherProvider, externalScopeProvider);
  }

  /**
   * Static, so code that already holds the four values can build the ViewModel without providers.
   * The parameter order must match the constructor.
   */
  public static LegalConsentTermsViewModel newInstance(
      AcceptContentVersionUseCase acceptContentVersionUseCase,
      ResetContentVersionUseCase resetContentVersionUseCase, CoroutineDispatcher ioDispatcher,
      CoroutineScope externalScope) {
    return new LegalConsentTermsViewModel(acceptContentVersionUseCase, resetContentVersionUseCase, ioDispatcher, externalScope);
  }
}
