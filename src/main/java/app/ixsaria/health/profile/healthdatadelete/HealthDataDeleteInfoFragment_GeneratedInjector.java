/*
 * Declares the hook through which a HealthDataDeleteInfoFragment receives its injected
 * dependencies.
 */
package app.ixsaria.health.profile.healthdatadelete;

public interface HealthDataDeleteInfoFragment_GeneratedInjector {
  void injectHealthDataDeleteInfoFragment(HealthDataDeleteInfoFragment healthDataDeleteInfoFragment);
}
