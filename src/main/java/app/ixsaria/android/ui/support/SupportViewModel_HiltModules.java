/*
 * Registers SupportViewModel in two maps keyed by its class: BindsModule maps the class to the
 * instance, typed as ViewModel, and KeyModule maps the class to true in a key set.
 */
package app.ixsaria.android.ui.support;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class SupportViewModel_HiltModules {
  private SupportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed: the map value is the SupportViewModel built by the graph.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SupportViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SupportViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true. The class key alone records SupportViewModel in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SupportViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
