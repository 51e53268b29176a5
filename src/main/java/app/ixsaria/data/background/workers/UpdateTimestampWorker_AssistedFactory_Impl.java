/*
 * Implements the timestamp worker's assisted factory by handing each create call's Context and
 * WorkerParameters to a stored UpdateTimestampWorker_Factory, which adds the remaining
 * dependencies.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UpdateTimestampWorker_AssistedFactory_Impl implements UpdateTimestampWorker_AssistedFactory {
  private final UpdateTimestampWorker_Factory delegateFactory;

  UpdateTimestampWorker_AssistedFactory_Impl(UpdateTimestampWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdateTimestampWorker create(Context context, WorkerParameters workerParameters) {
    return delegateFactory.get(context, workerParameters);
  }

  /**
   * Wraps one new instance in InstanceFactory, so every get on the returned provider yields that
   * same object. createFactoryProvider does the same but returns Dagger's internal Provider type.
   */
  public static Provider<UpdateTimestampWorker_AssistedFactory> create(
      UpdateTimestampWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateTimestampWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UpdateTimestampWorker_AssistedFactory> createFactoryProvider(
      UpdateTimestampWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateTimestampWorker_AssistedFactory_Impl(delegateFactory));
  }
}
