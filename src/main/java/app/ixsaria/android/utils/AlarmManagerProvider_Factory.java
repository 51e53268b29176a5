/*
 * Creates AlarmManagerProvider objects from an injected Android Context, resolving the context and
 * constructing a new object on every get() call.
 */
package app.ixsaria.android.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlarmManagerProvider_Factory implements Factory<AlarmManagerProvider> {
  private final Provider<Context> contextProvider;

  public AlarmManagerProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManagerProvider get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps the context provider without calling it.
   */
  public static AlarmManagerProvider_Factory create(Provider<Context> contextProvider) {
    return new AlarmManagerProvider_Factory(contextProvider);
  }

  public static AlarmManagerProvider newInstance(Context context) {
    return new AlarmManagerProvider(context);
  }
}
