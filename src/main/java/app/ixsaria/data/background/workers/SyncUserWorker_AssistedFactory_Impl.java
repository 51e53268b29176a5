/*
 * Adapts SyncUserWorker_Factory to the assisted-factory interface. create forwards the context and
 * parameters to the delegate, and the static methods wrap a new adapter in a provider.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncUserWorker_AssistedFactory_Impl implements SyncUserWorker_AssistedFactory {
  /**
   * Shared by every create call and supplies the worker's other dependencies.
   */
  private final SyncUserWorker_Factory delegateFactory;

  SyncUserWorker_AssistedFactory_Impl(SyncUserWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncUserWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<SyncUserWorker_AssistedFactory> create(
      SyncUserWorker_Factory delegateFactory) {
    // The returned provider gives back this same adapter on every get.
    return InstanceFactory.create(new SyncUserWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncUserWorker_AssistedFactory> createFactoryProvider(
      SyncUserWorker_Factory delegateFactory) {
    // Same as create, but typed for the internal provider interface.
    return InstanceFactory.create(new SyncUserWorker_AssistedFactory_Impl(delegateFactory));
  }
}
