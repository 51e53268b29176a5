/*
 * Registers PairingHiInstructionsViewModel with Hilt's ViewModel lookup under one class key.
 * KeyModule adds that key with a true marker, and BindsModule maps the same key to the ViewModel
 * instance.
 */
package app.ixsaria.android.ui.pairing.typeassessment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class PairingHiInstructionsViewModel_HiltModules {
  /**
   * Private constructors keep these holders from being instantiated; only their static and
   * abstract declarations are used.
   */
  private PairingHiInstructionsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PairingHiInstructionsViewModel.class)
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
    @LazyClassKey(PairingHiInstructionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PairingHiInstructionsViewModel vm);
  }
}
