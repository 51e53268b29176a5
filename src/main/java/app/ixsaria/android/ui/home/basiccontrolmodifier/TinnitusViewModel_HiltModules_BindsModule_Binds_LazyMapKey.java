package app.ixsaria.android.ui.home.basiccontrolmodifier;

/**
 * The key string must equal the view model's qualified class name.
 */
public final class TinnitusViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type.
  static TinnitusViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.basiccontrolmodifier.TinnitusViewModel";
}
