/*
 * Assembles a SamCacheRepository from a coroutine scope, a repository logger and deferred access
 * to SafeSharedPreferences. The get method resolves the scope and logger at once. It wraps the
 * preferences provider in a Lazy, so the preferences object is requested only when the repository
 * first reads it.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.mobilecore.utils.SafeSharedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SamCacheRepository_Factory implements Factory<SamCacheRepository> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<SamCacheRepositoryLogger> loggerProvider;

  private final Provider<SafeSharedPreferences> encryptedSharedPreferencesLazyProvider;

  public SamCacheRepository_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<SamCacheRepositoryLogger> loggerProvider,
      Provider<SafeSharedPreferences> encryptedSharedPreferencesLazyProvider) {
    this.scopeProvider = scopeProvider;
    this.loggerProvider = loggerProvider;
    this.encryptedSharedPreferencesLazyProvider = encryptedSharedPreferencesLazyProvider;
  }

  @Override
  public SamCacheRepository get() {
    // DoubleCheck.lazy keeps the first value it obtains behind thread-safe double-checked locking,
    // so one repository sees a single SafeSharedPreferences. Each get call still creates a fresh
    // Lazy for its new repository.
    return newInstance(scopeProvider.get(), loggerProvider.get(), DoubleCheck.lazy(encryptedSharedPreferencesLazyProvider));
  }

  public static SamCacheRepository_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<SamCacheRepositoryLogger> loggerProvider,
      Provider<SafeSharedPreferences> encryptedSharedPreferencesLazyProvider) {
    return new SamCacheRepository_Factory(scopeProvider, loggerProvider, encryptedSharedPreferencesLazyProvider);
  }

  // Accepts the Lazy directly, so callers outside Dagger can supply their own deferred
  // preferences.
  public static SamCacheRepository newInstance(CoroutineScope scope,
      SamCacheRepositoryLogger logger,
      Lazy<SafeSharedPreferences> encryptedSharedPreferencesLazy) {
    return new SamCacheRepository(scope, logger, encryptedSharedPreferencesLazy);
  }
}
