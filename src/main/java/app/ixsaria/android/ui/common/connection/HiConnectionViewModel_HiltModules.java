/*
 * Registers HiConnectionViewModel with Hilt: BindsModule puts the instance into the view model map
 * and KeyModule marks its class key in the key set.
 */
package app.ixsaria.android.ui.common.connection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class HiConnectionViewModel_HiltModules {
  private HiConnectionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HiConnectionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HiConnectionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returning true is all the key set needs; the class key on this method is what identifies the
     * view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(HiConnectionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
