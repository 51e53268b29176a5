/*
 * Supplies a SaveCurrentHisLocationUseCase. get() reads the HiLocationInfoRepository, the
 * LocationTrackingRepository and the CoroutineDispatcher from their providers, in that order. It
 * passes them through the static method to SaveCurrentLocationUseCaseModule.INSTANCE. Nothing is
 * cached, so each get() repeats the provider reads and the module call.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.HiLocationInfoRepository;
import app.ixsaria.domain.repositories.LocationTrackingRepository;
import app.ixsaria.domain.usecases.location.SaveCurrentHisLocationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Because Factory extends Dagger's Provider, an instance can be passed wherever a Provider of
 * SaveCurrentHisLocationUseCase is expected.
 */
public final class SaveCurrentLocationUseCaseModule_ProvideSubscribeToDeviceLocationUpdatesUseCaseFactory implements Factory<SaveCurrentHisLocationUseCase> {
  private final Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider;

  private final Provider<LocationTrackingRepository> locationTackingRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SaveCurrentLocationUseCaseModule_ProvideSubscribeToDeviceLocationUpdatesUseCaseFactory(
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider,
      Provider<LocationTrackingRepository> locationTackingRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.hiLocationInfoRepositoryProvider = hiLocationInfoRepositoryProvider;
    this.locationTackingRepositoryProvider = locationTackingRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SaveCurrentHisLocationUseCase get() {
    // Arguments are evaluated left to right. An exception from an earlier provider means the later
    // providers and the module are never reached.
    return provideSubscribeToDeviceLocationUpdatesUseCase(hiLocationInfoRepositoryProvider.get(), locationTackingRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static SaveCurrentLocationUseCaseModule_ProvideSubscribeToDeviceLocationUpdatesUseCaseFactory create(
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider,
      Provider<LocationTrackingRepository> locationTackingRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SaveCurrentLocationUseCaseModule_ProvideSubscribeToDeviceLocationUpdatesUseCaseFactory(hiLocationInfoRepositoryProvider, locationTackingRepositoryProvider, dispatcherProvider);
  }

  public static SaveCurrentHisLocationUseCase provideSubscribeToDeviceLocationUpdatesUseCase(
      HiLocationInfoRepository hiLocationInfoRepository,
      LocationTrackingRepository locationTackingRepository, CoroutineDispatcher dispatcher) {
    // Preconditions.checkNotNullFromProvides throws NullPointerException if the module returns
    // null, so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(SaveCurrentLocationUseCaseModule.INSTANCE.provideSubscribeToDeviceLocationUpdatesUseCase(hiLocationInfoRepository, locationTackingRepository, dispatcher));
  }
}
