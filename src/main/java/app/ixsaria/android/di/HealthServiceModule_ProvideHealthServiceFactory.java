/*
 * Links the SDK entry object and pairing service to the health service. get() hands the two
 * resolved inputs to HealthServiceModule and returns its result.
 */
package app.ixsaria.android.di;

import com.galvemex.mobilesdk.GalvemexMobile;
import com.galvemex.mobilesdk.services.health.HealthService;
import com.galvemex.mobilesdk.services.pairing.PairingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies HealthService from GalvemexMobile and PairingService. Both are resolved on each get().
 */
public final class HealthServiceModule_ProvideHealthServiceFactory implements Factory<HealthService> {
  private final Provider<GalvemexMobile> galvemexMobileProvider;

  private final Provider<PairingService> pairingServiceProvider;

  public HealthServiceModule_ProvideHealthServiceFactory(Provider<GalvemexMobile> galvemexMobileProvider,
      Provider<PairingService> pairingServiceProvider) {
    this.galvemexMobileProvider = galvemexMobileProvider;
    this.pairingServiceProvider = pairingServiceProvider;
  }

  @Override
  public HealthService get() {
    // GalvemexMobile is resolved before PairingService, so any work those providers do happens in
    // that order.
    return provideHealthService(galvemexMobileProvider.get(), pairingServiceProvider.get());
  }

  public static HealthServiceModule_ProvideHealthServiceFactory create(
      Provider<GalvemexMobile> galvemexMobileProvider,
      Provider<PairingService> pairingServiceProvider) {
    return new HealthServiceModule_ProvideHealthServiceFactory(galvemexMobileProvider, pairingServiceProvider);
  }

  public static HealthService provideHealthService(GalvemexMobile galvemexMobile,
      PairingService pairingService) {
    // Unlike the neighbouring factories, no checkNotNullFromProvides wraps this call. Whatever the
    // module returns, null included, reaches the caller unchanged.
    return HealthServiceModule.INSTANCE.provideHealthService(galvemexMobile, pairingService);
  }
}
