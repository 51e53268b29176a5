/*
 * Declares the hook through which a component fills a StepsDetailsFragment's members.
 */
package app.ixsaria.health.steps;

public interface StepsDetailsFragment_GeneratedInjector {
  void injectStepsDetailsFragment(StepsDetailsFragment stepsDetailsFragment);
}
