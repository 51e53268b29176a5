/*
 * Builds GattDevice objects that mix caller-supplied arguments (coroutine scope, Bluetooth device,
 * logger) with five dependencies taken from injected providers. create wraps the providers in a
 * factory, get pulls one value from each provider per call and hands everything to newInstance,
 * and newInstance calls the GattDevice constructor directly, so code that already holds every
 * dependency can skip the providers.
 */
package com.galvemex.mobilecore.bluetooth.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.galvemex.mobilecore.MobileCoreLib;
import com.galvemex.mobilecore.bluetooth.BluetoothLogger;
import com.galvemex.mobilecore.common.Clock;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GattDevice_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<MobileCoreLib> mobileCoreLibProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<WatchGattCallbackFactory> watchGattCallbackFactoryProvider;

  public GattDevice_Factory(Provider<Context> contextProvider,
      Provider<MobileCoreLib> mobileCoreLibProvider,
      Provider<BluetoothManager> bluetoothManagerProvider, Provider<Clock> clockProvider,
      Provider<WatchGattCallbackFactory> watchGattCallbackFactoryProvider) {
    this.contextProvider = contextProvider;
    this.mobileCoreLibProvider = mobileCoreLibProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.clockProvider = clockProvider;
    this.watchGattCallbackFactoryProvider = watchGattCallbackFactoryProvider;
  }

  /**
   * Each call asks all five providers again; whether that yields fresh or shared objects depends
   * on how each is bound, not on this class. The argument order passed on must match newInstance,
   * which places the logger between bluetoothManager and clock.
   */
  public GattDevice get(CoroutineScope scope, BluetoothDevice bluetoothDevice,
      BluetoothLogger logger) {
    return newInstance(scope, bluetoothDevice, contextProvider.get(), mobileCoreLibProvider.get(), bluetoothManagerProvider.get(), logger, clockProvider.get(), watchGattCallbackFactoryProvider.get());
  }

  public static GattDevice_Factory create(Provider<Context> contextProvider,
      Provider<MobileCoreLib> mobileCoreLibProvider,
      Provider<BluetoothManager> bluetoothManagerProvider, Provider<Clock> clockProvider,
      Provider<WatchGattCallbackFactory> watchGattCallbackFactoryProvider) {
    return new GattDevice_Factory(contextProvider, mobileCoreLibProvider, bluetoothManagerProvider, clockProvider, watchGattCallbackFactoryProvider);
  }

  /**
   * Static so it can be used without a factory instance; it does no checks and passes every
   * argument straight to the constructor.
   */
  public static GattDevice newInstance(CoroutineScope scope, BluetoothDevice bluetoothDevice,
      Context context, MobileCoreLib mobileCoreLib, BluetoothManager bluetoothManager,
      BluetoothLogger logger, Clock clock, WatchGattCallbackFactory watchGattCallbackFactory) {
    return new GattDevice(scope, bluetoothDevice, context, mobileCoreLib, bluetoothManager, logger, clock, watchGattCallbackFactory);
  }
}
