/*
 * Declares one void method, the entry point that injects an OverTheAirDebugMenuFragment.
 */
package app.ixsaria.android.ui.support.debugmenu.ota;

public interface OverTheAirDebugMenuFragment_GeneratedInjector {
  void injectOverTheAirDebugMenuFragment(OverTheAirDebugMenuFragment overTheAirDebugMenuFragment);
}
