/*
 * Implements the MonitoringDataLoggingNotTriggeredWorker assisted factory as a thin wrapper around
 * a MonitoringDataLoggingNotTriggeredWorker_Factory, which supplies the injected dependencies. The
 * two static methods each wrap a new wrapper in an InstanceFactory; they differ only in whether
 * the result is typed as a javax.inject or a dagger.internal Provider.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MonitoringDataLoggingNotTriggeredWorker_AssistedFactory_Impl implements MonitoringDataLoggingNotTriggeredWorker_AssistedFactory {
  private final MonitoringDataLoggingNotTriggeredWorker_Factory delegateFactory;

  MonitoringDataLoggingNotTriggeredWorker_AssistedFactory_Impl(
      MonitoringDataLoggingNotTriggeredWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MonitoringDataLoggingNotTriggeredWorker create(Context context,
      WorkerParameters workerParameters) {
    // Passes the run-time arguments through unchanged; every injected dependency is resolved
    // inside the delegate.
    return delegateFactory.get(context, workerParameters);
  }

  public static Provider<MonitoringDataLoggingNotTriggeredWorker_AssistedFactory> create(
      MonitoringDataLoggingNotTriggeredWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MonitoringDataLoggingNotTriggeredWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MonitoringDataLoggingNotTriggeredWorker_AssistedFactory> createFactoryProvider(
      MonitoringDataLoggingNotTriggeredWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MonitoringDataLoggingNotTriggeredWorker_AssistedFactory_Impl(delegateFactory));
  }
}
