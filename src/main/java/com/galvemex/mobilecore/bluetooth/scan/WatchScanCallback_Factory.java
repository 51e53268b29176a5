/*
 * Builds WatchScanCallback objects that need a per-scan ProducerScope from the caller plus a Clock
 * from an injected provider. get reads the clock and forwards both to newInstance; the wildcard
 * lets any ProducerScope whose element type is a supertype of GalvemexBluetoothAdvertisement be
 * passed.
 */
package com.galvemex.mobilecore.bluetooth.scan;

import com.galvemex.mobilecore.common.Clock;

import javax.inject.Provider;

import kotlinx.coroutines.channels.ProducerScope;

public final class WatchScanCallback_Factory {
  private final Provider<Clock> clockProvider;

  public WatchScanCallback_Factory(Provider<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  public WatchScanCallback get(
      ProducerScope<? super GalvemexBluetoothAdvertisement> producingScope) {
    return newInstance(producingScope, clockProvider.get());
  }

  public static WatchScanCallback_Factory create(Provider<Clock> clockProvider) {
    return new WatchScanCallback_Factory(clockProvider);
  }

  public static WatchScanCallback newInstance(
      ProducerScope<? super GalvemexBluetoothAdvertisement> producingScope, Clock clock) {
    return new WatchScanCallback(producingScope, clock);
  }
}
