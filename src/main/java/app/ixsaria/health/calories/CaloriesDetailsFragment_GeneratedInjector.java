/*
 * Declares the hook Hilt's component calls to inject the fields of a CaloriesDetailsFragment.
 */
package app.ixsaria.health.calories;

public interface CaloriesDetailsFragment_GeneratedInjector {
  void injectCaloriesDetailsFragment(CaloriesDetailsFragment caloriesDetailsFragment);
}
