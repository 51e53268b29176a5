/*
 * Supplies the key-set value for NoiseReductionViewModel. get() and provide() both forward to
 * KeyModule.provide(), which returns true on every call. create() always returns the single
 * instance kept in the nested holder class, which is created only when the holder is first
 * touched.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import dagger.internal.Factory;

public final class NoiseReductionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NoiseReductionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NoiseReductionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NoiseReductionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NoiseReductionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
