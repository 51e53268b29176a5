/*
 * Get resolves each of the four stored providers and forwards them, with the per-call scope,
 * device and display name, to newInstance, which calls the GalvemexBluetoothDevice constructor.
 * The static create method is an alternative to the constructor. newInstance can also be called
 * directly with dependencies already in hand.
 */
package com.galvemex.mobilecore.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.galvemex.mobilecore.bluetooth.gatt.GattDeviceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a GalvemexBluetoothDevice from three caller-supplied values plus four injected
 * dependencies.
 */
public final class GalvemexBluetoothDevice_Factory {
  /**
   * This provider is resolved on each get rather than once, and the same holds for the three other
   * providers.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider;

  private final Provider<GattDeviceFactory> gattDeviceFactoryProvider;

  /**
   * The device receives the factory itself rather than a ready logger. Dagger supplies it via
   * BluetoothLoggerFactory_Impl's provider.
   */
  private final Provider<BluetoothLoggerFactory> bluetoothLoggerFactoryProvider;

  public GalvemexBluetoothDevice_Factory(Provider<Context> contextProvider,
      Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider,
      Provider<GattDeviceFactory> gattDeviceFactoryProvider,
      Provider<BluetoothLoggerFactory> bluetoothLoggerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.galvemexBluetoothAdapterProvider = galvemexBluetoothAdapterProvider;
    this.gattDeviceFactoryProvider = gattDeviceFactoryProvider;
    this.bluetoothLoggerFactoryProvider = bluetoothLoggerFactoryProvider;
  }

  public GalvemexBluetoothDevice get(CoroutineScope appScope, BluetoothDevice bluetoothDevice,
      String displayName) {
    // Providers are queried in argument order: context, adapter, GATT factory, logger factory. If
    // any of them throws, the constructor never runs.
    return newInstance(appScope, bluetoothDevice, displayName, contextProvider.get(), galvemexBluetoothAdapterProvider.get(), gattDeviceFactoryProvider.get(), bluetoothLoggerFactoryProvider.get());
  }

  public static GalvemexBluetoothDevice_Factory create(Provider<Context> contextProvider,
      Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider,
      Provider<GattDeviceFactory> gattDeviceFactoryProvider,
      Provider<BluetoothLoggerFactory> bluetoothLoggerFactoryProvider) {
    return new GalvemexBluetoothDevice_Factory(contextProvider, galvemexBluetoothAdapterProvider, gattDeviceFactoryProvider, bluetoothLoggerFactoryProvider);
  }

  /**
   * Parameter order must match the GalvemexBluetoothDevice constructor, with the three per-call
   * values first and the four dependencies after.
   */
  public static GalvemexBluetoothDevice newInstance(CoroutineScope appScope,
      BluetoothDevice bluetoothDevice, String displayName, Context context,
      GalvemexBluetoothAdapter galvemexBluetoothAdapter, GattDeviceFactory gattDeviceFactory,
      BluetoothLoggerFactory bluetoothLoggerFactory) {
    return new GalvemexBluetoothDevice(appScope, bluetoothDevice, displayName, context, galvemexBluetoothAdapter, gattDeviceFactory, bluetoothLoggerFactory);
  }
}
