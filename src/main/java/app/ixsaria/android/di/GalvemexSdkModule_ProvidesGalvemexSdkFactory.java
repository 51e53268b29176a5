/*
 * Builds a GalvemexMobile from eight injected providers. get() reads one value from each provider
 * and passes them to the static providesGalvemexSdk, which calls GalvemexSdkModule.INSTANCE. The
 * factory keeps nothing between calls, so every get() asks each provider and the module again.
 * Whether callers share one SDK object depends on how those providers and the module behave.
 * create() and the constructor wire the same eight providers, and the static method lets a caller
 * that already holds the values skip the providers.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.data.logger.SdkLogger;
import app.ixsaria.data.models.BackendConfig;
import app.ixsaria.domain.logger.DatalakeLogHandler;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.repositories.UserAgentRepository;

import com.galvemex.mobilesdk.GalvemexMobile;
import com.galvemex.mobilesdk.requiredinterface.AppStateProvider;
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Creates the GalvemexMobile SDK entry point from the context, backend config, logging pieces, user
 * agent source, consent and app state. GalvemexSdkModule does the actual construction.
 */
public final class GalvemexSdkModule_ProvidesGalvemexSdkFactory implements Factory<GalvemexMobile> {
  /**
   * All eight provider fields are set once in the constructor and never reassigned. None of them
   * is read until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BackendConfig> backendConfigProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * This field holds a Provider of the SDK's ConsentProvider type, so calling .get() on it yields
   * the ConsentProvider handed to the module.
   */
  private final Provider<ConsentProvider> consentProvider;

  private final Provider<DatalakeLogHandler> datalakeLogHandlerProvider;

  private final Provider<UserAgentRepository> userAgentRepositoryProvider;

  private final Provider<SdkLogger> sdkLoggerProvider;

  /**
   * Like consentProvider, this is a Provider whose .get() yields the SDK's AppStateProvider.
   */
  private final Provider<AppStateProvider> appStateProvider;

  public GalvemexSdkModule_ProvidesGalvemexSdkFactory(Provider<Context> contextProvider,
      Provider<BackendConfig> backendConfigProvider, Provider<EventLogger> eventLoggerProvider,
      Provider<ConsentProvider> consentProvider,
      Provider<DatalakeLogHandler> datalakeLogHandlerProvider,
      Provider<UserAgentRepository> userAgentRepositoryProvider,
      Provider<SdkLogger> sdkLoggerProvider, Provider<AppStateProvider> appStateProvider) {
    this.contextProvider = contextProvider;
    this.backendConfigProvider = backendConfigProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.consentProvider = consentProvider;
    this.datalakeLogHandlerProvider = datalakeLogHandlerProvider;
    this.userAgentRepositoryProvider = userAgentRepositoryProvider;
    this.sdkLoggerProvider = sdkLoggerProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public GalvemexMobile get() {
    // Java evaluates arguments left to right, so the providers are queried in this order. If one
    // throws, the later ones are never asked and no GalvemexMobile is built. Each provider has a
    // distinct type, so swapping two arguments fails to compile.
    return providesGalvemexSdk(contextProvider.get(), backendConfigProvider.get(), eventLoggerProvider.get(), consentProvider.get(), datalakeLogHandlerProvider.get(), userAgentRepositoryProvider.get(), sdkLoggerProvider.get(), appStateProvider.get());
  }

  /**
   * Gives the same result as calling the constructor and only stores the providers. No provider is
   * queried until get().
   */
  public static GalvemexSdkModule_ProvidesGalvemexSdkFactory create(
      Provider<Context> contextProvider, Provider<BackendConfig> backendConfigProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<ConsentProvider> consentProvider,
      Provider<DatalakeLogHandler> datalakeLogHandlerProvider,
      Provider<UserAgentRepository> userAgentRepositoryProvider,
      Provider<SdkLogger> sdkLoggerProvider, Provider<AppStateProvider> appStateProvider) {
    return new GalvemexSdkModule_ProvidesGalvemexSdkFactory(contextProvider, backendConfigProvider, eventLoggerProvider, consentProvider, datalakeLogHandlerProvider, userAgentRepositoryProvider, sdkLoggerProvider, appStateProvider);
  }

  /**
   * Static, so it needs no factory instance. The arguments reach the module in the same order as
   * the parameters.
   */
  public static GalvemexMobile providesGalvemexSdk(Context context,
      BackendConfig backendConfiguration, EventLogger eventLogger, ConsentProvider consentProvider,
      DatalakeLogHandler datalakeLogHandler, UserAgentRepository userAgentRepository,
      SdkLogger sdkLogger, AppStateProvider appStateProvider) {
    // A null from the module throws NullPointerException, so no caller ever holds a null
    // GalvemexMobile.
    return Preconditions.checkNotNullFromProvides(GalvemexSdkModule.INSTANCE.providesGalvemexSdk(context, backendConfiguration, eventLogger, consentProvider, datalakeLogHandler, userAgentRepository, sdkLogger, appStateProvider));
  }
}
