/*
 * Provides NotifierObjectCacheFactory objects to Dagger. Both get and newInstance construct a new
 * instance on each call, and create returns a single shared provider object.
 */
package com.galvemex.mobilecore.device.sam.cache;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotifierObjectCacheFactory_Factory implements Factory<NotifierObjectCacheFactory> {
  @Override
  public NotifierObjectCacheFactory get() {
    return newInstance();
  }

  public static NotifierObjectCacheFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotifierObjectCacheFactory newInstance() {
    return new NotifierObjectCacheFactory();
  }

  // The JVM loads this nested class only when create first reads INSTANCE. The shared factory is
  // therefore built on first use, without explicit locking.
  private static final class InstanceHolder {
    private static final NotifierObjectCacheFactory_Factory INSTANCE = new NotifierObjectCacheFactory_Factory();
  }
}
