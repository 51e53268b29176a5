/*
 * Supplies the FacadeFactory taken as input by the account, health, identity, logging,
 * notification and rendezvous request bindings. It builds it from BackendConfig,
 * UserAgentRepository and SdkLogger through MobileFacadeModule.INSTANCE.provideFacadeFactory.
 */
package app.ixsaria.data.di;

import app.ixsaria.data.logger.SdkLogger;
import app.ixsaria.data.models.BackendConfig;
import app.ixsaria.domain.repositories.UserAgentRepository;

import com.galvemex.backend.common.FacadeFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MobileFacadeModule_ProvideFacadeFactoryFactory implements Factory<FacadeFactory> {
  private final Provider<BackendConfig> backendConfigProvider;

  private final Provider<UserAgentRepository> userAgentRepositoryProvider;

  private final Provider<SdkLogger> sdkLoggerProvider;

  public MobileFacadeModule_ProvideFacadeFactoryFactory(
      Provider<BackendConfig> backendConfigProvider,
      Provider<UserAgentRepository> userAgentRepositoryProvider,
      Provider<SdkLogger> sdkLoggerProvider) {
    this.backendConfigProvider = backendConfigProvider;
    this.userAgentRepositoryProvider = userAgentRepositoryProvider;
    this.sdkLoggerProvider = sdkLoggerProvider;
  }

  @Override
  public FacadeFactory get() {
    // Builds a FacadeFactory from freshly resolved providers on each call. The request factories
    // call their facadeFactoryProvider on every get, so whether they share one FacadeFactory
    // depends on how the component wraps this factory.
    return provideFacadeFactory(backendConfigProvider.get(), userAgentRepositoryProvider.get(), sdkLoggerProvider.get());
  }

  public static MobileFacadeModule_ProvideFacadeFactoryFactory create(
      Provider<BackendConfig> backendConfigProvider,
      Provider<UserAgentRepository> userAgentRepositoryProvider,
      Provider<SdkLogger> sdkLoggerProvider) {
    return new MobileFacadeModule_ProvideFacadeFactoryFactory(backendConfigProvider, userAgentRepositoryProvider, sdkLoggerProvider);
  }

  public static FacadeFactory provideFacadeFactory(BackendConfig backendConfig,
      UserAgentRepository userAgentRepository, SdkLogger sdkLogger) {
    // A null from the module becomes a NullPointerException here, before any request factory can
    // use it.
    return Preconditions.checkNotNullFromProvides(MobileFacadeModule.INSTANCE.provideFacadeFactory(backendConfig, userAgentRepository, sdkLogger));
  }
}
