/*
 * Supplies a SafeSharedPreferences from SharedPreferencesModule. The module is handed a Lazy
 * rather than the SharedPreferences itself, so the underlying preferences are obtained only when
 * first asked for. Each get builds a new Lazy around the stored provider, calls the module once
 * and checks the result for null.
 */
package com.galvemex.mobilecore.di;

import android.content.SharedPreferences;

import com.galvemex.mobilecore.utils.SafeSharedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SharedPreferencesModule_ProvideCoroutineSafeSharedPreferencesFactory implements Factory<SafeSharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedPreferencesModule_ProvideCoroutineSafeSharedPreferencesFactory(
      SharedPreferencesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SafeSharedPreferences get() {
    // DoubleCheck.lazy resolves the provider at most once per Lazy and caches the result; because
    // a new Lazy is made on every get, two SafeSharedPreferences built here do not share that
    // cache.
    return provideCoroutineSafeSharedPreferences(module, DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static SharedPreferencesModule_ProvideCoroutineSafeSharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPreferencesModule_ProvideCoroutineSafeSharedPreferencesFactory(module, sharedPreferencesProvider);
  }

  public static SafeSharedPreferences provideCoroutineSafeSharedPreferences(
      SharedPreferencesModule instance, Lazy<SharedPreferences> sharedPreferences) {
    // A null result from the module throws a NullPointerException here, at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineSafeSharedPreferences(sharedPreferences));
  }
}
