/*
 * Registers BluetoothStreamingConfigurationViewModel with Hilt's view model maps under its class
 * key. BindsModule puts the view model binding into the ViewModel map, and KeyModule puts an entry
 * into the key set that marks the class as available. Both use the same LazyClassKey, so the two
 * entries must change together.
 */
package app.ixsaria.android.ui.devices.bluetoothstreaming;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class BluetoothStreamingConfigurationViewModel_HiltModules {
  private BluetoothStreamingConfigurationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BluetoothStreamingConfigurationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BluetoothStreamingConfigurationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BluetoothStreamingConfigurationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no meaning beyond presence; the key alone places the class in the set.
      return true;
    }
  }
}
