package app.ixsaria.android.di;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the BluetoothAdapter, or null, through BluetoothAdapterModule. Written in the form of the Dagger factories beside it, which the
 * first commit lacks for this provider.
 */
public final class BluetoothAdapterModule_ProvideBluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  private final Provider<Context> contextProvider;

  public BluetoothAdapterModule_ProvideBluetoothAdapterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothAdapter get() {
    return provideBluetoothAdapter(contextProvider.get());
  }

  public static BluetoothAdapterModule_ProvideBluetoothAdapterFactory create(Provider<Context> contextProvider) {
    return new BluetoothAdapterModule_ProvideBluetoothAdapterFactory(contextProvider);
  }

  public static BluetoothAdapter provideBluetoothAdapter(Context context) {
    return BluetoothAdapterModule.INSTANCE.provideBluetoothAdapter(context);
  }
}
