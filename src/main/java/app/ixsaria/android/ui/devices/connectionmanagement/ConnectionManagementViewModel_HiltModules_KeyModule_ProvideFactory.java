/*
 * Exposes KeyModule.provide as a Factory of Boolean, so the key-set entry is always true. It has
 * no state.
 */
package app.ixsaria.android.ui.devices.connectionmanagement;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConnectionManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns the single instance from InstanceHolder. It is created on first use and shared, since
  // the factory holds nothing.
  public static ConnectionManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConnectionManagementViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ConnectionManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectionManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
