/*
 * Holds RemindersViewModel's class name as the string map key, and the typed field keeps that
 * class referenced.
 */
package app.ixsaria.android.ui.devices.reminders;

public final class RemindersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.reminders.RemindersViewModel";

  static RemindersViewModel keepFieldType;
}
