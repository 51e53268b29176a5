/*
 * Builds FindMyHearingAidsViewModel from sixteen dependencies, each held behind a Provider so that
 * no value is fetched until a ViewModel is requested. create wraps the providers in a factory, get
 * pulls one value from every provider and hands them to newInstance, and newInstance calls the
 * ViewModel constructor with those values in the same fixed order. The factory holds no state
 * besides the providers, so every get call yields a new ViewModel. Whether the dependencies
 * themselves are shared between ViewModels depends on how each provider is bound.
 */
package app.ixsaria.android.ui.devices.hifinder;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.hifinder.ChangeFindMyHearingAidsStateUseCase;
import app.ixsaria.domain.usecases.hifinder.GetLatLngToAddressMapForDisconnectedHisUseCase;
import app.ixsaria.domain.usecases.location.GetDeviceCurrentLocationUseCase;
import app.ixsaria.domain.usecases.location.GetHisLocationUseCase;
import app.ixsaria.domain.usecases.location.RemoveStoredHisLocationUseCase;
import app.ixsaria.domain.usecases.location.SaveLocationForConnectedHisUseCase;
import app.ixsaria.domain.usecases.location.TrackLocationStateUseCase;
import app.ixsaria.domain.usecases.location.UnsubscribeFromLocationUpdatesUseCase;
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase;
import app.ixsaria.domain.usecases.rssi.GetRssiValueUseCase;
import app.ixsaria.domain.usecases.rssi.StartObservingRssiForSelectedHiUseCase;
import app.ixsaria.domain.usecases.rssi.StopObservingActiveRssiUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Because it implements Factory, the dependency graph can use this class as a Provider of the
 * ViewModel and call get each time it needs an instance.
 */
public final class FindMyHearingAidsViewModel_Factory implements Factory<FindMyHearingAidsViewModel> {
  /**
   * Each field keeps the provider for one ViewModel constructor parameter. The fields, the
   * constructor, create, get and newInstance all list them in the same order, and that order has
   * to follow the ViewModel constructor whenever a parameter is added, removed or moved.
   */
  private final Provider<ChangeFindMyHearingAidsStateUseCase> changeFindMyHearingAidsStateUseCaseProvider;

  private final Provider<TrackLocationStateUseCase> trackLocationStateUseCaseProvider;

  private final Provider<RemoveStoredHisLocationUseCase> removeStoredHisLocationUseCaseProvider;

  private final Provider<UnsubscribeFromLocationUpdatesUseCase> unsubscribeFromLocationUpdatesUseCaseProvider;

  private final Provider<StartObservingRssiForSelectedHiUseCase> startObservingRssiForSelectedHiUseCaseProvider;

  private final Provider<StopObservingActiveRssiUseCase> stopObservingActiveRssiUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<GetHisLocationUseCase> getHisLocationUseCaseProvider;

  private final Provider<GetLatLngToAddressMapForDisconnectedHisUseCase> getLatLngToAddressMapForDisconnectedHisUseCaseProvider;

  private final Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider;

  private final Provider<GetDeviceCurrentLocationUseCase> getDeviceCurrentLocationUseCaseProvider;

  private final Provider<SaveLocationForConnectedHisUseCase> saveLocationForConnectedHisUseCaseProvider;

  private final Provider<GetRssiValueUseCase> getRssiValueUseCaseProvider;

  /**
   * Holds the provider for GetAdvancedHiStateUseCase even though its name drops the Get prefix,
   * which matches the advancedHiStateUseCase parameter of newInstance.
   */
  private final Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider;

  /**
   * Typed only as CoroutineDispatcher, so the dispatcher that arrives is chosen by whatever
   * binding supplies this provider, not by this class.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AppLogger> loggerProvider;

  /**
   * Only stores the providers, without calling them or checking them for null. Building the
   * factory therefore creates no dependency, and a null provider fails with a NullPointerException
   * only later, when get runs.
   */
  public FindMyHearingAidsViewModel_Factory(
      Provider<ChangeFindMyHearingAidsStateUseCase> changeFindMyHearingAidsStateUseCaseProvider,
      Provider<TrackLocationStateUseCase> trackLocationStateUseCaseProvider,
      Provider<RemoveStoredHisLocationUseCase> removeStoredHisLocationUseCaseProvider,
      Provider<UnsubscribeFromLocationUpdatesUseCase> unsubscribeFromLocationUpdatesUseCaseProvider,
      Provider<StartObservingRssiForSelectedHiUseCase> startObservingRssiForSelectedHiUseCaseProvider,
      Provider<StopObservingActiveRssiUseCase> stopObservingActiveRssiUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<GetHisLocationUseCase> getHisLocationUseCaseProvider,
      Provider<GetLatLngToAddressMapForDisconnectedHisUseCase> getLatLngToAddressMapForDisconnectedHisUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetDeviceCurrentLocationUseCase> getDeviceCurrentLocationUseCaseProvider,
      Provider<SaveLocationForConnectedHisUseCase> saveLocationForConnectedHisUseCaseProvider,
      Provider<GetRssiValueUseCase> getRssiValueUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<AppLogger> loggerProvider) {
    this.changeFindMyHearingAidsStateUseCaseProvider = changeFindMyHearingAidsStateUseCaseProvider;
    this.trackLocationStateUseCaseProvider = trackLocationStateUseCaseProvider;
    this.removeStoredHisLocationUseCaseProvider = removeStoredHisLocationUseCaseProvider;
    this.unsubscribeFromLocationUpdatesUseCaseProvider = unsubscribeFromLocationUpdatesUseCaseProvider;
    this.startObservingRssiForSelectedHiUseCaseProvider = startObservingRssiForSelectedHiUseCaseProvider;
    this.stopObservingActiveRssiUseCaseProvider = stopObservingActiveRssiUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.getHisLocationUseCaseProvider = getHisLocationUseCaseProvider;
    this.getLatLngToAddressMapForDisconnectedHisUseCaseProvider = getLatLngToAddressMapForDisconnectedHisUseCaseProvider;
    this.getPairedHiGroupUseCaseProvider = getPairedHiGroupUseCaseProvider;
    this.getDeviceCurrentLocationUseCaseProvider = getDeviceCurrentLocationUseCaseProvider;
    this.saveLocationForConnectedHisUseCaseProvider = saveLocationForConnectedHisUseCaseProvider;
    this.getRssiValueUseCaseProvider = getRssiValueUseCaseProvider;
    this.advancedHiStateUseCaseProvider = advancedHiStateUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Every call builds a fresh ViewModel, since nothing is cached here between calls.
   */
  @Override
  public FindMyHearingAidsViewModel get() {
    // Java evaluates arguments left to right, so the providers are called once each in declaration
    // order, from the change-state use case through to the logger. If one provider throws, the
    // later ones are never called and no ViewModel is built.
    return newInstance(changeFindMyHearingAidsStateUseCaseProvider.get(), trackLocationStateUseCaseProvider.get(), removeStoredHisLocationUseCaseProvider.get(), unsubscribeFromLocationUpdatesUseCaseProvider.get(), startObservingRssiForSelectedHiUseCaseProvider.get(), stopObservingActiveRssiUseCaseProvider.get(), eventLoggerProvider.get(), getHisLocationUseCaseProvider.get(), getLatLngToAddressMapForDisconnectedHisUseCaseProvider.get(), getPairedHiGroupUseCaseProvider.get(), getDeviceCurrentLocationUseCaseProvider.get(), saveLocationForConnectedHisUseCaseProvider.get(), getRssiValueUseCaseProvider.get(), advancedHiStateUseCaseProvider.get(), ioDispatcherProvider.get(), loggerProvider.get());
  }

  /**
   * Static entry point that wraps the sixteen providers in a new factory. It adds nothing over the
   * constructor, and each call returns a separate factory instance.
   */
  public static FindMyHearingAidsViewModel_Factory create(
      Provider<ChangeFindMyHearingAidsStateUseCase> changeFindMyHearingAidsStateUseCaseProvider,
      Provider<TrackLocationStateUseCase> trackLocationStateUseCaseProvider,
      Provider<RemoveStoredHisLocationUseCase> removeStoredHisLocationUseCaseProvider,
      Provider<UnsubscribeFromLocationUpdatesUseCase> unsubscribeFromLocationUpdatesUseCaseProvider,
      Provider<StartObservingRssiForSelectedHiUseCase> startObservingRssiForSelectedHiUseCaseProvider,
      Provider<StopObservingActiveRssiUseCase> stopObservingActiveRssiUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<GetHisLocationUseCase> getHisLocationUseCaseProvider,
      Provider<GetLatLngToAddressMapForDisconnectedHisUseCase> getLatLngToAddressMapForDisconnectedHisUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetDeviceCurrentLocationUseCase> getDeviceCurrentLocationUseCaseProvider,
      Provider<SaveLocationForConnectedHisUseCase> saveLocationForConnectedHisUseCaseProvider,
      Provider<GetRssiValueUseCase> getRssiValueUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<AppLogger> loggerProvider) {
    return new FindMyHearingAidsViewModel_Factory(changeFindMyHearingAidsStateUseCaseProvider, trackLocationStateUseCaseProvider, removeStoredHisLocationUseCaseProvider, unsubscribeFromLocationUpdatesUseCaseProvider, startObservingRssiForSelectedHiUseCaseProvider, stopObservingActiveRssiUseCaseProvider, eventLoggerProvider, getHisLocationUseCaseProvider, getLatLngToAddressMapForDisconnectedHisUseCaseProvider, getPairedHiGroupUseCaseProvider, getDeviceCurrentLocationUseCaseProvider, saveLocationForConnectedHisUseCaseProvider, getRssiValueUseCaseProvider, advancedHiStateUseCaseProvider, ioDispatcherProvider, loggerProvider);
  }

  /**
   * Builds the ViewModel directly from ready instances, skipping the providers entirely, so a
   * caller that already holds every dependency can construct one without a factory. get also
   * routes through this method, which keeps the constructor call in one place.
   */
  public static FindMyHearingAidsViewModel newInstance(
      ChangeFindMyHearingAidsStateUseCase changeFindMyHearingAidsStateUseCase,
      TrackLocationStateUseCase trackLocationStateUseCase,
      RemoveStoredHisLocationUseCase removeStoredHisLocationUseCase,
      UnsubscribeFromLocationUpdatesUseCase unsubscribeFromLocationUpdatesUseCase,
      StartObservingRssiForSelectedHiUseCase startObservingRssiForSelectedHiUseCase,
      StopObservingActiveRssiUseCase stopObservingActiveRssiUseCase, EventLogger eventLogger,
      GetHisLocationUseCase getHisLocationUseCase,
      GetLatLngToAddressMapForDisconnectedHisUseCase getLatLngToAddressMapForDisconnectedHisUseCase,
      GetPairedHiGroupUseCase getPairedHiGroupUseCase,
      GetDeviceCurrentLocationUseCase getDeviceCurrentLocationUseCase,
      SaveLocationForConnectedHisUseCase saveLocationForConnectedHisUseCase,
      GetRssiValueUseCase getRssiValueUseCase, GetAdvancedHiStateUseCase advancedHiStateUseCase,
      CoroutineDispatcher ioDispatcher, AppLogger logger) {
    // Passes the values positionally in the order they were received, so the ViewModel constructor
    // must declare its parameters in exactly this order.
    return new FindMyHearingAidsViewModel(changeFindMyHearingAidsStateUseCase, trackLocationStateUseCase, removeStoredHisLocationUseCase, unsubscribeFromLocationUpdatesUseCase, startObservingRssiForSelectedHiUseCase, stopObservingActiveRssiUseCase, eventLogger, getHisLocationUseCase, getLatLngToAddressMapForDisconnectedHisUseCase, getPairedHiGroupUseCase, getDeviceCurrentLocationUseCase, saveLocationForConnectedHisUseCase, getRssiValueUseCase, advancedHiStateUseCase, ioDispatcher, logger);
  }
}
