/*
 * Forwards DeleteUsageTimeGoalWorker creation to a DeleteUsageTimeGoalWorker_Factory and adds only
 * the assisted-factory interface that the worker factory map expects. The delegate is fixed at
 * construction and shared by every create call.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeleteUsageTimeGoalWorker_AssistedFactory_Impl implements DeleteUsageTimeGoalWorker_AssistedFactory {
  private final DeleteUsageTimeGoalWorker_Factory delegateFactory;

  DeleteUsageTimeGoalWorker_AssistedFactory_Impl(
      DeleteUsageTimeGoalWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeleteUsageTimeGoalWorker create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Each static builder wraps a fresh implementation around the given delegate, in a provider that
   * returns that single instance. The two builders differ only in which Provider interface they
   * return.
   */
  public static Provider<DeleteUsageTimeGoalWorker_AssistedFactory> create(
      DeleteUsageTimeGoalWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeleteUsageTimeGoalWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DeleteUsageTimeGoalWorker_AssistedFactory> createFactoryProvider(
      DeleteUsageTimeGoalWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeleteUsageTimeGoalWorker_AssistedFactory_Impl(delegateFactory));
  }
}
