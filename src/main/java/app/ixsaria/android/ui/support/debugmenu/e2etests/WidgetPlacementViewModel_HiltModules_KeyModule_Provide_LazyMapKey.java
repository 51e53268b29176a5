package app.ixsaria.android.ui.support.debugmenu.e2etests;

/**
 * Generated class for Hilt lazy map key type.
 */
public final class WidgetPlacementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WidgetPlacementViewModel keepFieldType;

  /**
   * Identical to the Binds key name; the two entries pair by this string.
   */
  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.e2etests.WidgetPlacementViewModel";
}
