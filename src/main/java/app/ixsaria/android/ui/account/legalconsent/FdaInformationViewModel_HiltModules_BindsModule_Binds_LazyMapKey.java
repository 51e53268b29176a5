package app.ixsaria.android.ui.account.legalconsent;

/**
 * The string must equal FdaInformationViewModel's fully qualified name for name-based key
 * matching.
 */
public final class FdaInformationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FdaInformationViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "app.ixsaria.android.ui.account.legalconsent.FdaInformationViewModel";
}
