/*
 * Exposes KeyModule's key-set entry as a stateless Dagger Factory of Boolean. Both get and provide
 * delegate to KeyModule.provide, so every call yields true.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload;

import dagger.internal.Factory;

public final class DebugHealthDataUploadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DebugHealthDataUploadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance; the nested holder class is initialized on its first access, and
    // sharing is possible because the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DebugHealthDataUploadViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DebugHealthDataUploadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DebugHealthDataUploadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
