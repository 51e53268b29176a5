/*
 * Supplies DimensionRepositoryFactory to Dagger. It has no dependencies, so get and newInstance
 * construct a new factory on each call, and create returns a new instance of this class.
 */
package com.galvemex.mobilecore.device.infodb;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DimensionRepositoryFactory_Factory implements Factory<DimensionRepositoryFactory> {
  public DimensionRepositoryFactory_Factory() {
  }

  @Override
  public DimensionRepositoryFactory get() {
    return newInstance();
  }

  public static DimensionRepositoryFactory_Factory create() {
    return new DimensionRepositoryFactory_Factory();
  }

  public static DimensionRepositoryFactory newInstance() {
    return new DimensionRepositoryFactory();
  }
}
