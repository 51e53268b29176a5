/*
 * Creates StepsChartLegendDataManager objects through its no-argument constructor: get and
 * newInstance each return a new manager, while create hands back one shared factory held in a
 * lazily initialized holder class.
 */
package app.ixsaria.health.steps;

import dagger.internal.Factory;

public final class StepsChartLegendDataManager_Factory implements Factory<StepsChartLegendDataManager> {
  @Override
  public StepsChartLegendDataManager get() {
    return newInstance();
  }

  public static StepsChartLegendDataManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StepsChartLegendDataManager newInstance() {
    return new StepsChartLegendDataManager();
  }

  private static final class InstanceHolder {
    static final StepsChartLegendDataManager_Factory INSTANCE = new StepsChartLegendDataManager_Factory();
  }
}
