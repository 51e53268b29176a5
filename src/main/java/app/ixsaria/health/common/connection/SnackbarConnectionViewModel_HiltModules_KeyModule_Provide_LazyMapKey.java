/*
 * Stores the same class-name key for the KeyModule entry, so it matches the BindsModule key
 * exactly.
 */
package app.ixsaria.health.common.connection;

public final class SnackbarConnectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.health.common.connection.SnackbarConnectionViewModel";

  static SnackbarConnectionViewModel keepFieldType;
}
