/*
 * Supplies AppAuthApi from four dependencies: the Context, BackendConfig, AuthErrorLogger and
 * UserAgentRepository. get resolves all four providers and passes them to the static
 * provideAppAuthApi. That method calls AppAuthApiModule.INSTANCE and rejects a null result. create
 * and the constructor take the same four providers in the same order.
 */
package app.ixsaria.data.di;

import android.content.Context;

import app.ixsaria.appauth.AppAuthApi;
import app.ixsaria.appauth.AuthErrorLogger;
import app.ixsaria.data.models.BackendConfig;
import app.ixsaria.domain.repositories.UserAgentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppAuthApiModule_ProvideAppAuthApiFactory implements Factory<AppAuthApi> {
  private final Provider<Context> contextProvider;

  private final Provider<BackendConfig> backendConfigProvider;

  private final Provider<AuthErrorLogger> errorLoggerProvider;

  private final Provider<UserAgentRepository> userAgentRepositoryProvider;

  public AppAuthApiModule_ProvideAppAuthApiFactory(Provider<Context> contextProvider,
      Provider<BackendConfig> backendConfigProvider,
      Provider<AuthErrorLogger> errorLoggerProvider,
      Provider<UserAgentRepository> userAgentRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.backendConfigProvider = backendConfigProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.userAgentRepositoryProvider = userAgentRepositoryProvider;
  }

  @Override
  public AppAuthApi get() {
    // Each get resolves every provider again, left to right, matching the module method's
    // parameter order. If that method's signature changes, this line, the fields, the constructor
    // and create must change together.
    return provideAppAuthApi(contextProvider.get(), backendConfigProvider.get(), errorLoggerProvider.get(), userAgentRepositoryProvider.get());
  }

  public static AppAuthApiModule_ProvideAppAuthApiFactory create(
      Provider<Context> contextProvider, Provider<BackendConfig> backendConfigProvider,
      Provider<AuthErrorLogger> errorLoggerProvider,
      Provider<UserAgentRepository> userAgentRepositoryProvider) {
    return new AppAuthApiModule_ProvideAppAuthApiFactory(contextProvider, backendConfigProvider, errorLoggerProvider, userAgentRepositoryProvider);
  }

  public static AppAuthApi provideAppAuthApi(Context context, BackendConfig backendConfig,
      AuthErrorLogger errorLogger, UserAgentRepository userAgentRepository) {
    // A null from the module method becomes a NullPointerException here, instead of reaching
    // whoever injects AppAuthApi.
    return Preconditions.checkNotNullFromProvides(AppAuthApiModule.INSTANCE.provideAppAuthApi(context, backendConfig, errorLogger, userAgentRepository));
  }
}
