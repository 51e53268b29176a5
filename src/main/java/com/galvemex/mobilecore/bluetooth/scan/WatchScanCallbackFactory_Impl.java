/*
 * Implements WatchScanCallbackFactory by passing the producer scope straight to a
 * WatchScanCallback_Factory. The override takes ProducerScope<? super
 * GalvemexBluetoothAdvertisement> because ProducerScope's element type is contravariant in Kotlin.
 * The static methods wrap one new implementation in an InstanceFactory, which returns that same
 * object from every get.
 */
package com.galvemex.mobilecore.bluetooth.scan;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import kotlinx.coroutines.channels.ProducerScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WatchScanCallbackFactory_Impl implements WatchScanCallbackFactory {
  private final WatchScanCallback_Factory delegateFactory;

  WatchScanCallbackFactory_Impl(WatchScanCallback_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WatchScanCallback create(ProducerScope<? super GalvemexBluetoothAdvertisement> producerScope) {
    return delegateFactory.get(producerScope);
  }

  public static Provider<WatchScanCallbackFactory> create(WatchScanCallback_Factory delegateFactory) {
    return InstanceFactory.create(new WatchScanCallbackFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<WatchScanCallbackFactory> createFactoryProvider(WatchScanCallback_Factory delegateFactory) {
    return InstanceFactory.create(new WatchScanCallbackFactory_Impl(delegateFactory));
  }
}
