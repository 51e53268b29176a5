/*
 * Interface through which a component injects the fields of a LatestUpdateFragment.
 */
package app.ixsaria.android.ui.support.latestupdate;

public interface LatestUpdateFragment_GeneratedInjector {
  void injectLatestUpdateFragment(LatestUpdateFragment latestUpdateFragment);
}
