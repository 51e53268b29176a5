/*
 * Turns a GalvemexMobile instance and a PairingService into a ConfigurationService by delegating
 * to ConfigurationServiceModule.
 */
package app.ixsaria.android.di;

import com.galvemex.mobilesdk.GalvemexMobile;
import com.galvemex.mobilesdk.services.configuration.ConfigurationService;
import com.galvemex.mobilesdk.services.pairing.PairingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the ConfigurationService built from the GalvemexMobile instance and the pairing service.
 * Each get() resolves both providers again.
 */
public final class ConfigurationServiceModule_ProvideConfigurationServiceFactory implements Factory<ConfigurationService> {
  private final Provider<GalvemexMobile> galvemexMobileProvider;

  private final Provider<PairingService> pairingServiceProvider;

  public ConfigurationServiceModule_ProvideConfigurationServiceFactory(
      Provider<GalvemexMobile> galvemexMobileProvider, Provider<PairingService> pairingServiceProvider) {
    this.galvemexMobileProvider = galvemexMobileProvider;
    this.pairingServiceProvider = pairingServiceProvider;
  }

  @Override
  public ConfigurationService get() {
    // GalvemexMobile is resolved before PairingService because arguments are evaluated left to
    // right. If the first provider throws, the second is never asked.
    return provideConfigurationService(galvemexMobileProvider.get(), pairingServiceProvider.get());
  }

  public static ConfigurationServiceModule_ProvideConfigurationServiceFactory create(
      Provider<GalvemexMobile> galvemexMobileProvider, Provider<PairingService> pairingServiceProvider) {
    // Same effect as the constructor; the providers are kept, not resolved.
    return new ConfigurationServiceModule_ProvideConfigurationServiceFactory(galvemexMobileProvider, pairingServiceProvider);
  }

  public static ConfigurationService provideConfigurationService(GalvemexMobile galvemexMobile,
      PairingService pairingService) {
    // The module's result is returned as is, with no not-null check, unlike the factories that
    // wrap their module call in checkNotNullFromProvides.
    return ConfigurationServiceModule.INSTANCE.provideConfigurationService(galvemexMobile, pairingService);
  }
}
