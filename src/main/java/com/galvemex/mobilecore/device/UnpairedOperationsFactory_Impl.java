/*
 * Implements UnpairedOperationsFactory by forwarding create to an UnpairedOperations_Factory. The
 * caller supplies the BluetoothDevice and its SerialNumber, and the delegate adds the injected
 * scope, pairing service and factories. The static methods wrap one adapter in an InstanceFactory
 * for binding as an UnpairedOperationsFactory provider.
 */
package com.galvemex.mobilecore.device;

import android.bluetooth.BluetoothDevice;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UnpairedOperationsFactory_Impl implements UnpairedOperationsFactory {
  private final UnpairedOperations_Factory delegateFactory;

  UnpairedOperationsFactory_Impl(UnpairedOperations_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UnpairedOperations create(BluetoothDevice bluetoothDevice, SerialNumber serialNumber) {
    // The device and serial number are forwarded in that order, and each call yields a new
    // UnpairedOperations.
    return delegateFactory.get(bluetoothDevice, serialNumber);
  }

  public static Provider<UnpairedOperationsFactory> create(
      UnpairedOperations_Factory delegateFactory) {
    return InstanceFactory.create(new UnpairedOperationsFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UnpairedOperationsFactory> createFactoryProvider(
      UnpairedOperations_Factory delegateFactory) {
    // Builds the same adapter as create, typed as Dagger's internal Provider.
    return InstanceFactory.create(new UnpairedOperationsFactory_Impl(delegateFactory));
  }
}
