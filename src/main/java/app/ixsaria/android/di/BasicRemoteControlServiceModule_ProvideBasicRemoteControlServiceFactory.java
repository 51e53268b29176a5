/*
 * Callers either build the factory with create and call get(), which resolves the three providers
 * anew each time, or call the static provideBasicRemoteControlService with values they already
 * hold. Both paths end in BasicRemoteControlServiceModule.INSTANCE, and the factory keeps no
 * instance of its own between calls.
 */
package app.ixsaria.android.di;

import android.content.Context;

import com.galvemex.mobilesdk.GalvemexMobile;
import com.galvemex.mobilesdk.services.pairing.PairingService;
import com.galvemex.mobilesdk.services.remotecontrol.BasicRemoteControlService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies BasicRemoteControlService from the GalvemexMobile entry point, the pairing service and a
 * context.
 */
public final class BasicRemoteControlServiceModule_ProvideBasicRemoteControlServiceFactory implements Factory<BasicRemoteControlService> {
  private final Provider<GalvemexMobile> galvemexMobileProvider;

  private final Provider<PairingService> pairingServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the three providers; nothing is resolved until get().
   */
  public BasicRemoteControlServiceModule_ProvideBasicRemoteControlServiceFactory(
      Provider<GalvemexMobile> galvemexMobileProvider,
      Provider<PairingService> pairingServiceProvider, Provider<Context> contextProvider) {
    this.galvemexMobileProvider = galvemexMobileProvider;
    this.pairingServiceProvider = pairingServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BasicRemoteControlService get() {
    // Providers resolve in the order galvemexMobile, pairingService, context, matching the static
    // method below.
    return provideBasicRemoteControlService(galvemexMobileProvider.get(), pairingServiceProvider.get(), contextProvider.get());
  }

  public static BasicRemoteControlServiceModule_ProvideBasicRemoteControlServiceFactory create(
      Provider<GalvemexMobile> galvemexMobileProvider,
      Provider<PairingService> pairingServiceProvider, Provider<Context> contextProvider) {
    return new BasicRemoteControlServiceModule_ProvideBasicRemoteControlServiceFactory(galvemexMobileProvider, pairingServiceProvider, contextProvider);
  }

  /**
   * The parameter order here fixes the order get() must use when passing resolved values.
   */
  public static BasicRemoteControlService provideBasicRemoteControlService(
      GalvemexMobile galvemexMobile, PairingService pairingService,
      Context context) {
    // No null check wraps this call, so whatever the module returns, including null, is passed
    // straight back through get().
    return BasicRemoteControlServiceModule.INSTANCE.provideBasicRemoteControlService(galvemexMobile, pairingService, context);
  }
}
