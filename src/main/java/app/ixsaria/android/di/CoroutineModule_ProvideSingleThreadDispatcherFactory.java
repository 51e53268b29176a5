/*
 * Supplies the single-thread CoroutineDispatcher from CoroutineModule. Because it needs no
 * dependencies, one shared factory instance serves every caller.
 */
package app.ixsaria.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineModule_ProvideSingleThreadDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    // The factory caches no dispatcher; each get() asks the module again.
    return provideSingleThreadDispatcher();
  }

  public static CoroutineModule_ProvideSingleThreadDispatcherFactory create() {
    // Returns the holder's instance, which the JVM creates once, on first access to
    // InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideSingleThreadDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutineModule.INSTANCE.provideSingleThreadDispatcher());
  }

  private static final class InstanceHolder {
    static final CoroutineModule_ProvideSingleThreadDispatcherFactory INSTANCE = new CoroutineModule_ProvideSingleThreadDispatcherFactory();
  }
}
