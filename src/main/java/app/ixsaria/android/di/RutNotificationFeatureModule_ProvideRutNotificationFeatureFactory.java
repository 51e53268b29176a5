/*
 * Builds a RutNotificationFeature for Dagger by combining an Android Context with a
 * BasicRemoteControlAggregateUseCase through RutNotificationFeatureModule. It returns the module's
 * result only after a non-null check.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.android.services.RutNotificationFeature;
import app.ixsaria.domain.usecases.aggregates.BasicRemoteControlAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RutNotificationFeatureModule_ProvideRutNotificationFeatureFactory implements Factory<RutNotificationFeature> {
  private final Provider<Context> contextProvider;

  /**
   * Resolved in get() after the Context, so if the Context provider throws, the use case is never
   * requested.
   */
  private final Provider<BasicRemoteControlAggregateUseCase> basicRemoteControlAggregateUseCaseProvider;

  public RutNotificationFeatureModule_ProvideRutNotificationFeatureFactory(
      Provider<Context> contextProvider,
      Provider<BasicRemoteControlAggregateUseCase> basicRemoteControlAggregateUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.basicRemoteControlAggregateUseCaseProvider = basicRemoteControlAggregateUseCaseProvider;
  }

  @Override
  public RutNotificationFeature get() {
    // Each call resolves both providers and calls the module again; this class keeps no instance
    // between calls.
    return provideRutNotificationFeature(contextProvider.get(), basicRemoteControlAggregateUseCaseProvider.get());
  }

  public static RutNotificationFeatureModule_ProvideRutNotificationFeatureFactory create(
      Provider<Context> contextProvider,
      Provider<BasicRemoteControlAggregateUseCase> basicRemoteControlAggregateUseCaseProvider) {
    return new RutNotificationFeatureModule_ProvideRutNotificationFeatureFactory(contextProvider, basicRemoteControlAggregateUseCaseProvider);
  }

  /**
   * Static form for callers that already hold both dependencies. checkNotNullFromProvides throws a
   * NullPointerException on a null from the module.
   */
  public static RutNotificationFeature provideRutNotificationFeature(Context context,
      BasicRemoteControlAggregateUseCase basicRemoteControlAggregateUseCase) {
    return Preconditions.checkNotNullFromProvides(RutNotificationFeatureModule.INSTANCE.provideRutNotificationFeature(context, basicRemoteControlAggregateUseCase));
  }
}
