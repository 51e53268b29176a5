/*
 * Registers WidgetPlacementViewModel with Hilt's view model maps. BindsModule binds the instance
 * into the map under its lazy class key, and KeyModule puts the same key into the key-set map with
 * the value true.
 */
package app.ixsaria.android.ui.support.debugmenu.e2etests;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class WidgetPlacementViewModel_HiltModules {
  /**
   * Holds only the nested modules and cannot be instantiated.
   */
  private WidgetPlacementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WidgetPlacementViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WidgetPlacementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WidgetPlacementViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
