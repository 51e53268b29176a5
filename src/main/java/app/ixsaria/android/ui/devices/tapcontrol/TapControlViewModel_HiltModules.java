/*
 * Registers TapControlViewModel with Hilt's view-model maps under a lazily resolved class key.
 * KeyModule adds a true marker for the key to the key set, and BindsModule maps the same key to
 * the view model as a ViewModel.
 */
package app.ixsaria.android.ui.devices.tapcontrol;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class TapControlViewModel_HiltModules {
  private TapControlViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TapControlViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; what matters is that the key is present.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TapControlViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TapControlViewModel vm);
  }
}
