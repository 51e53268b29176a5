package app.ixsaria.android.ui.support.debugmenu.e2etests;

/**
 * Generated class for Hilt lazy map key type.
 */
public final class WidgetPlacementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WidgetPlacementViewModel keepFieldType;

  /**
   * Must match WidgetPlacementViewModel's fully qualified name, or class-key lookups fail.
   */
  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.e2etests.WidgetPlacementViewModel";
}
