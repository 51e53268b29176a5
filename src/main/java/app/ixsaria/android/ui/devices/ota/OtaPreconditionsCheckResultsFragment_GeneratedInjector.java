package app.ixsaria.android.ui.devices.ota;

/**
 * Declares the method through which an OtaPreconditionsCheckResultsFragment gets its fields
 * injected.
 */
public interface OtaPreconditionsCheckResultsFragment_GeneratedInjector {
  void injectOtaPreconditionsCheckResultsFragment(
      OtaPreconditionsCheckResultsFragment otaPreconditionsCheckResultsFragment);
}
