/*
 * Declares the single method through which dependencies are injected into a
 * FindMyHearingAidsDebugMenuFragment.
 */
package app.ixsaria.android.ui.support.debugmenu.findmyhearingaids;

public interface FindMyHearingAidsDebugMenuFragment_GeneratedInjector {
  void injectFindMyHearingAidsDebugMenuFragment(
      FindMyHearingAidsDebugMenuFragment findMyHearingAidsDebugMenuFragment);
}
