/*
 * Exposes EnableHealthDataTrackingSyncWorker creation through the assisted-factory interface. Each
 * create call forwards the Context and WorkerParameters to an
 * EnableHealthDataTrackingSyncWorker_Factory fixed at construction, which adds the injected
 * dependencies. The static builders wrap a new implementation around a delegate and hand it out as
 * a provider.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class EnableHealthDataTrackingSyncWorker_AssistedFactory_Impl implements EnableHealthDataTrackingSyncWorker_AssistedFactory {
  private final EnableHealthDataTrackingSyncWorker_Factory delegateFactory;

  EnableHealthDataTrackingSyncWorker_AssistedFactory_Impl(
      EnableHealthDataTrackingSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EnableHealthDataTrackingSyncWorker create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Wraps one new implementation in a javax.inject.Provider whose every get returns that same
   * instance.
   */
  public static Provider<EnableHealthDataTrackingSyncWorker_AssistedFactory> create(
      EnableHealthDataTrackingSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new EnableHealthDataTrackingSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Identical in effect to create, except that it returns Dagger's internal Provider type.
   */
  public static dagger.internal.Provider<EnableHealthDataTrackingSyncWorker_AssistedFactory> createFactoryProvider(
      EnableHealthDataTrackingSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new EnableHealthDataTrackingSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
