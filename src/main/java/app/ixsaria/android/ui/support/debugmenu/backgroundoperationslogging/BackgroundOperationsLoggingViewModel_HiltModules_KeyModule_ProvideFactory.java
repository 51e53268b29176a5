/*
 * Serves KeyModule's constant true as a Dagger factory; the object holds no state, so one shared
 * instance is reused.
 */
package app.ixsaria.android.ui.support.debugmenu.backgroundoperationslogging;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackgroundOperationsLoggingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns the shared instance instead of allocating a new one on every call.
  public static BackgroundOperationsLoggingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BackgroundOperationsLoggingViewModel_HiltModules.KeyModule.provide();
  }

  // This holder class is initialised on the first create call, so the instance is built lazily and
  // only once.
  private static final class InstanceHolder {
    static final BackgroundOperationsLoggingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackgroundOperationsLoggingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
