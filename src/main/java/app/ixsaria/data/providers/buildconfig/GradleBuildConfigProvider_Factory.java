/*
 * Creates GradleBuildConfigProvider objects, which take no dependencies, making a new one on each
 * get() from one shared factory.
 */
package app.ixsaria.data.providers.buildconfig;

import dagger.internal.Factory;

public final class GradleBuildConfigProvider_Factory implements Factory<GradleBuildConfigProvider> {
  @Override
  public GradleBuildConfigProvider get() {
    return newInstance();
  }

  public static GradleBuildConfigProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GradleBuildConfigProvider newInstance() {
    return new GradleBuildConfigProvider();
  }

  /**
   * The JVM loads this holder only when create() first runs, so the instance is built once, lazily
   * and thread-safely.
   */
  private static final class InstanceHolder {
    static final GradleBuildConfigProvider_Factory INSTANCE = new GradleBuildConfigProvider_Factory();
  }
}
