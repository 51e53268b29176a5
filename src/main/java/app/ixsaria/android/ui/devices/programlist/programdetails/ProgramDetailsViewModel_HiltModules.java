/*
 * Registers ProgramDetailsViewModel with Hilt's view-model lookup through two Dagger modules.
 * KeyModule adds the view model's class key to the key set with a constant true value, and
 * BindsModule maps that same key to the concrete view model exposed as a ViewModel.
 */
package app.ixsaria.android.ui.devices.programlist.programdetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class ProgramDetailsViewModel_HiltModules {
  /**
   * Private constructor: the class only groups the two nested modules.
   */
  private ProgramDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProgramDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProgramDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProgramDetailsViewModel vm);
  }
}
