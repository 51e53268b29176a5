/*
 * Supplies a MonitoringService that MonitoringServiceModule.INSTANCE builds from the injected
 * mobile SDK instance and a PairingService. get() resolves both from their providers on every
 * call.
 */
package app.ixsaria.android.di;

import com.galvemex.mobilesdk.GalvemexMobile;
import com.galvemex.mobilesdk.services.monitoring.MonitoringService;
import com.galvemex.mobilesdk.services.pairing.PairingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MonitoringServiceModule_ProvideMonitoringServiceFactory implements Factory<MonitoringService> {
  private final Provider<GalvemexMobile> galvemexMobileProvider;

  private final Provider<PairingService> pairingServiceProvider;

  public MonitoringServiceModule_ProvideMonitoringServiceFactory(
      Provider<GalvemexMobile> galvemexMobileProvider,
      Provider<PairingService> pairingServiceProvider) {
    this.galvemexMobileProvider = galvemexMobileProvider;
    this.pairingServiceProvider = pairingServiceProvider;
  }

  @Override
  public MonitoringService get() {
    // Both dependencies are fetched again on each call, and nothing is kept between calls.
    return provideMonitoringService(galvemexMobileProvider.get(), pairingServiceProvider.get());
  }

  public static MonitoringServiceModule_ProvideMonitoringServiceFactory create(
      Provider<GalvemexMobile> galvemexMobileProvider,
      Provider<PairingService> pairingServiceProvider) {
    return new MonitoringServiceModule_ProvideMonitoringServiceFactory(galvemexMobileProvider, pairingServiceProvider);
  }

  public static MonitoringService provideMonitoringService(GalvemexMobile galvemexMobile,
      PairingService pairingService) {
    // There is no checkNotNullFromProvides here, unlike the other factories shown. Whatever the
    // module returns, null included, is passed straight to the caller of get().
    return MonitoringServiceModule.INSTANCE.provideMonitoringService(galvemexMobile, pairingService);
  }
}
