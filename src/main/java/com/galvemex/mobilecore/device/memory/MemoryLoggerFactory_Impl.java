/*
 * Exposes MemoryLogger_Factory through the MemoryLoggerFactory interface, so callers pass a
 * SerialNumber and a mode string while the delegate supplies the Logger. One instance is wrapped
 * in InstanceFactory for Dagger.
 */
package com.galvemex.mobilecore.device.memory;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MemoryLoggerFactory_Impl implements MemoryLoggerFactory {
  private final MemoryLogger_Factory delegateFactory;

  MemoryLoggerFactory_Impl(MemoryLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MemoryLogger create(SerialNumber serialNumber, String mode) {
    // mode is forwarded as given, with no check here for null or empty values.
    return delegateFactory.get(serialNumber, mode);
  }

  public static Provider<MemoryLoggerFactory> create(MemoryLogger_Factory delegateFactory) {
    return InstanceFactory.create(new MemoryLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MemoryLoggerFactory> createFactoryProvider(
      MemoryLogger_Factory delegateFactory) {
    return InstanceFactory.create(new MemoryLoggerFactory_Impl(delegateFactory));
  }
}
