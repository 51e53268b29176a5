/*
 * Builds GlobalLocationStatusManager from a LocationManager provider. get resolves the provider on
 * every call and passes the result to newInstance, which calls the constructor, so each get yields
 * a new manager object.
 */
package app.ixsaria.android.ui.pairing;

import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GlobalLocationStatusManager_Factory implements Factory<GlobalLocationStatusManager> {
  private final Provider<LocationManager> locationManagerProvider;

  public GlobalLocationStatusManager_Factory(Provider<LocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public GlobalLocationStatusManager get() {
    return newInstance(locationManagerProvider.get());
  }

  public static GlobalLocationStatusManager_Factory create(
      Provider<LocationManager> locationManagerProvider) {
    return new GlobalLocationStatusManager_Factory(locationManagerProvider);
  }

  /**
   * Lets callers that already hold a LocationManager build the manager without going through a
   * provider.
   */
  public static GlobalLocationStatusManager newInstance(LocationManager locationManager) {
    return new GlobalLocationStatusManager(locationManager);
  }
}
