/*
 * Wires a single GalvemexMobile dependency into PairingServiceModule for Dagger, with a null check
 * on the service it yields.
 */
package app.ixsaria.android.di;

import com.galvemex.mobilesdk.GalvemexMobile;
import com.galvemex.mobilesdk.services.pairing.PairingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Obtains PairingService from a GalvemexMobile instance through PairingServiceModule. Each get()
 * asks the module again.
 */
public final class PairingServiceModule_ProvidePairingServiceFactory implements Factory<PairingService> {
  private final Provider<GalvemexMobile> galvemexMobileProvider;

  public PairingServiceModule_ProvidePairingServiceFactory(
      Provider<GalvemexMobile> galvemexMobileProvider) {
    this.galvemexMobileProvider = galvemexMobileProvider;
  }

  @Override
  public PairingService get() {
    // The GalvemexMobile provider is resolved on every call, so the service is derived from
    // whatever instance that provider yields at that moment.
    return providePairingService(galvemexMobileProvider.get());
  }

  public static PairingServiceModule_ProvidePairingServiceFactory create(
      Provider<GalvemexMobile> galvemexMobileProvider) {
    return new PairingServiceModule_ProvidePairingServiceFactory(galvemexMobileProvider);
  }

  public static PairingService providePairingService(GalvemexMobile galvemexMobile) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null, so this
    // method never returns null.
    return Preconditions.checkNotNullFromProvides(PairingServiceModule.INSTANCE.providePairingService(galvemexMobile));
  }
}
