/*
 * Declares the hook through which a HealthDataDeletingFragment receives its injected dependencies.
 */
package app.ixsaria.health.profile.healthdatadelete;

public interface HealthDataDeletingFragment_GeneratedInjector {
  void injectHealthDataDeletingFragment(HealthDataDeletingFragment healthDataDeletingFragment);
}
