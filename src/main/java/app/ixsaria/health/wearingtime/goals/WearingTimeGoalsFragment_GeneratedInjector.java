/*
 * Declares the method through which a WearingTimeGoalsFragment instance receives its injected
 * dependencies.
 */
package app.ixsaria.health.wearingtime.goals;

public interface WearingTimeGoalsFragment_GeneratedInjector {
  void injectWearingTimeGoalsFragment(WearingTimeGoalsFragment wearingTimeGoalsFragment);
}
