package app.ixsaria.android.ui.home.basiccontrolmodifier;

/**
 * Must name the same class as the binds key for matching.
 */
public final class TinnitusViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model type.
  static TinnitusViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.basiccontrolmodifier.TinnitusViewModel";
}
