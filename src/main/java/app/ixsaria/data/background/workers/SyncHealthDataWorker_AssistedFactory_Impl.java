/*
 * Adapts SyncHealthDataWorker_Factory to the assisted-factory interface. create passes the context
 * and parameters straight to the delegate, and the static methods wrap a new adapter in a
 * provider.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncHealthDataWorker_AssistedFactory_Impl implements SyncHealthDataWorker_AssistedFactory {
  /**
   * Shared by every create call and supplies the worker's other dependencies.
   */
  private final SyncHealthDataWorker_Factory delegateFactory;

  SyncHealthDataWorker_AssistedFactory_Impl(SyncHealthDataWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncHealthDataWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<SyncHealthDataWorker_AssistedFactory> create(
      SyncHealthDataWorker_Factory delegateFactory) {
    // The returned provider gives back this same adapter on every get.
    return InstanceFactory.create(new SyncHealthDataWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncHealthDataWorker_AssistedFactory> createFactoryProvider(
      SyncHealthDataWorker_Factory delegateFactory) {
    // Same as create, but typed for the internal provider interface.
    return InstanceFactory.create(new SyncHealthDataWorker_AssistedFactory_Impl(delegateFactory));
  }
}
