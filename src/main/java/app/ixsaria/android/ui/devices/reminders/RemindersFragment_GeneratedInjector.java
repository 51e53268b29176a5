/*
 * Declares the single method through which Hilt injects dependencies into a RemindersFragment.
 */
package app.ixsaria.android.ui.devices.reminders;

public interface RemindersFragment_GeneratedInjector {
  void injectRemindersFragment(RemindersFragment fragment);
}
