/*
 * Implements WatchGattCallbackFactory by passing create's scope and logger unchanged to a
 * WatchGattCallback_Factory, so each callback gets exactly the arguments given. The two static
 * methods wrap one new implementation in an InstanceFactory, which returns that same object from
 * every get. One returns it as a javax.inject Provider and the other as a Dagger provider.
 */
package com.galvemex.mobilecore.bluetooth.gatt;

import com.galvemex.mobilecore.bluetooth.BluetoothLogger;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WatchGattCallbackFactory_Impl implements WatchGattCallbackFactory {
  private final WatchGattCallback_Factory delegateFactory;

  WatchGattCallbackFactory_Impl(WatchGattCallback_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WatchGattCallback create(CoroutineScope scope, BluetoothLogger logger) {
    return delegateFactory.get(scope, logger);
  }

  public static Provider<WatchGattCallbackFactory> create(WatchGattCallback_Factory delegateFactory) {
    return InstanceFactory.create(new WatchGattCallbackFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<WatchGattCallbackFactory> createFactoryProvider(WatchGattCallback_Factory delegateFactory) {
    return InstanceFactory.create(new WatchGattCallbackFactory_Impl(delegateFactory));
  }
}
