/*
 * Registers HiProgramViewModel with Hilt's view model lookup. BindsModule puts it into a ViewModel
 * map keyed by its class, and KeyModule adds the same class key to a key set.
 */
package app.ixsaria.android.ui.home.programs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class HiProgramViewModel_HiltModules {
  private HiProgramViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HiProgramViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HiProgramViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HiProgramViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters here; the value is always the fixed marker true.
      return true;
    }
  }
}
