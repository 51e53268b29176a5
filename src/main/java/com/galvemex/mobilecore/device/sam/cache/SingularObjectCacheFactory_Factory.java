/*
 * Provides SingularObjectCacheFactory instances to Dagger. Both get and newInstance create a new
 * object per call, while create returns one shared provider that a holder class initializes
 * lazily.
 */
package com.galvemex.mobilecore.device.sam.cache;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SingularObjectCacheFactory_Factory implements Factory<SingularObjectCacheFactory> {
  @Override
  public SingularObjectCacheFactory get() {
    return newInstance();
  }

  public static SingularObjectCacheFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SingularObjectCacheFactory newInstance() {
    return new SingularObjectCacheFactory();
  }

  private static final class InstanceHolder {
    private static final SingularObjectCacheFactory_Factory INSTANCE = new SingularObjectCacheFactory_Factory();
  }
}
