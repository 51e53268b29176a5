/*
 * Builds HiProgramViewModel instances for Dagger. The constructor, or create(), only stores one
 * Provider per dependency. Each get() call pulls a value from all seven providers and hands them
 * to newInstance, which runs the view model constructor. The factory keeps no state beyond its
 * providers, so two get() calls give two distinct view models whose dependencies are whatever the
 * providers return at that time. Providers are read only inside get(), never at construction, so
 * the factory can exist before its dependencies are ready, provided they are ready by the first
 * get().
 */
package app.ixsaria.android.ui.home.programs;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.BroadcastAudioAggregateUseCase;
import app.ixsaria.domain.usecases.aggregates.HiBasicRemoteControlAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase;
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase;
import app.ixsaria.domain.usecases.rut.IsActiveProgramBasedOnDnnUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HiProgramViewModel_Factory implements Factory<HiProgramViewModel> {
  /**
   * Providers are held rather than values, so each dependency is resolved at get() time, once per
   * view model built; all seven fields are final and assigned only in the constructor.
   */
  private final Provider<HiBasicRemoteControlAggregateUseCase> hiBasicRemoteControlAggregateUseCaseProvider;

  private final Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider;

  private final Provider<IsActiveProgramBasedOnDnnUseCase> isActiveProgramBasedOnDnnUseCaseProvider;

  private final Provider<BroadcastAudioAggregateUseCase> broadcastAudioAggregateUseCaseProvider;

  /**
   * The dispatcher arrives under the ioDispatcher parameter, but this Provider type alone does not
   * fix which dispatcher it is; that comes from the binding behind the provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public HiProgramViewModel_Factory(
      Provider<HiBasicRemoteControlAggregateUseCase> hiBasicRemoteControlAggregateUseCaseProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider,
      Provider<IsActiveProgramBasedOnDnnUseCase> isActiveProgramBasedOnDnnUseCaseProvider,
      Provider<BroadcastAudioAggregateUseCase> broadcastAudioAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.hiBasicRemoteControlAggregateUseCaseProvider = hiBasicRemoteControlAggregateUseCaseProvider;
    this.getProgramNameUseCaseProvider = getProgramNameUseCaseProvider;
    this.isActiveProgramBasedOnDnnUseCaseProvider = isActiveProgramBasedOnDnnUseCaseProvider;
    this.broadcastAudioAggregateUseCaseProvider = broadcastAudioAggregateUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.removeDeviceUseCaseProvider = removeDeviceUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public HiProgramViewModel get() {
    // Each provider is called exactly once, left to right, so a provider that throws stops
    // construction before any view model exists; the argument order must match the newInstance
    // parameters.
    return newInstance(hiBasicRemoteControlAggregateUseCaseProvider.get(), getProgramNameUseCaseProvider.get(), isActiveProgramBasedOnDnnUseCaseProvider.get(), broadcastAudioAggregateUseCaseProvider.get(), ioDispatcherProvider.get(), removeDeviceUseCaseProvider.get(), eventLoggerProvider.get());
  }

  /**
   * Returns a new factory on every call, with the same effect as the public constructor.
   */
  public static HiProgramViewModel_Factory create(
      Provider<HiBasicRemoteControlAggregateUseCase> hiBasicRemoteControlAggregateUseCaseProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider,
      Provider<IsActiveProgramBasedOnDnnUseCase> isActiveProgramBasedOnDnnUseCaseProvider,
      Provider<BroadcastAudioAggregateUseCase> broadcastAudioAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new HiProgramViewModel_Factory(hiBasicRemoteControlAggregateUseCaseProvider, getProgramNameUseCaseProvider, isActiveProgramBasedOnDnnUseCaseProvider, broadcastAudioAggregateUseCaseProvider, ioDispatcherProvider, removeDeviceUseCaseProvider, eventLoggerProvider);
  }

  public static HiProgramViewModel newInstance(
      HiBasicRemoteControlAggregateUseCase hiBasicRemoteControlAggregateUseCase,
      GetProgramNameUseCase getProgramNameUseCase,
      IsActiveProgramBasedOnDnnUseCase isActiveProgramBasedOnDnnUseCase,
      BroadcastAudioAggregateUseCase broadcastAudioAggregateUseCase,
      CoroutineDispatcher ioDispatcher, RemoveDeviceUseCase removeDeviceUseCase,
      EventLogger eventLogger) {
    return new HiProgramViewModel(hiBasicRemoteControlAggregateUseCase, getProgramNameUseCase, isActiveProgramBasedOnDnnUseCase, broadcastAudioAggregateUseCase, ioDispatcher, removeDeviceUseCase, eventLogger);
  }
}
