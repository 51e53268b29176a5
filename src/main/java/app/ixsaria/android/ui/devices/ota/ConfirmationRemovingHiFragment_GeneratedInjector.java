/*
 * Declares one method that takes an OtaConfirmationRemovingHiFragment-style screen,
 * ConfirmationRemovingHiFragment, for field injection.
 */
package app.ixsaria.android.ui.devices.ota;

public interface ConfirmationRemovingHiFragment_GeneratedInjector {
  void injectConfirmationRemovingHiFragment(
      ConfirmationRemovingHiFragment confirmationRemovingHiFragment);
}
