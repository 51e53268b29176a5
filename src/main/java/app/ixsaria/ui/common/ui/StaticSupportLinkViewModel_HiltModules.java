/*
 * Registers StaticSupportLinkViewModel with Hilt's view model map. BindsModule maps the class key
 * to the view model binding. KeyModule adds the same class key to the key set with a true marker
 * value. The outer class only groups the two modules and cannot be instantiated.
 */
package app.ixsaria.ui.common.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class StaticSupportLinkViewModel_HiltModules {
  private StaticSupportLinkViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StaticSupportLinkViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StaticSupportLinkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StaticSupportLinkViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
