/*
 * Pairs the KeyModule key-set entry with the view model's fully qualified class name. The typed
 * field keeps the class referenced.
 */
package app.ixsaria.android.ui.devices.connectionmanagement;

public final class ConnectionManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.connectionmanagement.ConnectionManagementViewModel";

  @SuppressWarnings("unused")
  static ConnectionManagementViewModel keepFieldType;
}
