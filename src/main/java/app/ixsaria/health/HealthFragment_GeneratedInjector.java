/*
 * Declares one method through which a HealthFragment receives its injected dependencies.
 */
package app.ixsaria.health;

public interface HealthFragment_GeneratedInjector {
  void injectHealthFragment(HealthFragment healthFragment);
}
