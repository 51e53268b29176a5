package app.ixsaria.android.ui.apptour;

public final class AppTourViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type so it is not removed by code shrinking.
  static AppTourViewModel keepFieldType;

  /**
   * This must equal the view model's fully qualified class name, the lazy map key.
   */
  public static String lazyClassKeyName = "app.ixsaria.android.ui.apptour.AppTourViewModel";
}
