/*
 * Singleton Factory over KeyModule.provide: get boxes the boolean that provide returns, which is
 * always true.
 */
package app.ixsaria.android.ui.support.dataprivacy;

import dagger.internal.Factory;

public final class DataPrivacyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DataPrivacyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DataPrivacyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class creates the single instance lazily on the first create call, made thread-safe by
   * class initialization.
   */
  private static final class InstanceHolder {
    static final DataPrivacyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DataPrivacyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
