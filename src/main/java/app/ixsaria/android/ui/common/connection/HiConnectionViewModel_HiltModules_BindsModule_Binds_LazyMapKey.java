/*
 * Holds the class name string used as the lazy key for the BindsModule binding.
 */
package app.ixsaria.android.ui.common.connection;

public final class HiConnectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HiConnectionViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.common.connection.HiConnectionViewModel";
}
