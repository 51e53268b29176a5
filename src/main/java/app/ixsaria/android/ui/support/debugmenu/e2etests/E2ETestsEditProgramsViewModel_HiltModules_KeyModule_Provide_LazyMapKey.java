package app.ixsaria.android.ui.support.debugmenu.e2etests;

/**
 * Generated class for Hilt lazy map key type.
 */
public final class E2ETestsEditProgramsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static E2ETestsEditProgramsViewModel keepFieldType;

  /**
   * Same key string as the Binds entry; both maps pair by this name.
   */
  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.e2etests.E2ETestsEditProgramsViewModel";
}
