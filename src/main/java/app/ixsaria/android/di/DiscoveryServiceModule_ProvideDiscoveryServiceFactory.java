/*
 * Delegates DiscoveryService creation to DiscoveryServiceModule and checks that the result is not
 * null. The factory holds no state beyond its one provider.
 */
package app.ixsaria.android.di;

import com.galvemex.mobilesdk.GalvemexMobile;
import com.galvemex.mobilesdk.services.discovery.DiscoveryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * DiscoveryService comes from GalvemexMobile. Each get() resolves GalvemexMobile and calls the module
 * again.
 */
public final class DiscoveryServiceModule_ProvideDiscoveryServiceFactory implements Factory<DiscoveryService> {
  /**
   * GalvemexMobile is resolved only inside get(), so constructing or creating this factory does
   * not touch it.
   */
  private final Provider<GalvemexMobile> galvemexMobileProvider;

  public DiscoveryServiceModule_ProvideDiscoveryServiceFactory(
      Provider<GalvemexMobile> galvemexMobileProvider) {
    this.galvemexMobileProvider = galvemexMobileProvider;
  }

  @Override
  public DiscoveryService get() {
    return provideDiscoveryService(galvemexMobileProvider.get());
  }

  public static DiscoveryServiceModule_ProvideDiscoveryServiceFactory create(
      Provider<GalvemexMobile> galvemexMobileProvider) {
    return new DiscoveryServiceModule_ProvideDiscoveryServiceFactory(galvemexMobileProvider);
  }

  public static DiscoveryService provideDiscoveryService(GalvemexMobile galvemexMobile) {
    // A null from the module throws NullPointerException. Repeated calls can return distinct
    // services unless the module itself reuses one.
    return Preconditions.checkNotNullFromProvides(DiscoveryServiceModule.INSTANCE.provideDiscoveryService(galvemexMobile));
  }
}
