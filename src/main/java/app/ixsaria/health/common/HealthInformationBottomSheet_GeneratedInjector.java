/*
 * Declares the hook Hilt's component calls to inject the fields of a HealthInformationBottomSheet.
 */
package app.ixsaria.health.common;

public interface HealthInformationBottomSheet_GeneratedInjector {
  void injectHealthInformationBottomSheet(
      HealthInformationBottomSheet healthInformationBottomSheet);
}
