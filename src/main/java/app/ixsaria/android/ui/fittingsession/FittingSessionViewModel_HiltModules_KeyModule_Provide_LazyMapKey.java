/*
 * Holds the class-name string used as the lazy key for the KeyModule set entry, plus a static
 * field typed as FittingSessionViewModel.
 */
package app.ixsaria.android.ui.fittingsession;

public final class FittingSessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FittingSessionViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.fittingsession.FittingSessionViewModel";
}
