/*
 * Implements the SendStepGoalWorker assisted factory by handing each create call to a
 * SendStepGoalWorker_Factory. The two static methods return the same kind of wrapper inside an
 * InstanceFactory, typed as either a javax.inject or a dagger.internal Provider.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SendStepGoalWorker_AssistedFactory_Impl implements SendStepGoalWorker_AssistedFactory {
  private final SendStepGoalWorker_Factory delegateFactory;

  SendStepGoalWorker_AssistedFactory_Impl(SendStepGoalWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SendStepGoalWorker create(Context context, WorkerParameters workerParameters) {
    // Returns a fresh worker each time, built by the delegate with its injected dependencies.
    return delegateFactory.get(context, workerParameters);
  }

  public static Provider<SendStepGoalWorker_AssistedFactory> create(
      SendStepGoalWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SendStepGoalWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SendStepGoalWorker_AssistedFactory> createFactoryProvider(
      SendStepGoalWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SendStepGoalWorker_AssistedFactory_Impl(delegateFactory));
  }
}
