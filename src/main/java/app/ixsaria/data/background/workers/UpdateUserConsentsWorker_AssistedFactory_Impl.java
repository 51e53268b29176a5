/*
 * Implements the consents worker's assisted factory. Each create call passes its Context and
 * WorkerParameters to a stored UpdateUserConsentsWorker_Factory, which supplies the other four
 * dependencies.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UpdateUserConsentsWorker_AssistedFactory_Impl implements UpdateUserConsentsWorker_AssistedFactory {
  private final UpdateUserConsentsWorker_Factory delegateFactory;

  UpdateUserConsentsWorker_AssistedFactory_Impl(UpdateUserConsentsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdateUserConsentsWorker create(Context context, WorkerParameters workerParameters) {
    return delegateFactory.get(context, workerParameters);
  }

  /**
   * Returns a javax.inject Provider that InstanceFactory wraps around one fresh instance, so
   * repeated gets return that same object. createFactoryProvider differs only in returning
   * Dagger's internal Provider type.
   */
  public static Provider<UpdateUserConsentsWorker_AssistedFactory> create(
      UpdateUserConsentsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateUserConsentsWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UpdateUserConsentsWorker_AssistedFactory> createFactoryProvider(
      UpdateUserConsentsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateUserConsentsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
