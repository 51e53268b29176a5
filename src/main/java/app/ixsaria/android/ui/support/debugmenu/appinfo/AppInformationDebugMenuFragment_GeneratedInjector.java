/*
 * Declares the one method a component uses to inject an AppInformationDebugMenuFragment.
 */
package app.ixsaria.android.ui.support.debugmenu.appinfo;

public interface AppInformationDebugMenuFragment_GeneratedInjector {
  void injectAppInformationDebugMenuFragment(
      AppInformationDebugMenuFragment appInformationDebugMenuFragment);
}
