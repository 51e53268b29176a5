package app.ixsaria.android.ui.home.basiccontrolmodifier;

/**
 * Must name the same class as the binds key so both map entries match.
 */
public final class CrosBalanceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model type.
  static CrosBalanceViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.basiccontrolmodifier.CrosBalanceViewModel";
}
