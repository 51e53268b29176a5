/*
 * Holds the class-name key for DeletableProgramsViewModel's BindsModule entry; it must follow any
 * rename of that class.
 */
package app.ixsaria.android.ui.home.savenewprogram;

public final class DeletableProgramsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.savenewprogram.DeletableProgramsViewModel";

  static DeletableProgramsViewModel keepFieldType;
}
