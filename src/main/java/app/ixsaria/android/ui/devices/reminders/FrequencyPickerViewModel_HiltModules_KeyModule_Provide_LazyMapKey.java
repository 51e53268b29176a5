/*
 * Holds FrequencyPickerViewModel's fully qualified class name as a string, so the KeyModule
 * key-set entry's lazy class key can be resolved by name.
 */
package app.ixsaria.android.ui.devices.reminders;

public final class FrequencyPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FrequencyPickerViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.reminders.FrequencyPickerViewModel";
}
