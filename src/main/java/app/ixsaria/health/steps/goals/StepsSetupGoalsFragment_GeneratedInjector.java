/*
 * Declares the method a Hilt component implements to inject StepsSetupGoalsFragment.
 */
package app.ixsaria.health.steps.goals;

public interface StepsSetupGoalsFragment_GeneratedInjector {
  void injectStepsSetupGoalsFragment(StepsSetupGoalsFragment stepsSetupGoalsFragment);
}
