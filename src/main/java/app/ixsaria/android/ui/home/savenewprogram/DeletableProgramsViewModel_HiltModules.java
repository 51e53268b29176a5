/*
 * Registers DeletableProgramsViewModel with Hilt's view model lookup. BindsModule exposes it as a
 * ViewModel in a map keyed by its class, and KeyModule adds the same class key to a key set.
 */
package app.ixsaria.android.ui.home.savenewprogram;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class DeletableProgramsViewModel_HiltModules {
  private DeletableProgramsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeletableProgramsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeletableProgramsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeletableProgramsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key counts; the value is always the marker true.
      return true;
    }
  }
}
