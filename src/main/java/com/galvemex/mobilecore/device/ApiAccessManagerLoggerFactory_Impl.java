/*
 * Implements ApiAccessManagerLoggerFactory by forwarding create to an
 * ApiAccessManagerLogger_Factory. The caller supplies the SerialNumber, and the delegate adds the
 * injected Logger. Both static methods wrap a single new adapter in an InstanceFactory, so it can
 * be bound as a provider of the interface.
 */
package com.galvemex.mobilecore.device;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ApiAccessManagerLoggerFactory_Impl implements ApiAccessManagerLoggerFactory {
  private final ApiAccessManagerLogger_Factory delegateFactory;

  ApiAccessManagerLoggerFactory_Impl(ApiAccessManagerLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ApiAccessManagerLogger create(SerialNumber serialNumber) {
    // The serial number passes through unchanged; the delegate pairs it with a Logger taken from
    // its provider on this call.
    return delegateFactory.get(serialNumber);
  }

  public static Provider<ApiAccessManagerLoggerFactory> create(
      ApiAccessManagerLogger_Factory delegateFactory) {
    return InstanceFactory.create(new ApiAccessManagerLoggerFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same adapter as create, but typed as Dagger's internal Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<ApiAccessManagerLoggerFactory> createFactoryProvider(
      ApiAccessManagerLogger_Factory delegateFactory) {
    return InstanceFactory.create(new ApiAccessManagerLoggerFactory_Impl(delegateFactory));
  }
}
