/*
 * Names StepGoalsViewModel as the lazy key of its key-set entry.
 */
package app.ixsaria.health.steps.goals;

public final class StepGoalsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.health.steps.goals.StepGoalsViewModel";

  static StepGoalsViewModel keepFieldType;
}
