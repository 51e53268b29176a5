/*
 * Creates RutNotificationFeature objects from the application Context and a
 * BasicRemoteControlAggregateUseCase. get resolves both through stored providers, while
 * newInstance takes them ready-made.
 */
package app.ixsaria.android.services;

import android.content.Context;

import app.ixsaria.domain.usecases.aggregates.BasicRemoteControlAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RutNotificationFeature_Factory implements Factory<RutNotificationFeature> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<BasicRemoteControlAggregateUseCase> basicRemoteControlAggregateUseCaseProvider;

  /**
   * Stores the providers only; nothing is resolved until get is called.
   */
  public RutNotificationFeature_Factory(Provider<Context> applicationContextProvider,
      Provider<BasicRemoteControlAggregateUseCase> basicRemoteControlAggregateUseCaseProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.basicRemoteControlAggregateUseCaseProvider = basicRemoteControlAggregateUseCaseProvider;
  }

  @Override
  public RutNotificationFeature get() {
    // Context is resolved before the use case because arguments are evaluated left to right. Each
    // call constructs a new feature.
    return newInstance(applicationContextProvider.get(), basicRemoteControlAggregateUseCaseProvider.get());
  }

  public static RutNotificationFeature_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<BasicRemoteControlAggregateUseCase> basicRemoteControlAggregateUseCaseProvider) {
    return new RutNotificationFeature_Factory(applicationContextProvider, basicRemoteControlAggregateUseCaseProvider);
  }

  /**
   * Direct construction without providers. get delegates here, so both paths build the feature the
   * same way.
   */
  public static RutNotificationFeature newInstance(Context applicationContext,
      BasicRemoteControlAggregateUseCase basicRemoteControlAggregateUseCase) {
    return new RutNotificationFeature(applicationContext, basicRemoteControlAggregateUseCase);
  }
}
