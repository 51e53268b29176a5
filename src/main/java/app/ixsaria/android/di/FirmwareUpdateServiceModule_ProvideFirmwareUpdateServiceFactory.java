/*
 * Supplies FirmwareUpdateService instances for dependency injection by taking four inputs from
 * their providers and handing them to FirmwareUpdateServiceModule.INSTANCE. create wraps the
 * providers, get resolves them at call time, and the static provideFirmwareUpdateService is the
 * single construction path that both routes share.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityInformation;

import com.galvemex.mobilesdk.GalvemexMobile;
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService;
import com.galvemex.mobilesdk.services.pairing.PairingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirmwareUpdateServiceModule_ProvideFirmwareUpdateServiceFactory implements Factory<FirmwareUpdateService> {
  private final Provider<GalvemexMobile> galvemexMobileProvider;

  private final Provider<PairingService> pairingServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<InternetConnectivityInformation> internetConnectivityProvider;

  /**
   * Only stores the providers and resolves nothing yet, so a dependency that fails to build
   * surfaces on the first get call, not here.
   */
  public FirmwareUpdateServiceModule_ProvideFirmwareUpdateServiceFactory(
      Provider<GalvemexMobile> galvemexMobileProvider, Provider<PairingService> pairingServiceProvider,
      Provider<Context> contextProvider,
      Provider<InternetConnectivityInformation> internetConnectivityProvider) {
    this.galvemexMobileProvider = galvemexMobileProvider;
    this.pairingServiceProvider = pairingServiceProvider;
    this.contextProvider = contextProvider;
    this.internetConnectivityProvider = internetConnectivityProvider;
  }

  /**
   * Each call asks all four providers again, in parameter order, and invokes the module again; the
   * factory keeps no instance, so any reuse depends on how those providers are scoped.
   */
  @Override
  public FirmwareUpdateService get() {
    return provideFirmwareUpdateService(galvemexMobileProvider.get(), pairingServiceProvider.get(), contextProvider.get(), internetConnectivityProvider.get());
  }

  public static FirmwareUpdateServiceModule_ProvideFirmwareUpdateServiceFactory create(
      Provider<GalvemexMobile> galvemexMobileProvider, Provider<PairingService> pairingServiceProvider,
      Provider<Context> contextProvider,
      Provider<InternetConnectivityInformation> internetConnectivityProvider) {
    return new FirmwareUpdateServiceModule_ProvideFirmwareUpdateServiceFactory(galvemexMobileProvider, pairingServiceProvider, contextProvider, internetConnectivityProvider);
  }

  /**
   * Unlike the other factories in this package, this method returns the module's result without a
   * checkNotNullFromProvides call, so a null from the module reaches the caller unchanged.
   */
  public static FirmwareUpdateService provideFirmwareUpdateService(GalvemexMobile galvemexMobile,
      PairingService pairingService, Context context,
      InternetConnectivityInformation internetConnectivity) {
    return FirmwareUpdateServiceModule.INSTANCE.provideFirmwareUpdateService(galvemexMobile, pairingService, context, internetConnectivity);
  }
}
