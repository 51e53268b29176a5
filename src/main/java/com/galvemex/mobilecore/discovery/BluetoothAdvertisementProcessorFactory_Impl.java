/*
 * Lets callers create a GalvemexBluetoothAdvertisementProcessor by passing only a scope, an
 * advertisement flow and a list of allowed device names. The delegate factory supplies every other
 * dependency. The static methods expose one instance of this adapter to the injection graph as a
 * Provider.
 */
package com.galvemex.mobilecore.discovery;

import com.galvemex.mobilecore.bluetooth.scan.GalvemexBluetoothAdvertisement;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BluetoothAdvertisementProcessorFactory_Impl implements BluetoothAdvertisementProcessorFactory {
  private final GalvemexBluetoothAdvertisementProcessor_Factory delegateFactory;

  BluetoothAdvertisementProcessorFactory_Impl(
      GalvemexBluetoothAdvertisementProcessor_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GalvemexBluetoothAdvertisementProcessor create(CoroutineScope _scope,
      Flow<GalvemexBluetoothAdvertisement> advertisements, List<String> allowedDeviceNames) {
    // Arguments pass through unchanged; the delegate pulls its six remaining dependencies from
    // providers on each call, so each create yields a new processor.
    return delegateFactory.get(_scope, advertisements, allowedDeviceNames);
  }

  public static Provider<BluetoothAdvertisementProcessorFactory> create(
      GalvemexBluetoothAdvertisementProcessor_Factory delegateFactory) {
    return InstanceFactory.create(new BluetoothAdvertisementProcessorFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BluetoothAdvertisementProcessorFactory> createFactoryProvider(
      GalvemexBluetoothAdvertisementProcessor_Factory delegateFactory) {
    return InstanceFactory.create(new BluetoothAdvertisementProcessorFactory_Impl(delegateFactory));
  }
}
