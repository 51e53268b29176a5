/*
 * Declares the hook that a Hilt component implements to fill in a
 * HeartRateDetailsInfoBottomSheet's injected fields.
 */
package app.ixsaria.health.heartrate;

public interface HeartRateDetailsInfoBottomSheet_GeneratedInjector {
  void injectHeartRateDetailsInfoBottomSheet(
      HeartRateDetailsInfoBottomSheet heartRateDetailsInfoBottomSheet);
}
