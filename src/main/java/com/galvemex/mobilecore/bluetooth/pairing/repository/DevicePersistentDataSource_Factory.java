/*
 * Supplies DevicePersistentDataSource instances for Dagger, taking a coroutine scope, a
 * SafeSharedPreferences source and a PairingLogger from providers. The preferences are not fetched
 * up front: get wraps their provider in a Lazy, so the data source decides when, and whether, to
 * read them.
 */
package com.galvemex.mobilecore.bluetooth.pairing.repository;

import com.galvemex.mobilecore.bluetooth.pairing.PairingLogger;
import com.galvemex.mobilecore.utils.SafeSharedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DevicePersistentDataSource_Factory implements Factory<DevicePersistentDataSource> {
  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Held as a plain provider; it becomes a Lazy only inside get.
   */
  private final Provider<SafeSharedPreferences> encryptedSharedPreferencesLazyProvider;

  private final Provider<PairingLogger> pairingLoggerProvider;

  public DevicePersistentDataSource_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<SafeSharedPreferences> encryptedSharedPreferencesLazyProvider,
      Provider<PairingLogger> pairingLoggerProvider) {
    this.scopeProvider = scopeProvider;
    this.encryptedSharedPreferencesLazyProvider = encryptedSharedPreferencesLazyProvider;
    this.pairingLoggerProvider = pairingLoggerProvider;
  }

  @Override
  public DevicePersistentDataSource get() {
    // DoubleCheck.lazy makes a fresh Lazy per call that invokes the provider at most once and then
    // returns the cached value, so each data source gets its own memoized handle while scope and
    // logger are resolved immediately.
    return newInstance(scopeProvider.get(), DoubleCheck.lazy(encryptedSharedPreferencesLazyProvider), pairingLoggerProvider.get());
  }

  public static DevicePersistentDataSource_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<SafeSharedPreferences> encryptedSharedPreferencesLazyProvider,
      Provider<PairingLogger> pairingLoggerProvider) {
    return new DevicePersistentDataSource_Factory(scopeProvider, encryptedSharedPreferencesLazyProvider, pairingLoggerProvider);
  }

  public static DevicePersistentDataSource newInstance(CoroutineScope scope,
      Lazy<SafeSharedPreferences> encryptedSharedPreferencesLazy, PairingLogger pairingLogger) {
    return new DevicePersistentDataSource(scope, encryptedSharedPreferencesLazy, pairingLogger);
  }
}
