/*
 * Adapts the worker's dependency factory to the assisted-factory interface. create passes the
 * run-time context and parameters to the delegate, and the delegate adds the injected
 * dependencies. The two static methods each wrap one new adapter in a provider that returns that
 * same adapter on every request.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ConnectivityDataLoggingNotTriggeredWorker_AssistedFactory_Impl implements ConnectivityDataLoggingNotTriggeredWorker_AssistedFactory {
  /**
   * Single delegate that holds the dependency providers; every worker this adapter creates is
   * built through it.
   */
  private final ConnectivityDataLoggingNotTriggeredWorker_Factory delegateFactory;

  ConnectivityDataLoggingNotTriggeredWorker_AssistedFactory_Impl(ConnectivityDataLoggingNotTriggeredWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ConnectivityDataLoggingNotTriggeredWorker create(Context appContext, WorkerParameters workerParameters) {
    return delegateFactory.get(appContext, workerParameters);
  }

  public static Provider<ConnectivityDataLoggingNotTriggeredWorker_AssistedFactory> create(
      ConnectivityDataLoggingNotTriggeredWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ConnectivityDataLoggingNotTriggeredWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapper as create; only the declared return type differs, Dagger's own
   * Provider instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider<ConnectivityDataLoggingNotTriggeredWorker_AssistedFactory> createFactoryProvider(
      ConnectivityDataLoggingNotTriggeredWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ConnectivityDataLoggingNotTriggeredWorker_AssistedFactory_Impl(delegateFactory));
  }
}
