/*
 * Registers AdjustProgramViewModel with Hilt's view model maps through two Dagger modules, each
 * keyed lazily by the view model class.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class AdjustProgramViewModel_HiltModules {
  private AdjustProgramViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel into the HiltViewModelMap under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        AdjustProgramViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(AdjustProgramViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        AdjustProgramViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the entry exists to put this class's key into the key set.
      return true;
    }
  }
}
