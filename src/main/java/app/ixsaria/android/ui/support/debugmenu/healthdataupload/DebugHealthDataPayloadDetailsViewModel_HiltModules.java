/*
 * Registers DebugHealthDataPayloadDetailsViewModel with Hilt's view model support through two
 * Dagger modules. BindsModule puts the view model into the HiltViewModelMap of ViewModel bindings,
 * keyed by its class. KeyModule adds the same class key, with the value true, to the matching key
 * set.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class DebugHealthDataPayloadDetailsViewModel_HiltModules {
  private DebugHealthDataPayloadDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DebugHealthDataPayloadDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DebugHealthDataPayloadDetailsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DebugHealthDataPayloadDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
