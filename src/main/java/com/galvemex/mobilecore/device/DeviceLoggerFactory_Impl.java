/*
 * Implements DeviceLoggerFactory by forwarding create to a DeviceLogger_Factory. The caller
 * supplies only the SerialNumber, and the delegate adds the injected Logger. The static methods
 * wrap one adapter in an InstanceFactory so it can be bound as a DeviceLoggerFactory provider.
 */
package com.galvemex.mobilecore.device;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceLoggerFactory_Impl implements DeviceLoggerFactory {
  private final DeviceLogger_Factory delegateFactory;

  DeviceLoggerFactory_Impl(DeviceLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceLogger create(SerialNumber serialNumber) {
    // Returns a new DeviceLogger for this serial number on each call.
    return delegateFactory.get(serialNumber);
  }

  public static Provider<DeviceLoggerFactory> create(DeviceLogger_Factory delegateFactory) {
    return InstanceFactory.create(new DeviceLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DeviceLoggerFactory> createFactoryProvider(
      DeviceLogger_Factory delegateFactory) {
    // Builds the same adapter as create, typed as Dagger's internal Provider.
    return InstanceFactory.create(new DeviceLoggerFactory_Impl(delegateFactory));
  }
}
