/*
 * Implements SamCacheFactory by passing each create call to a SamCache_Factory, which adds the
 * remaining dependencies from its own providers. The static methods wrap one such implementation
 * in a Dagger InstanceFactory, so every request to that provider returns the same object.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.InternalSamAccess;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SamCacheFactory_Impl implements SamCacheFactory {
  private final SamCache_Factory delegateFactory;

  SamCacheFactory_Impl(SamCache_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamCache create(SerialNumber serial, SamCacheSnapshot snapshot, InternalSamAccess samAccess,
      CoroutineScope scope) {
    // The call-site arguments go through unchanged. Each call yields a new SamCache, because the
    // delegate's get constructs one every time.
    return delegateFactory.get(serial, snapshot, samAccess, scope);
  }

  public static Provider<SamCacheFactory> create(SamCache_Factory delegateFactory) {
    return InstanceFactory.create(new SamCacheFactory_Impl(delegateFactory));
  }

  // Gives the same result as create, but typed as Dagger's internal Provider for callers that need
  // that type.
  public static dagger.internal.Provider<SamCacheFactory> createFactoryProvider(
      SamCache_Factory delegateFactory) {
    return InstanceFactory.create(new SamCacheFactory_Impl(delegateFactory));
  }
}
