package app.ixsaria.android.ui.home.adjustprogram;

public final class VolumeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Holds the class name as a string, so the map key can be used without loading the class.
   */
  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.adjustprogram.VolumeViewModel";

  // Keeps a reference to the key type
  static VolumeViewModel keepFieldType;
}
