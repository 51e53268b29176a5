/*
 * Singleton Factory over KeyModule.provide: get boxes the boolean that provide returns, which is
 * always true.
 */
package app.ixsaria.android.ui.support.debugmenu.appinfo;

import dagger.internal.Factory;

public final class AppInformationDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppInformationDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppInformationDebugMenuViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class creates the single instance lazily on the first create call, made thread-safe by
   * JVM class initialization.
   */
  private static final class InstanceHolder {
    static final AppInformationDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppInformationDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
