/*
 * Supplies the dispatcher bound under the name DefaultDispatcher by delegating to
 * CoroutinesModule.getDefaultDispatcher, which returns Dispatchers.Default. That dispatcher is a
 * single process-wide object, so every get() yields the same instance. No providers are needed,
 * because the module method takes no arguments.
 */
package com.galvemex.mobilecore.di;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoroutinesModule_GetDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutinesModule module;

  public CoroutinesModule_GetDefaultDispatcherFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return getDefaultDispatcher(module);
  }

  public static CoroutinesModule_GetDefaultDispatcherFactory create(CoroutinesModule module) {
    return new CoroutinesModule_GetDefaultDispatcherFactory(module);
  }

  public static CoroutineDispatcher getDefaultDispatcher(CoroutinesModule instance) {
    return instance.getDefaultDispatcher();
  }
}
