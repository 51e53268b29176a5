/*
 * Pairs the BindsModule map entry with the view model's fully qualified class name. The typed
 * field keeps that class referenced.
 */
package app.ixsaria.android.ui.devices.connectionmanagement;

public final class ConnectionManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.connectionmanagement.ConnectionManagementViewModel";

  @SuppressWarnings("unused")
  static ConnectionManagementViewModel keepFieldType;
}
