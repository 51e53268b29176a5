/*
 * Supplies DisableHealthDataTrackingSyncWorker objects through the assisted-factory interface by
 * delegating to a DisableHealthDataTrackingSyncWorker_Factory held from construction. The instance
 * create method and the static create share a name but differ. The first builds workers, and the
 * second builds a provider of this factory.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DisableHealthDataTrackingSyncWorker_AssistedFactory_Impl implements DisableHealthDataTrackingSyncWorker_AssistedFactory {
  private final DisableHealthDataTrackingSyncWorker_Factory delegateFactory;

  DisableHealthDataTrackingSyncWorker_AssistedFactory_Impl(
      DisableHealthDataTrackingSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DisableHealthDataTrackingSyncWorker create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Returns a javax.inject.Provider that wraps one new implementation. Every get on it yields that
   * same object.
   */
  public static Provider<DisableHealthDataTrackingSyncWorker_AssistedFactory> create(
      DisableHealthDataTrackingSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DisableHealthDataTrackingSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as Dagger's own Provider for callers that need that interface.
   */
  public static dagger.internal.Provider<DisableHealthDataTrackingSyncWorker_AssistedFactory> createFactoryProvider(
      DisableHealthDataTrackingSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DisableHealthDataTrackingSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
