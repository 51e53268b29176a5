package app.ixsaria.android.ui.home.basiccontrolmodifier;

/**
 * The key string must equal the view model's fully qualified class name.
 */
public final class AmbientBalanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type.
  static AmbientBalanceViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.basiccontrolmodifier.AmbientBalanceViewModel";
}
