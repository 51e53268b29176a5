/*
 * Full class name used as the lazy map key for AboutTheAppViewModel, plus a static field of that
 * type.
 */
package app.ixsaria.android.ui.support;

public final class AboutTheAppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.AboutTheAppViewModel";

  static AboutTheAppViewModel keepFieldType;
}
