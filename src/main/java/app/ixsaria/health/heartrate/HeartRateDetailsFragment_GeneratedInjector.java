/*
 * Declares the hook that a Hilt component implements to fill in a HeartRateDetailsFragment's
 * injected fields.
 */
package app.ixsaria.health.heartrate;

public interface HeartRateDetailsFragment_GeneratedInjector {
  void injectHeartRateDetailsFragment(HeartRateDetailsFragment heartRateDetailsFragment);
}
