/*
 * Declares the hook through which a HealthDataDeletedFragment receives its injected dependencies.
 */
package app.ixsaria.health.profile.healthdatadelete;

public interface HealthDataDeletedFragment_GeneratedInjector {
  void injectHealthDataDeletedFragment(HealthDataDeletedFragment healthDataDeletedFragment);
}
