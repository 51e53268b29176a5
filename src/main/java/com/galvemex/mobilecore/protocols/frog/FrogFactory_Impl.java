/*
 * Implements FrogFactory by forwarding the scope and GalvemexBluetoothDevice of each create call
 * unchanged to a Frog_Factory, which supplies the Frog. The class holds only that delegate and no
 * other state. Each of its two static methods wraps a new instance in an InstanceFactory, whose
 * provider then hands out that same instance on every get.
 */
package com.galvemex.mobilecore.protocols.frog;

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FrogFactory_Impl implements FrogFactory {
  private final Frog_Factory delegateFactory;

  FrogFactory_Impl(Frog_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public Frog create(CoroutineScope scope, GalvemexBluetoothDevice device) {
    return delegateFactory.get(scope, device);
  }

  public static Provider<FrogFactory> create(Frog_Factory delegateFactory) {
    return InstanceFactory.create(new FrogFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FrogFactory> createFactoryProvider(Frog_Factory delegateFactory) {
    return InstanceFactory.create(new FrogFactory_Impl(delegateFactory));
  }
}
