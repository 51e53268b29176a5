/*
 * Registers VolumeViewModel with Hilt's ViewModel support through two Dagger modules. Both modules
 * use the same lazy class key. KeyModule adds a true marker to the key set, and BindsModule places
 * the instance in the ViewModel map.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class VolumeViewModel_HiltModules {
  private VolumeViewModel_HiltModules() { }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() { }

    @Provides
    @IntoMap
    @LazyClassKey(VolumeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() { }

    /**
     * This method has no body. Dagger fills this map entry by reusing the existing VolumeViewModel
     * binding as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VolumeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VolumeViewModel vm);
  }
}
