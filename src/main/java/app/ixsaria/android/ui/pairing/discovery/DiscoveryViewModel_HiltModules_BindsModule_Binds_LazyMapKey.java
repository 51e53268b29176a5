package app.ixsaria.android.ui.pairing.discovery;

public final class DiscoveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The key is matched by this name, so it must follow any rename or move of the class.
   */
  public static String lazyClassKeyName =
      "app.ixsaria.android.ui.pairing.discovery.DiscoveryViewModel";

  // Typed reference that keeps the class named by lazyClassKeyName.
  static DiscoveryViewModel keepFieldType;
}
