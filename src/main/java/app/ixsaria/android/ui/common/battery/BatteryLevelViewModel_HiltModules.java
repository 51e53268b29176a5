/*
 * Puts BatteryLevelViewModel into Hilt's view model map. BindsModule maps its class key to the
 * injected instance, and KeyModule maps the same key to true in the key set.
 */
package app.ixsaria.android.ui.common.battery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BatteryLevelViewModel_HiltModules {
  private BatteryLevelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body: the instance comes from the view model's own injectable
     * constructor and is exposed here as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BatteryLevelViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BatteryLevelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BatteryLevelViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
