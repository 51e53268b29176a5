/*
 * Maps a GalvemexMobile instance to its ConnectionService through ConnectionServiceModule, with
 * that instance as the only dependency.
 */
package app.ixsaria.android.di;

import com.galvemex.mobilesdk.GalvemexMobile;
import com.galvemex.mobilesdk.services.connection.ConnectionService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the ConnectionService obtained from GalvemexMobile. Each get() resolves GalvemexMobile and
 * asks the module again.
 */
public final class ConnectionServiceModule_ProvideConnectionServiceFactory implements Factory<ConnectionService> {
  private final Provider<GalvemexMobile> galvemexMobileProvider;

  public ConnectionServiceModule_ProvideConnectionServiceFactory(
      Provider<GalvemexMobile> galvemexMobileProvider) {
    this.galvemexMobileProvider = galvemexMobileProvider;
  }

  @Override
  public ConnectionService get() {
    return provideConnectionService(galvemexMobileProvider.get());
  }

  public static ConnectionServiceModule_ProvideConnectionServiceFactory create(
      Provider<GalvemexMobile> galvemexMobileProvider) {
    // Only wraps the provider; GalvemexMobile is not resolved until get().
    return new ConnectionServiceModule_ProvideConnectionServiceFactory(galvemexMobileProvider);
  }

  public static ConnectionService provideConnectionService(GalvemexMobile galvemexMobile) {
    // No not-null check is applied, so whatever the module returns reaches the caller unchanged.
    return ConnectionServiceModule.INSTANCE.provideConnectionService(galvemexMobile);
  }
}
