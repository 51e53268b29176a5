package app.ixsaria.android.ui.home.adjustprogram;

public final class VolumeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the string in the BindsModule key class so that both map entries use one key.
   */
  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.adjustprogram.VolumeViewModel";

  // Keeps a reference to the key type
  static VolumeViewModel keepFieldType;
}
