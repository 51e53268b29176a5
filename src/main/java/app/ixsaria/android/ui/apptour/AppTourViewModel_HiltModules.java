/*
 * Registers AppTourViewModel with Hilt's view model map. BindsModule binds the instance, and
 * KeyModule adds its class key to the key set; both are keyed lazily by class.
 */
package app.ixsaria.android.ui.apptour;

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
public final class AppTourViewModel_HiltModules {
  // The private constructor keeps this holder class from being instantiated.
  private AppTourViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppTourViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AppTourViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The entry's key is AppTourViewModel's class, and true serves only as the value that marks
     * the key as present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AppTourViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
