package app.ixsaria.android.ui.account;

/**
 * The string must equal AuthViewModel's fully qualified name, because the lazy key is matched by
 * name.
 */
public final class AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AuthViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "app.ixsaria.android.ui.account.AuthViewModel";
}
