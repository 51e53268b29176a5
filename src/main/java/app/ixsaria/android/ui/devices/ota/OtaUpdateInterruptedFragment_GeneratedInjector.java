/*
 * Declares the method a component implements to inject an OtaUpdateInterruptedFragment.
 */
package app.ixsaria.android.ui.devices.ota;

public interface OtaUpdateInterruptedFragment_GeneratedInjector {
  void injectOtaUpdateInterruptedFragment(OtaUpdateInterruptedFragment otaUpdateInterruptedFragment);
}
