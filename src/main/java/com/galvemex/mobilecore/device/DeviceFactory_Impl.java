/*
 * Implements DeviceFactory by forwarding create to a DeviceImpl_Factory. The caller supplies the
 * four per-device values: the stored record, the Bluetooth handle, the info collection and the SAM
 * cache snapshot. The delegate adds the injected services. The static methods wrap one adapter in
 * an InstanceFactory for binding as a DeviceFactory provider.
 */
package com.galvemex.mobilecore.device;

import android.bluetooth.BluetoothDevice;

import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice;
import com.galvemex.mobilecore.device.infodb.InfoCollection;
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceFactory_Impl implements DeviceFactory {
  private final DeviceImpl_Factory delegateFactory;

  DeviceFactory_Impl(DeviceImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceImpl create(StorableDevice storableDevice, BluetoothDevice bluetoothDevice,
      InfoCollection infoCollection, SamCacheSnapshot samCacheSnapshot) {
    // The four arguments pass in the same order the delegate's get expects, and each call yields a
    // new DeviceImpl.
    return delegateFactory.get(storableDevice, bluetoothDevice, infoCollection, samCacheSnapshot);
  }

  public static Provider<DeviceFactory> create(DeviceImpl_Factory delegateFactory) {
    return InstanceFactory.create(new DeviceFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DeviceFactory> createFactoryProvider(
      DeviceImpl_Factory delegateFactory) {
    // Builds the same adapter as create, typed as Dagger's internal Provider.
    return InstanceFactory.create(new DeviceFactory_Impl(delegateFactory));
  }
}
