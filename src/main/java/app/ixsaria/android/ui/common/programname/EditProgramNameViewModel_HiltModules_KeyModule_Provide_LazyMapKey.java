package app.ixsaria.android.ui.common.programname;

/**
 * Holds the class name used as the lazy map key.
 */
public final class EditProgramNameViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the view model's fully qualified class name, because the lazy key is matched by
   * this string.
   */
  public static String lazyClassKeyName = "app.ixsaria.android.ui.common.programname.EditProgramNameViewModel";

  /**
   * Never assigned. Its type ties this key holder to the view model class.
   */
  static EditProgramNameViewModel keepFieldType;
}
