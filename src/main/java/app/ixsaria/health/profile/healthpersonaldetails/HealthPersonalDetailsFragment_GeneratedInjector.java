package app.ixsaria.health.profile.healthpersonaldetails;

// Injection binding interface for Hilt generated component type
public interface HealthPersonalDetailsFragment_GeneratedInjector {
  /**
   * Implemented by the component; a single call fills every injected member of the fragment.
   */
  void injectHealthPersonalDetailsFragment(HealthPersonalDetailsFragment fragment);
}
