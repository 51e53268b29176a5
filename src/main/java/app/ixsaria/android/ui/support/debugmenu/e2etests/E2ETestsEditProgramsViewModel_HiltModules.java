/*
 * Registers E2ETestsEditProgramsViewModel with Hilt's view model maps. BindsModule puts the
 * instance binding into the map under the class's lazy key, and KeyModule adds the same class key
 * to the key-set map.
 */
package app.ixsaria.android.ui.support.debugmenu.e2etests;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class E2ETestsEditProgramsViewModel_HiltModules {
  /**
   * No instances; the class only groups the two modules.
   */
  private E2ETestsEditProgramsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(E2ETestsEditProgramsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(E2ETestsEditProgramsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(E2ETestsEditProgramsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
