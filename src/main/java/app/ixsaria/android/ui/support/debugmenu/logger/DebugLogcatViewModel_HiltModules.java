/*
 * Registers DebugLogcatViewModel in Hilt's view model maps through two Dagger modules. BindsModule
 * binds the view model into the ViewModel map under its lazy class key, and KeyModule puts that
 * key into the key set with the value true.
 */
package app.ixsaria.android.ui.support.debugmenu.logger;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class DebugLogcatViewModel_HiltModules {
  /**
   * Private constructor, so the outer class only groups the nested modules.
   */
  private DebugLogcatViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DebugLogcatViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DebugLogcatViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DebugLogcatViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
