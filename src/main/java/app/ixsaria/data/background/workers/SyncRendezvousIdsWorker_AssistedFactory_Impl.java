/*
 * Adapts SyncRendezvousIdsWorker_Factory to the assisted-factory interface. create forwards the
 * context and parameters unchanged to the delegate, and the static methods wrap a new adapter in a
 * provider.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncRendezvousIdsWorker_AssistedFactory_Impl implements SyncRendezvousIdsWorker_AssistedFactory {
  /**
   * Shared by every create call and supplies the worker's other dependencies.
   */
  private final SyncRendezvousIdsWorker_Factory delegateFactory;

  SyncRendezvousIdsWorker_AssistedFactory_Impl(SyncRendezvousIdsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncRendezvousIdsWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<SyncRendezvousIdsWorker_AssistedFactory> create(
      SyncRendezvousIdsWorker_Factory delegateFactory) {
    // The returned provider gives back this same adapter on every get.
    return InstanceFactory.create(new SyncRendezvousIdsWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncRendezvousIdsWorker_AssistedFactory> createFactoryProvider(
      SyncRendezvousIdsWorker_Factory delegateFactory) {
    // Same as create, but typed for the internal provider interface.
    return InstanceFactory.create(new SyncRendezvousIdsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
