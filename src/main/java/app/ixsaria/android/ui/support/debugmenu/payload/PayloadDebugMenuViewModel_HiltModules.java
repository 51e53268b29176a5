/*
 * Declares two Dagger modules for the view model. One binds it into Hilt's view model map under
 * its class key, and the other adds that same key to Hilt's key set with the value true.
 */
package app.ixsaria.android.ui.support.debugmenu.payload;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

/**
 * The private constructor keeps this holder from being instantiated. It only groups the two nested
 * modules.
 */
public final class PayloadDebugMenuViewModel_HiltModules {
  private PayloadDebugMenuViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the view model class to the view model itself, exposed as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PayloadDebugMenuViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PayloadDebugMenuViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key set entry always maps to true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PayloadDebugMenuViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
