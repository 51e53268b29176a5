/*
 * Turns a SerialNumber into a FragmentationLogger through the FragmentationLoggerFactory interface
 * by delegating to FragmentationLogger_Factory, which supplies the Logger. Both static methods
 * return a Dagger InstanceFactory over one new adapter, so the resulting provider hands out that
 * adapter on every get.
 */
package com.galvemex.mobilecore.device.fragmentation;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentationLoggerFactory_Impl implements FragmentationLoggerFactory {
  private final FragmentationLogger_Factory delegateFactory;

  FragmentationLoggerFactory_Impl(FragmentationLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // Each call yields a new FragmentationLogger, and nothing is cached per serial number here.
  @Override
  public FragmentationLogger create(SerialNumber serialNumber) {
    return delegateFactory.get(serialNumber);
  }

  public static Provider<FragmentationLoggerFactory> create(
      FragmentationLogger_Factory delegateFactory) {
    return InstanceFactory.create(new FragmentationLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FragmentationLoggerFactory> createFactoryProvider(
      FragmentationLogger_Factory delegateFactory) {
    return InstanceFactory.create(new FragmentationLoggerFactory_Impl(delegateFactory));
  }
}
