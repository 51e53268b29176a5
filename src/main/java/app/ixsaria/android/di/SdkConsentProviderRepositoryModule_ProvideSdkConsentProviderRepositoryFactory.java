/*
 * Supplies the Galvemex SDK's ConsentProvider. get() reads a PreferencesRepository and a
 * CoroutineScope from their providers and passes them to
 * SdkConsentProviderRepositoryModule.INSTANCE through the static method. Each get() repeats the
 * reads and the module call, because nothing is cached here.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.PreferencesRepository;

import com.galvemex.mobilesdk.requiredinterface.ConsentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SdkConsentProviderRepositoryModule_ProvideSdkConsentProviderRepositoryFactory implements Factory<ConsentProvider> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public SdkConsentProviderRepositoryModule_ProvideSdkConsentProviderRepositoryFactory(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ConsentProvider get() {
    // The repository is read before the scope. If the first provider throws, the scope is never
    // requested.
    return provideSdkConsentProviderRepository(preferencesRepositoryProvider.get(), scopeProvider.get());
  }

  public static SdkConsentProviderRepositoryModule_ProvideSdkConsentProviderRepositoryFactory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new SdkConsentProviderRepositoryModule_ProvideSdkConsentProviderRepositoryFactory(preferencesRepositoryProvider, scopeProvider);
  }

  public static ConsentProvider provideSdkConsentProviderRepository(
      PreferencesRepository preferencesRepository, CoroutineScope scope) {
    // A null from the module becomes a NullPointerException here, so no caller receives a null
    // ConsentProvider.
    return Preconditions.checkNotNullFromProvides(SdkConsentProviderRepositoryModule.INSTANCE.provideSdkConsentProviderRepository(preferencesRepository, scope));
  }
}
