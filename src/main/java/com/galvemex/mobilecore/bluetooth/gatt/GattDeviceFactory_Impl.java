/*
 * Adapts GattDevice_Factory to the GattDeviceFactory interface, so callers build a GattDevice from
 * a scope, device and logger they supply at runtime while the factory fills in the remaining
 * dependencies. The static methods wrap one adapter in a Dagger provider that returns that same
 * adapter every time.
 */
package com.galvemex.mobilecore.bluetooth.gatt;

import android.bluetooth.BluetoothDevice;

import com.galvemex.mobilecore.bluetooth.BluetoothLogger;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GattDeviceFactory_Impl implements GattDeviceFactory {
  private final GattDevice_Factory delegateFactory;

  GattDeviceFactory_Impl(GattDevice_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GattDevice create(CoroutineScope scope, BluetoothDevice device, BluetoothLogger logger) {
    return delegateFactory.get(scope, device, logger);
  }

  public static Provider<GattDeviceFactory> create(GattDevice_Factory delegateFactory) {
    return InstanceFactory.create(new GattDeviceFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GattDeviceFactory> createFactoryProvider(
      GattDevice_Factory delegateFactory) {
    return InstanceFactory.create(new GattDeviceFactory_Impl(delegateFactory));
  }
}
