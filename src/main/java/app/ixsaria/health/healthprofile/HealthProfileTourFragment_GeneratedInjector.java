/*
 * Declares the injection entry point that fills a HealthProfileTourFragment's dependencies.
 */
package app.ixsaria.health.healthprofile;

public interface HealthProfileTourFragment_GeneratedInjector {
  void injectHealthProfileTourFragment(HealthProfileTourFragment fragment);
}
