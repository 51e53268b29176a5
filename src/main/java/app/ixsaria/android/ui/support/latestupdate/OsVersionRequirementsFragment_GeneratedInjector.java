/*
 * Interface through which a component injects the fields of an OsVersionRequirementsFragment.
 */
package app.ixsaria.android.ui.support.latestupdate;

public interface OsVersionRequirementsFragment_GeneratedInjector {
  void injectOsVersionRequirementsFragment(OsVersionRequirementsFragment osVersionRequirementsFragment);
}
