/*
 * Exposes HpAccessLogger_Factory through the HpAccessLoggerFactory interface, so callers supply
 * only a SerialNumber while the delegate fills in the Logger. The wrapper is handed to Dagger as a
 * fixed-instance Provider of either Provider type.
 */
package com.galvemex.mobilecore.device.hp;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HpAccessLoggerFactory_Impl implements HpAccessLoggerFactory {
  private final HpAccessLogger_Factory delegateFactory;

  HpAccessLoggerFactory_Impl(HpAccessLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HpAccessLogger create(SerialNumber serialNumber) {
    // The Logger is obtained inside the delegate on each call, not here.
    return delegateFactory.get(serialNumber);
  }

  public static Provider<HpAccessLoggerFactory> create(HpAccessLogger_Factory delegateFactory) {
    return InstanceFactory.create(new HpAccessLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<HpAccessLoggerFactory> createFactoryProvider(HpAccessLogger_Factory delegateFactory) {
    return InstanceFactory.create(new HpAccessLoggerFactory_Impl(delegateFactory));
  }
}
