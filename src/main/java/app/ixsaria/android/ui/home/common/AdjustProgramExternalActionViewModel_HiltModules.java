/*
 * Holds two Dagger modules that register AdjustProgramExternalActionViewModel with Hilt's view
 * model maps. Both key the entry by the view model class through a lazy class key.
 */
package app.ixsaria.android.ui.home.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class AdjustProgramExternalActionViewModel_HiltModules {
  private AdjustProgramExternalActionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model into Hilt's map of ViewModel instances, so Hilt can look it up
     * by class and build it through its factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AdjustProgramExternalActionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdjustProgramExternalActionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdjustProgramExternalActionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker. The key's presence in the key set is what marks the class as a
      // Hilt view model.
      return Boolean.valueOf(true);
    }
  }
}
