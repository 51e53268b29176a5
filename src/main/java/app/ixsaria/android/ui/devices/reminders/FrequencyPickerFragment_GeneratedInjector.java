/*
 * Declares the single method through which Hilt injects dependencies into a
 * FrequencyPickerFragment.
 */
package app.ixsaria.android.ui.devices.reminders;

public interface FrequencyPickerFragment_GeneratedInjector {
  void injectFrequencyPickerFragment(FrequencyPickerFragment fragment);
}
