/*
 * Holds the class name string used as KeyModule's lazy map key. The typed static field keeps the
 * view model class referenced.
 */
package app.ixsaria.android.ui.home.savenewprogram;

public final class SaveProgramContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SaveProgramContentViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.savenewprogram.SaveProgramContentViewModel" ;
}
