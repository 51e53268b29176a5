/*
 * Registers RemindersViewModel with Hilt's view-model maps under a class key that is resolved
 * lazily. KeyModule adds a true marker for the key to the key set, and BindsModule maps the same
 * key to the view model bound as a ViewModel.
 */
package app.ixsaria.android.ui.devices.reminders;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class RemindersViewModel_HiltModules {
  private RemindersViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        RemindersViewModel.class
    )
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
    @LazyClassKey(
        RemindersViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(RemindersViewModel vm);
  }
}
