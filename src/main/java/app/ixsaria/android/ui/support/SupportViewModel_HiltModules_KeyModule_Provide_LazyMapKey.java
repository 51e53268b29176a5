/*
 * Full class name used as the lazy key-set key for SupportViewModel, plus a static field of that
 * type.
 */
package app.ixsaria.android.ui.support;

public final class SupportViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.SupportViewModel";

  static SupportViewModel keepFieldType;
}
