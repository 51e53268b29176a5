/*
 * Holds the class name that stands as SupportSendLogFileViewModel's key in the key-set binding.
 */
package app.ixsaria.android.ui.support.logfile;

public final class SupportSendLogFileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SupportSendLogFileViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.logfile.SupportSendLogFileViewModel";
}
