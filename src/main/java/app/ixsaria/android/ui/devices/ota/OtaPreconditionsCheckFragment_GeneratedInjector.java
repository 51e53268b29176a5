/*
 * Declares the method used to field-inject an OtaPreconditionsCheckFragment.
 */
package app.ixsaria.android.ui.devices.ota;

public interface OtaPreconditionsCheckFragment_GeneratedInjector {
  void injectOtaPreconditionsCheckFragment(OtaPreconditionsCheckFragment otaPreconditionsCheckFragment);
}
