/*
 * Supplies HeartRateChartLegendDataManager objects through Dagger's Factory interface. One shared
 * factory object is handed out by create, and each get call builds a new manager, which needs no
 * dependencies.
 */
package app.ixsaria.health.heartrate;

import dagger.internal.Factory;

public final class HeartRateChartLegendDataManager_Factory implements Factory<HeartRateChartLegendDataManager> {
  @Override
  public HeartRateChartLegendDataManager get() {
    return newInstance();
  }

  public static HeartRateChartLegendDataManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HeartRateChartLegendDataManager newInstance() {
    return new HeartRateChartLegendDataManager();
  }

  /**
   * The JVM initialises this holder class only when create first reads INSTANCE, so the shared
   * factory is built lazily and exactly once.
   */
  private static final class InstanceHolder {
    static final HeartRateChartLegendDataManager_Factory INSTANCE = new HeartRateChartLegendDataManager_Factory();
  }
}
