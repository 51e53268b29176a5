/*
 * Supplies a LocationTrackingRepository by resolving an Android LocationManager, a
 * CoroutineDispatcher and an AppLogger and handing them to
 * LocationTrackingRepositoryModule.INSTANCE. The constructor and create() only keep the providers.
 * get() resolves them in order and delegates to the static provideLocationTrackingRepository,
 * which is also usable with ready-made instances.
 */
package app.ixsaria.android.di;

import android.location.LocationManager;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.repositories.LocationTrackingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LocationTrackingRepositoryModule_ProvideLocationTrackingRepositoryFactory implements Factory<LocationTrackingRepository> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AppLogger> loggerProvider;

  public LocationTrackingRepositoryModule_ProvideLocationTrackingRepositoryFactory(
      Provider<LocationManager> locationManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<AppLogger> loggerProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocationTrackingRepository get() {
    // The LocationManager is requested first. If its provider throws, the dispatcher and logger
    // are never requested.
    return provideLocationTrackingRepository(locationManagerProvider.get(), dispatcherProvider.get(), loggerProvider.get());
  }

  public static LocationTrackingRepositoryModule_ProvideLocationTrackingRepositoryFactory create(
      Provider<LocationManager> locationManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<AppLogger> loggerProvider) {
    return new LocationTrackingRepositoryModule_ProvideLocationTrackingRepositoryFactory(locationManagerProvider, dispatcherProvider, loggerProvider);
  }

  public static LocationTrackingRepository provideLocationTrackingRepository(
      LocationManager locationManager, CoroutineDispatcher dispatcher, AppLogger logger) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(LocationTrackingRepositoryModule.INSTANCE.provideLocationTrackingRepository(locationManager, dispatcher, logger));
  }
}
