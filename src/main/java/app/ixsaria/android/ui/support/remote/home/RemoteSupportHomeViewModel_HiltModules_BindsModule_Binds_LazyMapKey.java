/*
 * Holds the class name string used as the lazy map key for BindsModule's binding.
 */
package app.ixsaria.android.ui.support.remote.home;

public final class RemoteSupportHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RemoteSupportHomeViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.remote.home.RemoteSupportHomeViewModel";
}
