/*
 * Holds the class name used as the lazy map key for the key-set entry, and a static field typed as
 * the view model.
 */
package app.ixsaria.android.ui.home.adjustprogram;

public final class SpeechFocusViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.adjustprogram.SpeechFocusViewModel";

  static SpeechFocusViewModel keepFieldType;
}
