/*
 * Supplies a CoroutineScope. Each get() resolves the master Job and the IO dispatcher from their
 * providers and passes them, in that order, to CoroutinesModule.getScopeWithIoDispatcher. Every
 * call builds a new scope whose SupervisorJob is a child of that job. Cancelling the job cancels
 * every scope obtained here, while a failed coroutine in one scope cancels neither its siblings
 * nor the job.
 */
package com.galvemex.mobilecore.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoroutinesModule_GetScopeWithIoDispatcherFactory implements Factory<CoroutineScope> {
  private final CoroutinesModule module;

  private final Provider<Job> masterJobProvider;

  // The Provider type carries no name, so which dispatcher arrives depends on how this factory is
  // wired.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CoroutinesModule_GetScopeWithIoDispatcherFactory(CoroutinesModule module, Provider<Job> masterJobProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.masterJobProvider = masterJobProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return getScopeWithIoDispatcher(module, masterJobProvider.get(), ioDispatcherProvider.get());
  }

  public static CoroutinesModule_GetScopeWithIoDispatcherFactory create(CoroutinesModule module, Provider<Job> masterJobProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoroutinesModule_GetScopeWithIoDispatcherFactory(module, masterJobProvider, ioDispatcherProvider);
  }

  public static CoroutineScope getScopeWithIoDispatcher(CoroutinesModule instance, Job masterJob, CoroutineDispatcher ioDispatcher) {
    return instance.getScopeWithIoDispatcher(masterJob, ioDispatcher);
  }
}
