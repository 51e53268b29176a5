/*
 * Builds VolumeControlViewModel instances for Dagger from six providers, one for each constructor
 * argument. The constructor and create only store the providers and resolve nothing. get resolves
 * all six providers and hands the values to newInstance, which calls the ViewModel constructor.
 * Code that already holds the six dependencies can call newInstance directly and skip the
 * providers.
 */
package app.ixsaria.android.ui.home.volume;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.DualVolumeModeAggregateUseCase;
import app.ixsaria.domain.usecases.aggregates.HiBasicRemoteControlAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase;
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VolumeControlViewModel_Factory implements Factory<VolumeControlViewModel> {
  private final Provider<DualVolumeModeAggregateUseCase> dualVolumeModeAggregateUseCaseProvider;

  private final Provider<HiBasicRemoteControlAggregateUseCase> hiBasicRemoteControlAggregateUseCaseProvider;

  /**
   * Supplies the CoroutineDispatcher that reaches the ViewModel as its ioDispatcher argument,
   * third in the constructor's parameter list.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider;

  private final Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public VolumeControlViewModel_Factory(
      Provider<DualVolumeModeAggregateUseCase> dualVolumeModeAggregateUseCaseProvider,
      Provider<HiBasicRemoteControlAggregateUseCase> hiBasicRemoteControlAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.dualVolumeModeAggregateUseCaseProvider = dualVolumeModeAggregateUseCaseProvider;
    this.hiBasicRemoteControlAggregateUseCaseProvider = hiBasicRemoteControlAggregateUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.removeDeviceUseCaseProvider = removeDeviceUseCaseProvider;
    this.getActiveProgramNameUseCaseProvider = getActiveProgramNameUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Resolves every provider again on each call, in field order, and builds a new ViewModel each
   * time; whether the dependencies themselves are new or shared depends on how those providers are
   * bound. If any provider throws, no ViewModel is built.
   */
  @Override
  public VolumeControlViewModel get() {
    return newInstance(dualVolumeModeAggregateUseCaseProvider.get(), hiBasicRemoteControlAggregateUseCaseProvider.get(), ioDispatcherProvider.get(), removeDeviceUseCaseProvider.get(), getActiveProgramNameUseCaseProvider.get(), eventLoggerProvider.get());
  }

  /**
   * Static twin of the constructor. The parameter order here, in the constructor and in
   * newInstance mirrors the ViewModel constructor's parameter list.
   */
  public static VolumeControlViewModel_Factory create(
      Provider<DualVolumeModeAggregateUseCase> dualVolumeModeAggregateUseCaseProvider,
      Provider<HiBasicRemoteControlAggregateUseCase> hiBasicRemoteControlAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new VolumeControlViewModel_Factory(dualVolumeModeAggregateUseCaseProvider, hiBasicRemoteControlAggregateUseCaseProvider, ioDispatcherProvider, removeDeviceUseCaseProvider, getActiveProgramNameUseCaseProvider, eventLoggerProvider);
  }

  /**
   * Passes its arguments straight to the ViewModel constructor with no checks, so whatever the
   * caller gives, including null, reaches the ViewModel unchanged.
   */
  public static VolumeControlViewModel newInstance(
      DualVolumeModeAggregateUseCase dualVolumeModeAggregateUseCase,
      HiBasicRemoteControlAggregateUseCase hiBasicRemoteControlAggregateUseCase,
      CoroutineDispatcher ioDispatcher, RemoveDeviceUseCase removeDeviceUseCase,
      GetActiveProgramNameUseCase getActiveProgramNameUseCase, EventLogger eventLogger) {
    return new VolumeControlViewModel(dualVolumeModeAggregateUseCase, hiBasicRemoteControlAggregateUseCase, ioDispatcher, removeDeviceUseCase, getActiveProgramNameUseCase, eventLogger);
  }
}
