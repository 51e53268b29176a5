/*
 * Holds ProgramDetailsViewModel's fully qualified class name as a string, so the BindsModule map
 * entry's lazy class key can be resolved by name.
 */
package app.ixsaria.android.ui.devices.programlist.programdetails;

public final class ProgramDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProgramDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.programlist.programdetails.ProgramDetailsViewModel";
}
