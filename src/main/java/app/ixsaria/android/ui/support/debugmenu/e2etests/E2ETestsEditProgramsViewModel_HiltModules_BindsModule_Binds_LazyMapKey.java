package app.ixsaria.android.ui.support.debugmenu.e2etests;

/**
 * Generated class for Hilt lazy map key type.
 */
public final class E2ETestsEditProgramsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static E2ETestsEditProgramsViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name, or lookups by class miss.
   */
  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.e2etests.E2ETestsEditProgramsViewModel";
}
