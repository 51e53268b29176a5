/*
 * Builds WatchGattCallback objects from a scope and logger given per call. It holds no state or
 * providers, so get only forwards to the static newInstance. Each call constructs a new callback.
 */
package com.galvemex.mobilecore.bluetooth.gatt;

import com.galvemex.mobilecore.bluetooth.BluetoothLogger;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WatchGattCallback_Factory {
  public WatchGattCallback_Factory() {
  }

  public WatchGattCallback get(CoroutineScope scope, BluetoothLogger bluetoothLogger) {
    return newInstance(scope, bluetoothLogger);
  }

  public static WatchGattCallback_Factory create() {
    return new WatchGattCallback_Factory();
  }

  public static WatchGattCallback newInstance(CoroutineScope scope, BluetoothLogger bluetoothLogger) {
    return new WatchGattCallback(scope, bluetoothLogger);
  }
}
