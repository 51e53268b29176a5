/*
 * Implements SamCacheLoggerFactory by passing create(serial) to a SamCacheLogger_Factory, which
 * pairs the serial with a Logger from its provider. Both static methods return an InstanceFactory
 * around one instance and differ only in the provider type they declare.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SamCacheLoggerFactory_Impl implements SamCacheLoggerFactory {
  private final SamCacheLogger_Factory delegateFactory;

  SamCacheLoggerFactory_Impl(SamCacheLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamCacheLogger create(SerialNumber serial) {
    // Returns a new SamCacheLogger on every call, even for a repeated serial, because the delegate
    // constructs one each time.
    return delegateFactory.get(serial);
  }

  public static Provider<SamCacheLoggerFactory> create(SamCacheLogger_Factory delegateFactory) {
    return InstanceFactory.create(new SamCacheLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamCacheLoggerFactory> createFactoryProvider(
      SamCacheLogger_Factory delegateFactory) {
    return InstanceFactory.create(new SamCacheLoggerFactory_Impl(delegateFactory));
  }
}
