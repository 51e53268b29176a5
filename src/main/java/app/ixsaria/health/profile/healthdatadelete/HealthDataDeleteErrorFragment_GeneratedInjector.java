/*
 * Declares the hook through which a HealthDataDeleteErrorFragment receives its injected
 * dependencies.
 */
package app.ixsaria.health.profile.healthdatadelete;

public interface HealthDataDeleteErrorFragment_GeneratedInjector {
  void injectHealthDataDeleteErrorFragment(HealthDataDeleteErrorFragment healthDataDeleteErrorFragment);
}
