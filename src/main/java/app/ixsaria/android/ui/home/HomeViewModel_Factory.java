/*
 * Creates HomeViewModel instances for Dagger from four providers: three use cases and a
 * CoroutineDispatcher. The constructor stores the providers. get resolves all four on each call
 * and passes them to newInstance, which calls the HomeViewModel constructor with the arguments in
 * the same order. The binding behind ioDispatcherProvider decides which dispatcher the view model
 * receives, since the view model does not pick one itself.
 */
package app.ixsaria.android.ui.home;

import app.ixsaria.domain.usecases.intro.IsRiskOfNoiseDecreasingNotAcceptedUseCase;
import app.ixsaria.domain.usecases.monitoring.WaitUntilPairedHisTypeResultIsSetUseCase;
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider;

  private final Provider<IsRiskOfNoiseDecreasingNotAcceptedUseCase> isRiskOfNoiseDecreasingNotAcceptedUseCaseProvider;

  private final Provider<WaitUntilPairedHisTypeResultIsSetUseCase> waitUntilPairedHisTypeResultIsSetUseCaseProvider;

  /**
   * Supplies the value passed to the view model as ioDispatcher; which dispatcher it is depends on
   * the binding that feeds this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HomeViewModel_Factory(Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<IsRiskOfNoiseDecreasingNotAcceptedUseCase> isRiskOfNoiseDecreasingNotAcceptedUseCaseProvider,
      Provider<WaitUntilPairedHisTypeResultIsSetUseCase> waitUntilPairedHisTypeResultIsSetUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.hasPairedDevicesUseCaseProvider = hasPairedDevicesUseCaseProvider;
    this.isRiskOfNoiseDecreasingNotAcceptedUseCaseProvider = isRiskOfNoiseDecreasingNotAcceptedUseCaseProvider;
    this.waitUntilPairedHisTypeResultIsSetUseCaseProvider = waitUntilPairedHisTypeResultIsSetUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Reads all four providers on every call, in field order, so each call yields a new
   * HomeViewModel, and a provider that throws prevents construction.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(hasPairedDevicesUseCaseProvider.get(), isRiskOfNoiseDecreasingNotAcceptedUseCaseProvider.get(), waitUntilPairedHisTypeResultIsSetUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Wraps the four providers in a new factory without calling any of them.
   */
  public static HomeViewModel_Factory create(
      Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<IsRiskOfNoiseDecreasingNotAcceptedUseCase> isRiskOfNoiseDecreasingNotAcceptedUseCaseProvider,
      Provider<WaitUntilPairedHisTypeResultIsSetUseCase> waitUntilPairedHisTypeResultIsSetUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HomeViewModel_Factory(hasPairedDevicesUseCaseProvider, isRiskOfNoiseDecreasingNotAcceptedUseCaseProvider, waitUntilPairedHisTypeResultIsSetUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Builds a HomeViewModel from values that are already resolved, skipping the providers; the
   * parameter order must stay aligned with the HomeViewModel constructor.
   */
  public static HomeViewModel newInstance(HasPairedDevicesUseCase hasPairedDevicesUseCase,
      IsRiskOfNoiseDecreasingNotAcceptedUseCase isRiskOfNoiseDecreasingNotAcceptedUseCase,
      WaitUntilPairedHisTypeResultIsSetUseCase waitUntilPairedHisTypeResultIsSetUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new HomeViewModel(hasPairedDevicesUseCase, isRiskOfNoiseDecreasingNotAcceptedUseCase, waitUntilPairedHisTypeResultIsSetUseCase, ioDispatcher);
  }
}
