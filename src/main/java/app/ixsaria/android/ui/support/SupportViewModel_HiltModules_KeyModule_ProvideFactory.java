/*
 * Wraps the support KeyModule's Boolean in a Factory, where get and provide return the same value,
 * one boxed and one primitive.
 */
package app.ixsaria.android.ui.support;

import dagger.internal.Factory;

public final class SupportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing the boolean from provide yields the cached Boolean.TRUE or Boolean.FALSE, so no
    // new object is made per call.
    return provide();
  }

  public static SupportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SupportViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SupportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
