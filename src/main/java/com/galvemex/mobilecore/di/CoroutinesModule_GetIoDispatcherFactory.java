/*
 * Supplies the IoDispatcher binding through CoroutinesModule.getIoDispatcher, which returns the
 * shared Dispatchers.IO object, so repeated get() calls hand out one instance. With no inputs to
 * resolve, the factory holds only the module.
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
public final class CoroutinesModule_GetIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutinesModule module;

  public CoroutinesModule_GetIoDispatcherFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return getIoDispatcher(module);
  }

  public static CoroutinesModule_GetIoDispatcherFactory create(CoroutinesModule module) {
    return new CoroutinesModule_GetIoDispatcherFactory(module);
  }

  public static CoroutineDispatcher getIoDispatcher(CoroutinesModule instance) {
    return instance.getIoDispatcher();
  }
}
