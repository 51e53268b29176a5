/*
 * Declares the method a Hilt component implements to inject WearingTimeDetailsFragment.
 */
package app.ixsaria.health.wearingtime;

public interface WearingTimeDetailsFragment_GeneratedInjector {
  void injectWearingTimeDetailsFragment(
      WearingTimeDetailsFragment wearingTimeDetailsFragment);
}
