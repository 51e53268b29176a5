/*
 * Holds ProgramListViewModel's fully qualified class name so the key-set entry's lazy class key
 * can be resolved by name.
 */
package app.ixsaria.android.ui.devices.programlist;

public final class ProgramListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProgramListViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.programlist.ProgramListViewModel";
}
