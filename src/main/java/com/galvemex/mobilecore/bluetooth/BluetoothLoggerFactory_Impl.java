/*
 * Adapts BluetoothLogger_Factory to the BluetoothLoggerFactory interface, so callers pass only an
 * address while the logger comes from injection. The static methods wrap one adapter in Dagger's
 * InstanceFactory, so each provider get returns that same adapter.
 */
package com.galvemex.mobilecore.bluetooth;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BluetoothLoggerFactory_Impl implements BluetoothLoggerFactory {
  private final BluetoothLogger_Factory delegateFactory;

  BluetoothLoggerFactory_Impl(BluetoothLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BluetoothLogger create(String address) {
    // Each call builds a new BluetoothLogger through the delegate, and only the address varies
    // between calls.
    return delegateFactory.get(address);
  }

  public static Provider<BluetoothLoggerFactory> create(BluetoothLogger_Factory delegateFactory) {
    return InstanceFactory.create(new BluetoothLoggerFactory_Impl(delegateFactory));
  }

  /**
   * This builds the same adapter as create and differs only in returning dagger.internal.Provider
   * rather than javax.inject.Provider.
   */
  public static dagger.internal.Provider<BluetoothLoggerFactory> createFactoryProvider(
      BluetoothLogger_Factory delegateFactory) {
    return InstanceFactory.create(new BluetoothLoggerFactory_Impl(delegateFactory));
  }
}
