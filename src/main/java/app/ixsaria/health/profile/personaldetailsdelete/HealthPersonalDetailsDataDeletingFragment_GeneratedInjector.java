/*
 * Declares the method Hilt's component implements to inject dependencies into
 * HealthPersonalDetailsDataDeletingFragment.
 */
package app.ixsaria.health.profile.personaldetailsdelete;

public interface HealthPersonalDetailsDataDeletingFragment_GeneratedInjector {
  void injectHealthPersonalDetailsDataDeletingFragment(
      HealthPersonalDetailsDataDeletingFragment healthPersonalDetailsDataDeletingFragment);
}
