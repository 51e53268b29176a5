/*
 * Supplies ArrayObjectCacheFactory objects to Dagger. Both get and newInstance build a new factory
 * on every call. The static create method returns one shared instance, which a lazily loaded
 * holder class keeps.
 */
package com.galvemex.mobilecore.device.sam.cache;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArrayObjectCacheFactory_Factory implements Factory<ArrayObjectCacheFactory> {
  @Override
  public ArrayObjectCacheFactory get() {
    return newInstance();
  }

  public static ArrayObjectCacheFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArrayObjectCacheFactory newInstance() {
    return new ArrayObjectCacheFactory();
  }

  private static final class InstanceHolder {
    private static final ArrayObjectCacheFactory_Factory INSTANCE = new ArrayObjectCacheFactory_Factory();
  }
}
