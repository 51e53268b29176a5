/*
 * lazyClassKeyName gives the view model's fully qualified class name as a string map key.
 * keepFieldType only refers to the view model type.
 */
package app.ixsaria.ui.common.ui;

public final class StaticSupportLinkViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.ui.common.ui.StaticSupportLinkViewModel";

  static StaticSupportLinkViewModel keepFieldType;
}
