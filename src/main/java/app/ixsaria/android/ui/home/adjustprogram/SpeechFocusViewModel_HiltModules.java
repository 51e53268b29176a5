/*
 * Registers SpeechFocusViewModel in the view-model multibinding maps under a lazy class key.
 * BindsModule binds the view model as a ViewModel under that key. KeyModule contributes the same
 * key with the value true to the key set, so the class is recognised as a registered view model.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class SpeechFocusViewModel_HiltModules {
  /**
   * The outer class only groups the two nested modules, and the private constructor keeps it from
   * being instantiated.
   */
  private SpeechFocusViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SpeechFocusViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SpeechFocusViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SpeechFocusViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
