/*
 * Creates FdaUsaResidentViewModel instances for Dagger from two providers: a use case that accepts
 * a content version and an IO coroutine dispatcher. get() takes one value from each provider and
 * forwards them to newInstance. newInstance can also be called directly with values that are
 * already built.
 */
package app.ixsaria.android.ui.account.legalconsent;

import app.ixsaria.domain.usecases.account.legalconsent.AcceptContentVersionUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FdaUsaResidentViewModel_Factory implements Factory<FdaUsaResidentViewModel> {
  private final Provider<AcceptContentVersionUseCase> acceptContentVersionUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FdaUsaResidentViewModel_Factory(
      Provider<AcceptContentVersionUseCase> acceptContentVersionUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.acceptContentVersionUseCaseProvider = acceptContentVersionUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FdaUsaResidentViewModel get() {
    // Both providers are asked again on each call, so any sharing of the use case between view
    // models comes from its binding.
    return newInstance(acceptContentVersionUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static FdaUsaResidentViewModel_Factory create(
      Provider<AcceptContentVersionUseCase> acceptContentVersionUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FdaUsaResidentViewModel_Factory(acceptContentVersionUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Arguments go to the constructor in the same order: use case first, then dispatcher.
   */
  public static FdaUsaResidentViewModel newInstance(
      AcceptContentVersionUseCase acceptContentVersionUseCase, CoroutineDispatcher ioDispatcher) {
    return new FdaUsaResidentViewModel(acceptContentVersionUseCase, ioDispatcher);
  }
}
