/*
 * Registers BackgroundOperationsLoggingViewModel in Hilt's view model map through two Dagger
 * modules; the private constructor keeps this holder from being instantiated.
 */
package app.ixsaria.android.ui.support.debugmenu.backgroundoperationslogging;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class BackgroundOperationsLoggingViewModel_HiltModules {
  private BackgroundOperationsLoggingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel map entry keyed by its class, so Hilt can build
     * it on request.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BackgroundOperationsLoggingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BackgroundOperationsLoggingViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class to Hilt's key set; the true value only marks membership.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BackgroundOperationsLoggingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
