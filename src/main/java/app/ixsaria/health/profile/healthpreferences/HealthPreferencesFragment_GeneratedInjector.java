/*
 * Declares the method through which Hilt injects dependencies into HealthPreferencesFragment.
 */
package app.ixsaria.health.profile.healthpreferences;

public interface HealthPreferencesFragment_GeneratedInjector {
  void injectHealthPreferencesFragment(HealthPreferencesFragment healthPreferencesFragment);
}
