/*
 * Declares the method that injects dependencies into an E2ETestsDebugMenuFragment.
 */
package app.ixsaria.android.ui.support.debugmenu.e2etests;

public interface E2ETestsDebugMenuFragment_GeneratedInjector {
  void injectE2ETestsDebugMenuFragment(E2ETestsDebugMenuFragment debugMenuFragment);
}
