/*
 * Declares the single method through which Hilt injects dependencies into a
 * CleaningReminderInfoFragment.
 */
package app.ixsaria.android.ui.devices.reminders;

public interface CleaningReminderInfoFragment_GeneratedInjector {
  void injectCleaningReminderInfoFragment(CleaningReminderInfoFragment fragment);
}
