package app.ixsaria.android.ui.home.volume;

public final class VolumeControlViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The key is matched by this name, so it must follow any rename or move of the class.
   */
  public static String lazyClassKeyName =
      "app.ixsaria.android.ui.home.volume.VolumeControlViewModel";

  // Typed reference that keeps the class named by lazyClassKeyName.
  static VolumeControlViewModel keepFieldType;
}
