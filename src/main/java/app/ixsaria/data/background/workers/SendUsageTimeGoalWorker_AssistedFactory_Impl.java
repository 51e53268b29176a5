/*
 * Implements the SendUsageTimeGoalWorker assisted factory by forwarding create to a
 * SendUsageTimeGoalWorker_Factory that holds the injected dependencies. Both static methods wrap
 * one new implementation in an InstanceFactory and differ only in the Provider interface of the
 * result.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SendUsageTimeGoalWorker_AssistedFactory_Impl implements SendUsageTimeGoalWorker_AssistedFactory {
  private final SendUsageTimeGoalWorker_Factory delegateFactory;

  SendUsageTimeGoalWorker_AssistedFactory_Impl(SendUsageTimeGoalWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SendUsageTimeGoalWorker create(Context context, WorkerParameters workerParameters) {
    // Only the delegate is kept between calls; each call yields a new worker.
    return delegateFactory.get(context, workerParameters);
  }

  public static Provider<SendUsageTimeGoalWorker_AssistedFactory> create(
      SendUsageTimeGoalWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SendUsageTimeGoalWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SendUsageTimeGoalWorker_AssistedFactory> createFactoryProvider(
      SendUsageTimeGoalWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SendUsageTimeGoalWorker_AssistedFactory_Impl(delegateFactory));
  }
}
