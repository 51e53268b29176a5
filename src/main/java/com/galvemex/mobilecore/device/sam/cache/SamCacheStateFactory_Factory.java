/*
 * Supplies SamCacheStateFactory instances. The get and newInstance methods construct a new one per
 * call, and create returns a single provider object held in a holder class that loads on first
 * use.
 */
package com.galvemex.mobilecore.device.sam.cache;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SamCacheStateFactory_Factory implements Factory<SamCacheStateFactory> {
  @Override
  public SamCacheStateFactory get() {
    return newInstance();
  }

  public static SamCacheStateFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SamCacheStateFactory newInstance() {
    return new SamCacheStateFactory();
  }

  private static final class InstanceHolder {
    private static final SamCacheStateFactory_Factory INSTANCE = new SamCacheStateFactory_Factory();
  }
}
