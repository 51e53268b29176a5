package app.ixsaria.android.ui.home.auracast;

public final class AuracastAssistantViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the string in the BindsModule key class so that both map entries use one key.
   */
  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.auracast.AuracastAssistantViewModel";

  // Keeps a reference to the key type
  static AuracastAssistantViewModel keepFieldType;
}
