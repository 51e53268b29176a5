/*
 * Declares the single method through which Hilt injects dependencies into a RemindersReceiver.
 */
package app.ixsaria.android.ui.devices.reminders;

public interface RemindersReceiver_GeneratedInjector {
  void injectRemindersReceiver(RemindersReceiver receiver);
}
