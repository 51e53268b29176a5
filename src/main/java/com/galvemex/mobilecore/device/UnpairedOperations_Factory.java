/*
 * Builds UnpairedOperations objects for a device identified by a caller-supplied BluetoothDevice
 * and SerialNumber. Four collaborators are injected: a CoroutineScope, a PairingService, a
 * ProtocolRouterFactory and a GalvemexBluetoothDeviceFactory. They are held as Providers and
 * resolved on every get call, then passed with the caller's values to newInstance, which calls the
 * constructor.
 */
package com.galvemex.mobilecore.device;

import android.bluetooth.BluetoothDevice;

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDeviceFactory;
import com.galvemex.mobilecore.bluetooth.pairing.PairingService;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.protocols.ProtocolRouterFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class UnpairedOperations_Factory {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<PairingService> pairingServiceProvider;

  private final Provider<ProtocolRouterFactory> protocolRouterFactoryProvider;

  private final Provider<GalvemexBluetoothDeviceFactory> galvemexBluetoothDeviceFactoryProvider;

  /**
   * Stores the four providers unchecked. A null one fails only when get runs.
   */
  public UnpairedOperations_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<PairingService> pairingServiceProvider,
      Provider<ProtocolRouterFactory> protocolRouterFactoryProvider,
      Provider<GalvemexBluetoothDeviceFactory> galvemexBluetoothDeviceFactoryProvider) {
    this.scopeProvider = scopeProvider;
    this.pairingServiceProvider = pairingServiceProvider;
    this.protocolRouterFactoryProvider = protocolRouterFactoryProvider;
    this.galvemexBluetoothDeviceFactoryProvider = galvemexBluetoothDeviceFactoryProvider;
  }

  /**
   * Calls get() on each of the four providers once per call. Whether operations objects share a
   * scope or pairing service depends on those providers. An exception from any provider stops
   * construction.
   */
  public UnpairedOperations get(BluetoothDevice bluetoothDevice, SerialNumber serialNumber) {
    return newInstance(bluetoothDevice, serialNumber, scopeProvider.get(), pairingServiceProvider.get(), protocolRouterFactoryProvider.get(), galvemexBluetoothDeviceFactoryProvider.get());
  }

  /**
   * A static alternative to the constructor that takes the same providers in the same order.
   */
  public static UnpairedOperations_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<PairingService> pairingServiceProvider,
      Provider<ProtocolRouterFactory> protocolRouterFactoryProvider,
      Provider<GalvemexBluetoothDeviceFactory> galvemexBluetoothDeviceFactoryProvider) {
    return new UnpairedOperations_Factory(scopeProvider, pairingServiceProvider, protocolRouterFactoryProvider, galvemexBluetoothDeviceFactoryProvider);
  }

  /**
   * Argument order must match the UnpairedOperations constructor: bluetoothDevice and serialNumber
   * first, then scope, pairingService, protocolRouterFactory and galvemexBluetoothDeviceFactory.
   */
  public static UnpairedOperations newInstance(BluetoothDevice bluetoothDevice,
      SerialNumber serialNumber, CoroutineScope scope, PairingService pairingService,
      ProtocolRouterFactory protocolRouterFactory,
      GalvemexBluetoothDeviceFactory galvemexBluetoothDeviceFactory) {
    return new UnpairedOperations(bluetoothDevice, serialNumber, scope, pairingService, protocolRouterFactory, galvemexBluetoothDeviceFactory);
  }
}
