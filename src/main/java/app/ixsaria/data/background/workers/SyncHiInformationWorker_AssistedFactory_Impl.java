/*
 * Adapts SyncHiInformationWorker_Factory to the assisted-factory interface. create forwards the
 * context and parameters unchanged to the delegate, and the static methods wrap a new adapter in a
 * provider.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncHiInformationWorker_AssistedFactory_Impl implements SyncHiInformationWorker_AssistedFactory {
  /**
   * Shared by every create call and supplies the worker's other dependencies.
   */
  private final SyncHiInformationWorker_Factory delegateFactory;

  SyncHiInformationWorker_AssistedFactory_Impl(SyncHiInformationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncHiInformationWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<SyncHiInformationWorker_AssistedFactory> create(
      SyncHiInformationWorker_Factory delegateFactory) {
    // The returned provider gives back this same adapter on every get.
    return InstanceFactory.create(new SyncHiInformationWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncHiInformationWorker_AssistedFactory> createFactoryProvider(
      SyncHiInformationWorker_Factory delegateFactory) {
    // Same as create, but typed for the internal provider interface.
    return InstanceFactory.create(new SyncHiInformationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
