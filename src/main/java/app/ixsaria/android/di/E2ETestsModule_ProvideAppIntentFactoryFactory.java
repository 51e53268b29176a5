/*
 * Provides an AppIntentFactory with no inputs by calling E2ETestsModule, and hands out one shared
 * factory object through create().
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.models.debug.e2etests.AppIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class E2ETestsModule_ProvideAppIntentFactoryFactory implements Factory<AppIntentFactory> {
  @Override
  public AppIntentFactory get() {
    return provideAppIntentFactory();
  }

  public static E2ETestsModule_ProvideAppIntentFactoryFactory create() {
    // Returns the same factory object every time, but the AppIntentFactory itself is still fetched
    // from the module on each get().
    return InstanceHolder.INSTANCE;
  }

  public static AppIntentFactory provideAppIntentFactory() {
    return Preconditions.checkNotNullFromProvides(E2ETestsModule.INSTANCE.provideAppIntentFactory());
  }

  // Lazily created shared instance, since the factory has no dependencies.
  private static final class InstanceHolder {
    static final E2ETestsModule_ProvideAppIntentFactoryFactory INSTANCE = new E2ETestsModule_ProvideAppIntentFactoryFactory();
  }
}
