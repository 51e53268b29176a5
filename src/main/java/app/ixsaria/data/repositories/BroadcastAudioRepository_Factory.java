/*
 * Produces a fresh BroadcastAudioRepository on each get(). It needs no dependencies, so one
 * factory instance serves all callers.
 */
package app.ixsaria.data.repositories;

import dagger.internal.Factory;

public final class BroadcastAudioRepository_Factory implements Factory<BroadcastAudioRepository> {
  @Override
  public BroadcastAudioRepository get() {
    return newInstance();
  }

  public static BroadcastAudioRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BroadcastAudioRepository newInstance() {
    return new BroadcastAudioRepository();
  }

  /**
   * The holder class defers creation until create() first runs and relies on JVM class
   * initialization to make a single instance.
   */
  private static final class InstanceHolder {
    static final BroadcastAudioRepository_Factory INSTANCE = new BroadcastAudioRepository_Factory();
  }
}
