/*
 * Holds the string class key for HiProgramViewModel's KeyModule entry; it must equal the class's
 * fully qualified name.
 */
package app.ixsaria.android.ui.home.programs;

public final class HiProgramViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.programs.HiProgramViewModel";

  static HiProgramViewModel keepFieldType;
}
