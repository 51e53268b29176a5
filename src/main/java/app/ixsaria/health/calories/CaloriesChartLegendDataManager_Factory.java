/*
 * Supplies Dagger with CaloriesChartLegendDataManager objects; get and newInstance both build a
 * fresh manager with no dependencies on each call.
 */
package app.ixsaria.health.calories;

import dagger.internal.Factory;

public final class CaloriesChartLegendDataManager_Factory implements Factory<CaloriesChartLegendDataManager> {
  @Override
  public CaloriesChartLegendDataManager get() {
    return newInstance();
  }

  public static CaloriesChartLegendDataManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CaloriesChartLegendDataManager newInstance() {
    return new CaloriesChartLegendDataManager();
  }

  /**
   * The holder class delays creating the shared factory until create is first called, relying on
   * JVM class initialization.
   */
  private static final class InstanceHolder {
    static final CaloriesChartLegendDataManager_Factory INSTANCE = new CaloriesChartLegendDataManager_Factory();
  }
}
