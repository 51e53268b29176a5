/*
 * Builds LowVolumeWarningViewModel instances for Dagger. get() reads the use case and the
 * coroutine dispatcher from their providers and hands them to newInstance, which calls the
 * constructor. create() builds the factory from the two providers, and the two final provider
 * references are its only state.
 */
package app.ixsaria.android.ui.home.lowvolumewarning;

import app.ixsaria.domain.usecases.basicremotecontrol.SetRiskOfNoiseDecreasingAcceptedUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LowVolumeWarningViewModel_Factory implements Factory<LowVolumeWarningViewModel> {
  private final Provider<SetRiskOfNoiseDecreasingAcceptedUseCase> setRiskOfNoiseDecreasingAcceptedUseCaseProvider;

  /**
   * Supplies the CoroutineDispatcher passed as the view model's second constructor argument. Which
   * dispatcher it is depends on the binding that provides it.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LowVolumeWarningViewModel_Factory(
      Provider<SetRiskOfNoiseDecreasingAcceptedUseCase> setRiskOfNoiseDecreasingAcceptedUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.setRiskOfNoiseDecreasingAcceptedUseCaseProvider = setRiskOfNoiseDecreasingAcceptedUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LowVolumeWarningViewModel get() {
    // Each call produces a new view model. The use case provider is read before the dispatcher
    // provider.
    return newInstance(setRiskOfNoiseDecreasingAcceptedUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static LowVolumeWarningViewModel_Factory create(
      Provider<SetRiskOfNoiseDecreasingAcceptedUseCase> setRiskOfNoiseDecreasingAcceptedUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LowVolumeWarningViewModel_Factory(setRiskOfNoiseDecreasingAcceptedUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Argument order follows the view model constructor, with the use case first and the dispatcher
   * second. Values pass through unchecked.
   */
  public static LowVolumeWarningViewModel newInstance(
      SetRiskOfNoiseDecreasingAcceptedUseCase setRiskOfNoiseDecreasingAcceptedUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new LowVolumeWarningViewModel(setRiskOfNoiseDecreasingAcceptedUseCase, ioDispatcher);
  }
}
