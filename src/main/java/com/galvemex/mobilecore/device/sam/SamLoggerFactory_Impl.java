/*
 * Implements SamLoggerFactory by forwarding create to a SamLogger_Factory. The static methods wrap
 * one new instance in an InstanceFactory, so the returned Provider always yields that same object.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SamLoggerFactory_Impl implements SamLoggerFactory {
  private final SamLogger_Factory delegateFactory;

  SamLoggerFactory_Impl(SamLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamLogger create(SerialNumber serialNumber, String simpleName) {
    // Serial number and name pass through unchanged; the Logger is added by the delegate.
    return delegateFactory.get(serialNumber, simpleName);
  }

  public static Provider<SamLoggerFactory> create(SamLogger_Factory delegateFactory) {
    return InstanceFactory.create(new SamLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamLoggerFactory> createFactoryProvider(
      SamLogger_Factory delegateFactory) {
    return InstanceFactory.create(new SamLoggerFactory_Impl(delegateFactory));
  }
}
