/*
 * Lets callers create GalvemexBluetoothDevice objects while the delegate supplies the injected
 * dependencies. The static methods wrap a single adapter in Dagger's InstanceFactory, so the
 * returned provider hands back that same adapter each time.
 */
package com.galvemex.mobilecore.bluetooth;

import android.bluetooth.BluetoothDevice;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Exposes GalvemexBluetoothDevice_Factory through the GalvemexBluetoothDeviceFactory interface. Scope,
 * device and display name come from the caller.
 */
public final class GalvemexBluetoothDeviceFactory_Impl implements GalvemexBluetoothDeviceFactory {
  private final GalvemexBluetoothDevice_Factory delegateFactory;

  GalvemexBluetoothDeviceFactory_Impl(GalvemexBluetoothDevice_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GalvemexBluetoothDevice create(CoroutineScope scope, BluetoothDevice device,
      String displayName) {
    // Arguments are forwarded in the same order, and every call yields a new device because the
    // delegate constructs one each time.
    return delegateFactory.get(scope, device, displayName);
  }

  public static Provider<GalvemexBluetoothDeviceFactory> create(
      GalvemexBluetoothDevice_Factory delegateFactory) {
    return InstanceFactory.create(new GalvemexBluetoothDeviceFactory_Impl(delegateFactory));
  }

  /**
   * This is identical to create apart from the declared provider type.
   */
  public static dagger.internal.Provider<GalvemexBluetoothDeviceFactory> createFactoryProvider(
      GalvemexBluetoothDevice_Factory delegateFactory) {
    return InstanceFactory.create(new GalvemexBluetoothDeviceFactory_Impl(delegateFactory));
  }
}
