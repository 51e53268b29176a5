/*
 * Supplies the BluetoothManager for injection. On every call, get() takes a Context from its
 * provider and passes it to AndroidBluetoothModule.provideBluetoothManager. That method asks
 * Context.getSystemService for the service, so it may return null. The static
 * provideBluetoothManager makes the same call without going through a provider.
 */
package com.galvemex.mobilecore.di;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AndroidBluetoothModule_ProvideBluetoothManagerFactory implements Factory<BluetoothManager> {
  private final AndroidBluetoothModule module;

  private final Provider<Context> contextProvider;

  public AndroidBluetoothModule_ProvideBluetoothManagerFactory(AndroidBluetoothModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothManager get() {
    return provideBluetoothManager(module, contextProvider.get());
  }

  public static AndroidBluetoothModule_ProvideBluetoothManagerFactory create(AndroidBluetoothModule module, Provider<Context> contextProvider) {
    return new AndroidBluetoothModule_ProvideBluetoothManagerFactory(module, contextProvider);
  }

  public static BluetoothManager provideBluetoothManager(AndroidBluetoothModule instance, Context context) {
    return instance.provideBluetoothManager(context);
  }
}
