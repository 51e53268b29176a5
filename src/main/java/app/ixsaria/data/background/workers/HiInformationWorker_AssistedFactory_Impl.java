/*
 * Implements the HiInformationWorker assisted factory by forwarding each create call to
 * HiInformationWorker_Factory, which supplies the ten injected dependencies. Each static helper
 * wraps a single Impl, so repeated lookups through that provider reuse it.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HiInformationWorker_AssistedFactory_Impl implements HiInformationWorker_AssistedFactory {
  private final HiInformationWorker_Factory delegateFactory;

  HiInformationWorker_AssistedFactory_Impl(HiInformationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HiInformationWorker create(Context context, WorkerParameters params) {
    // Adds nothing of its own; context and params reach the worker constructor as given.
    return delegateFactory.get(context, params);
  }

  public static Provider<HiInformationWorker_AssistedFactory> create(
      HiInformationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new HiInformationWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<HiInformationWorker_AssistedFactory> createFactoryProvider(
      HiInformationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new HiInformationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
