/*
 * Holds the class name string used as the lazy map key for KeyModule's provide binding.
 */
package app.ixsaria.android.ui.support.remote.home;

public final class RemoteSupportHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RemoteSupportHomeViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.remote.home.RemoteSupportHomeViewModel";
}
