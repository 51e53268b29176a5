/*
 * Hands out a new LiveHeartRateObservingStateRepositoryImpl on every get(), so two calls yield two
 * distinct objects. The factory itself holds no state and is shared.
 */
package app.ixsaria.data.repositories;

import dagger.internal.Factory;

public final class LiveHeartRateObservingStateRepositoryImpl_Factory implements Factory<LiveHeartRateObservingStateRepositoryImpl> {
  @Override
  public LiveHeartRateObservingStateRepositoryImpl get() {
    return newInstance();
  }

  public static LiveHeartRateObservingStateRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LiveHeartRateObservingStateRepositoryImpl newInstance() {
    return new LiveHeartRateObservingStateRepositoryImpl();
  }

  /**
   * Initialized on the first create() call, which gives one factory per class loader.
   */
  private static final class InstanceHolder {
    static final LiveHeartRateObservingStateRepositoryImpl_Factory INSTANCE = new LiveHeartRateObservingStateRepositoryImpl_Factory();
  }
}
