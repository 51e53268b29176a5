/*
 * Holds the view model's full class name as the string key of its lazy map entry.
 */
package app.ixsaria.android.ui.support.debugmenu.backgroundoperationslogging;

public final class BackgroundOperationsLoggingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.backgroundoperationslogging.BackgroundOperationsLoggingViewModel";

  /**
   * Keeps a typed reference to the class that the key names.
   */
  @SuppressWarnings("unused")
  static BackgroundOperationsLoggingViewModel keepFieldType;
}
