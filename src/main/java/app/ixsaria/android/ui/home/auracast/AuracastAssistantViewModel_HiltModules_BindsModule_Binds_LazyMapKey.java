package app.ixsaria.android.ui.home.auracast;

public final class AuracastAssistantViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Holds the class name as a string, so the map key can be used without loading the class.
   */
  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.auracast.AuracastAssistantViewModel";

  // Keeps a reference to the key type
  static AuracastAssistantViewModel keepFieldType;
}
