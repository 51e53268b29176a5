/*
 * Declares the one method a component uses to inject a DebugMenuFragment.
 */
package app.ixsaria.android.ui.support.debugmenu;

public interface DebugMenuFragment_GeneratedInjector {
  void injectDebugMenuFragment(DebugMenuFragment debugMenuFragment);
}
