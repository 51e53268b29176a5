/*
 * Builds TapSensitivity objects for Dagger from two providers, one for TapControlAggregateUseCase
 * and one for TapControlFeatureStatusAggregateUseCase. The constructor only stores the providers,
 * and get reads both providers on every call, so whether the use cases are shared across instances
 * depends on how those providers are scoped.
 */
package app.ixsaria.android.ui.devices.tapcontrol;

import app.ixsaria.domain.usecases.aggregates.TapControlAggregateUseCase;
import app.ixsaria.domain.usecases.aggregates.TapControlFeatureStatusAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TapSensitivity_Factory implements Factory<TapSensitivity> {
  private final Provider<TapControlAggregateUseCase> tapControlAggregateUseCaseProvider;

  private final Provider<TapControlFeatureStatusAggregateUseCase> tapControlFeatureStatusAggregateUseCaseProvider;

  public TapSensitivity_Factory(
      Provider<TapControlAggregateUseCase> tapControlAggregateUseCaseProvider,
      Provider<TapControlFeatureStatusAggregateUseCase> tapControlFeatureStatusAggregateUseCaseProvider) {
    this.tapControlAggregateUseCaseProvider = tapControlAggregateUseCaseProvider;
    this.tapControlFeatureStatusAggregateUseCaseProvider = tapControlFeatureStatusAggregateUseCaseProvider;
  }

  /**
   * Calls each provider once, in constructor order, and passes the results to newInstance, so each
   * call yields a new TapSensitivity.
   */
  @Override
  public TapSensitivity get() {
    return newInstance(tapControlAggregateUseCaseProvider.get(), tapControlFeatureStatusAggregateUseCaseProvider.get());
  }

  /**
   * Wraps the two providers in a new factory without calling either of them.
   */
  public static TapSensitivity_Factory create(
      Provider<TapControlAggregateUseCase> tapControlAggregateUseCaseProvider,
      Provider<TapControlFeatureStatusAggregateUseCase> tapControlFeatureStatusAggregateUseCaseProvider) {
    return new TapSensitivity_Factory(tapControlAggregateUseCaseProvider, tapControlFeatureStatusAggregateUseCaseProvider);
  }

  /**
   * Builds a TapSensitivity directly from ready use cases, with no providers involved; the
   * argument order matches the TapSensitivity constructor.
   */
  public static TapSensitivity newInstance(TapControlAggregateUseCase tapControlAggregateUseCase,
      TapControlFeatureStatusAggregateUseCase tapControlFeatureStatusAggregateUseCase) {
    return new TapSensitivity(tapControlAggregateUseCase, tapControlFeatureStatusAggregateUseCase);
  }
}
