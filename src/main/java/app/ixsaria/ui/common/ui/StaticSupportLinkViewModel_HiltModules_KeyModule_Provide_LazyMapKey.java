/*
 * lazyClassKeyName matches the binds-side key string, so both map entries use one key.
 * keepFieldType only refers to the view model type.
 */
package app.ixsaria.ui.common.ui;

public final class StaticSupportLinkViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.ui.common.ui.StaticSupportLinkViewModel";

  static StaticSupportLinkViewModel keepFieldType;
}
