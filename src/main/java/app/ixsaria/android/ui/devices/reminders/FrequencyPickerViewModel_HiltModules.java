/*
 * Registers FrequencyPickerViewModel with Hilt's view-model lookup through two Dagger modules.
 * KeyModule adds the view model's class key to the key set with a constant true value, and
 * BindsModule maps the same key to the concrete view model as a ViewModel.
 */
package app.ixsaria.android.ui.devices.reminders;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class FrequencyPickerViewModel_HiltModules {
  /**
   * Private constructor: the class only groups the two nested modules.
   */
  private FrequencyPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FrequencyPickerViewModel.class)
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
    @LazyClassKey(FrequencyPickerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FrequencyPickerViewModel vm);
  }
}
