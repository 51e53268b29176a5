/*
 * Adapts ReadDescriptorOperation_Factory to the ReadDescriptorConnectionOperationFactory
 * interface. create takes the per-call DeviceImpl, and the delegate supplies the info access
 * repository. Each static method builds a new adapter and wraps it in an InstanceFactory, whose
 * provider returns that one adapter on every get.
 */
package com.galvemex.mobilecore.device.connection.operations;

import com.galvemex.mobilecore.device.DeviceImpl;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ReadDescriptorConnectionOperationFactory_Impl implements
    ReadDescriptorConnectionOperationFactory {
  private final ReadDescriptorOperation_Factory delegateFactory;

  ReadDescriptorConnectionOperationFactory_Impl(
      ReadDescriptorOperation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReadDescriptorOperation create(DeviceImpl deviceImpl) {
    // Only the DeviceImpl is passed here; the delegate resolves the repository during this same
    // call.
    return delegateFactory.get(deviceImpl);
  }

  public static Provider<ReadDescriptorConnectionOperationFactory> create(
      ReadDescriptorOperation_Factory delegateFactory) {
    return InstanceFactory.create(new ReadDescriptorConnectionOperationFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ReadDescriptorConnectionOperationFactory> createFactoryProvider(
      ReadDescriptorOperation_Factory delegateFactory) {
    return InstanceFactory.create(new ReadDescriptorConnectionOperationFactory_Impl(delegateFactory));
  }
}
