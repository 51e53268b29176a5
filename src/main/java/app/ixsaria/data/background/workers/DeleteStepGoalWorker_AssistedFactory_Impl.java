/*
 * Implements the DeleteStepGoalWorker assisted factory by forwarding each create call to a
 * DeleteStepGoalWorker_Factory, which supplies the injected dependencies. The static methods wrap
 * a new implementation around the given delegate, inside a provider that returns that one
 * instance.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeleteStepGoalWorker_AssistedFactory_Impl implements DeleteStepGoalWorker_AssistedFactory {
  private final DeleteStepGoalWorker_Factory delegateFactory;

  DeleteStepGoalWorker_AssistedFactory_Impl(DeleteStepGoalWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeleteStepGoalWorker create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Both static methods build the same wrapper and differ only in the Provider type they return.
   */
  public static Provider<DeleteStepGoalWorker_AssistedFactory> create(
      DeleteStepGoalWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeleteStepGoalWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DeleteStepGoalWorker_AssistedFactory> createFactoryProvider(
      DeleteStepGoalWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeleteStepGoalWorker_AssistedFactory_Impl(delegateFactory));
  }
}
