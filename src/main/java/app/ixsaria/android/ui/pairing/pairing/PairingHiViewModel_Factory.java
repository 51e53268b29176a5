/*
 * Builds PairingHiViewModel instances from fourteen providers: ten use cases, an IO
 * CoroutineDispatcher, an external CoroutineScope, an EventLogger and the SavedStateHandle. The
 * constructor or create() only stores the providers. Each get() call asks all fourteen for a value
 * and passes the values in a fixed order to newInstance, which calls the view model's constructor.
 * get() creates a new view model every time and this class keeps no instance. newInstance can also
 * be called directly with objects that are already built, skipping the providers.
 */
package app.ixsaria.android.ui.pairing.pairing;

import androidx.lifecycle.SavedStateHandle;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.background.SetupBackgroundOperationsUseCase;
import app.ixsaria.domain.usecases.componentManager.SetHiManagerModeUseCase;
import app.ixsaria.domain.usecases.configuration.GetBluetoothClassicFeaturesStatusUseCase;
import app.ixsaria.domain.usecases.configuration.SyncHiInformationUseCase;
import app.ixsaria.domain.usecases.discovery.GetSelectedDiscoveredHiGroupUseCase;
import app.ixsaria.domain.usecases.health.sync.SetupUploadHealthRecordsUseCase;
import app.ixsaria.domain.usecases.monitoring.ScheduleMonitoringDataLoggingNotTriggeredEventUseCase;
import app.ixsaria.domain.usecases.pairing.GetHiGroupPairingResponseUseCase;
import app.ixsaria.domain.usecases.pairing.SetNewPairingFlagUseCase;
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * As a Dagger Factory, this object can be held by any binding that needs a PairingHiViewModel,
 * which then calls get() whenever it wants a fresh instance.
 */
public final class PairingHiViewModel_Factory implements Factory<PairingHiViewModel> {
  /**
   * Each field holds a provider rather than a value, so resolution waits until get(); all fields
   * are final and set once in the constructor.
   */
  private final Provider<SetHiManagerModeUseCase> setHiManagerModeUseCaseProvider;

  private final Provider<GetHiGroupPairingResponseUseCase> getHiGroupPairingResponseUseCaseProvider;

  private final Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider;

  private final Provider<SetupBackgroundOperationsUseCase> setupBackgroundOperationsUseCaseProvider;

  private final Provider<SetupUploadHealthRecordsUseCase> setupUploadHealthRecordsUseCaseProvider;

  private final Provider<SetNewPairingFlagUseCase> setNewPairingFlagUseCaseProvider;

  private final Provider<SyncHiInformationUseCase> syncHiInformationUseCaseProvider;

  private final Provider<ScheduleMonitoringDataLoggingNotTriggeredEventUseCase> scheduleMonitoringDataLoggingNotTriggeredEventUseCaseProvider;

  private final Provider<GetBluetoothClassicFeaturesStatusUseCase> getBluetoothClassicFeaturesStatusUseCaseProvider;

  private final Provider<GetSelectedDiscoveredHiGroupUseCase> getSelectedDiscoveredHiGroupUseCaseProvider;

  /**
   * The names io and external describe intent only; the types are plain CoroutineDispatcher and
   * CoroutineScope, so the instances that arrive depend entirely on the bindings that feed these
   * providers.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * SavedStateHandle is read through a provider like every other argument, so a handle must be
   * obtainable at the moment get() is called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * All fourteen parameter types are distinct, and Provider generics do not convert into one
   * another, so passing two providers in the wrong order fails to compile instead of silently
   * swapping dependencies.
   */
  public PairingHiViewModel_Factory(
      Provider<SetHiManagerModeUseCase> setHiManagerModeUseCaseProvider,
      Provider<GetHiGroupPairingResponseUseCase> getHiGroupPairingResponseUseCaseProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<SetupBackgroundOperationsUseCase> setupBackgroundOperationsUseCaseProvider,
      Provider<SetupUploadHealthRecordsUseCase> setupUploadHealthRecordsUseCaseProvider,
      Provider<SetNewPairingFlagUseCase> setNewPairingFlagUseCaseProvider,
      Provider<SyncHiInformationUseCase> syncHiInformationUseCaseProvider,
      Provider<ScheduleMonitoringDataLoggingNotTriggeredEventUseCase> scheduleMonitoringDataLoggingNotTriggeredEventUseCaseProvider,
      Provider<GetBluetoothClassicFeaturesStatusUseCase> getBluetoothClassicFeaturesStatusUseCaseProvider,
      Provider<GetSelectedDiscoveredHiGroupUseCase> getSelectedDiscoveredHiGroupUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider, Provider<EventLogger> eventLoggerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.setHiManagerModeUseCaseProvider = setHiManagerModeUseCaseProvider;
    this.getHiGroupPairingResponseUseCaseProvider = getHiGroupPairingResponseUseCaseProvider;
    this.removeDeviceUseCaseProvider = removeDeviceUseCaseProvider;
    this.setupBackgroundOperationsUseCaseProvider = setupBackgroundOperationsUseCaseProvider;
    this.setupUploadHealthRecordsUseCaseProvider = setupUploadHealthRecordsUseCaseProvider;
    this.setNewPairingFlagUseCaseProvider = setNewPairingFlagUseCaseProvider;
    this.syncHiInformationUseCaseProvider = syncHiInformationUseCaseProvider;
    this.scheduleMonitoringDataLoggingNotTriggeredEventUseCaseProvider = scheduleMonitoringDataLoggingNotTriggeredEventUseCaseProvider;
    this.getBluetoothClassicFeaturesStatusUseCaseProvider = getBluetoothClassicFeaturesStatusUseCaseProvider;
    this.getSelectedDiscoveredHiGroupUseCaseProvider = getSelectedDiscoveredHiGroupUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PairingHiViewModel get() {
    // Java evaluates these arguments left to right, so the providers are called in declaration
    // order; if any of them throws, no view model is created and the exception reaches the caller
    // of get().
    return newInstance(setHiManagerModeUseCaseProvider.get(), getHiGroupPairingResponseUseCaseProvider.get(), removeDeviceUseCaseProvider.get(), setupBackgroundOperationsUseCaseProvider.get(), setupUploadHealthRecordsUseCaseProvider.get(), setNewPairingFlagUseCaseProvider.get(), syncHiInformationUseCaseProvider.get(), scheduleMonitoringDataLoggingNotTriggeredEventUseCaseProvider.get(), getBluetoothClassicFeaturesStatusUseCaseProvider.get(), getSelectedDiscoveredHiGroupUseCaseProvider.get(), ioDispatcherProvider.get(), externalScopeProvider.get(), eventLoggerProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static shortcut that does the same as the constructor, giving callers one factory method that
   * matches create() on the other classes.
   */
  public static PairingHiViewModel_Factory create(
      Provider<SetHiManagerModeUseCase> setHiManagerModeUseCaseProvider,
      Provider<GetHiGroupPairingResponseUseCase> getHiGroupPairingResponseUseCaseProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<SetupBackgroundOperationsUseCase> setupBackgroundOperationsUseCaseProvider,
      Provider<SetupUploadHealthRecordsUseCase> setupUploadHealthRecordsUseCaseProvider,
      Provider<SetNewPairingFlagUseCase> setNewPairingFlagUseCaseProvider,
      Provider<SyncHiInformationUseCase> syncHiInformationUseCaseProvider,
      Provider<ScheduleMonitoringDataLoggingNotTriggeredEventUseCase> scheduleMonitoringDataLoggingNotTriggeredEventUseCaseProvider,
      Provider<GetBluetoothClassicFeaturesStatusUseCase> getBluetoothClassicFeaturesStatusUseCaseProvider,
      Provider<GetSelectedDiscoveredHiGroupUseCase> getSelectedDiscoveredHiGroupUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> externalScopeProvider, Provider<EventLogger> eventLoggerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PairingHiViewModel_Factory(setHiManagerModeUseCaseProvider, getHiGroupPairingResponseUseCaseProvider, removeDeviceUseCaseProvider, setupBackgroundOperationsUseCaseProvider, setupUploadHealthRecordsUseCaseProvider, setNewPairingFlagUseCaseProvider, syncHiInformationUseCaseProvider, scheduleMonitoringDataLoggingNotTriggeredEventUseCaseProvider, getBluetoothClassicFeaturesStatusUseCaseProvider, getSelectedDiscoveredHiGroupUseCaseProvider, ioDispatcherProvider, externalScopeProvider, eventLoggerProvider, savedStateHandleProvider);
  }

  /**
   * Takes resolved objects instead of providers, so a view model can be built outside the
   * injection graph, for example with fake use cases; it checks nothing and forwards every
   * argument unchanged.
   */
  public static PairingHiViewModel newInstance(SetHiManagerModeUseCase setHiManagerModeUseCase,
      GetHiGroupPairingResponseUseCase getHiGroupPairingResponseUseCase,
      RemoveDeviceUseCase removeDeviceUseCase,
      SetupBackgroundOperationsUseCase setupBackgroundOperationsUseCase,
      SetupUploadHealthRecordsUseCase setupUploadHealthRecordsUseCase,
      SetNewPairingFlagUseCase setNewPairingFlagUseCase,
      SyncHiInformationUseCase syncHiInformationUseCase,
      ScheduleMonitoringDataLoggingNotTriggeredEventUseCase scheduleMonitoringDataLoggingNotTriggeredEventUseCase,
      GetBluetoothClassicFeaturesStatusUseCase getBluetoothClassicFeaturesStatusUseCase,
      GetSelectedDiscoveredHiGroupUseCase getSelectedDiscoveredHiGroupUseCase,
      CoroutineDispatcher ioDispatcher, CoroutineScope externalScope, EventLogger eventLogger,
      SavedStateHandle savedStateHandle) {
    // The argument order must match the PairingHiViewModel constructor. Adding a dependency there
    // means adding a field, a constructor parameter, a create parameter, a get() argument and a
    // newInstance parameter here, each in the matching position.
    return new PairingHiViewModel(setHiManagerModeUseCase, getHiGroupPairingResponseUseCase, removeDeviceUseCase, setupBackgroundOperationsUseCase, setupUploadHealthRecordsUseCase, setNewPairingFlagUseCase, syncHiInformationUseCase, scheduleMonitoringDataLoggingNotTriggeredEventUseCase, getBluetoothClassicFeaturesStatusUseCase, getSelectedDiscoveredHiGroupUseCase, ioDispatcher, externalScope, eventLogger, savedStateHandle);
  }
}
