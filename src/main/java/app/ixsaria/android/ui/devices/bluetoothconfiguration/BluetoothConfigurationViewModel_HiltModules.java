/*
 * Registers BluetoothConfigurationViewModel with Hilt's view model map. BindsModule exposes the
 * instance as a ViewModel under its class key, and KeyModule puts true under the same key in the
 * key set.
 */
package app.ixsaria.android.ui.devices.bluetoothconfiguration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class BluetoothConfigurationViewModel_HiltModules {
  /**
   * Private so the outer holder class cannot be instantiated.
   */
  private BluetoothConfigurationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BluetoothConfigurationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BluetoothConfigurationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BluetoothConfigurationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
