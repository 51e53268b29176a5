/*
 * Creates DoubleTapAction objects for Dagger from providers of two use cases: the tap-control
 * aggregate and the tap-control feature-status aggregate. The factory holds the providers, and get
 * resolves both on every call before passing them to newInstance. Each call therefore returns a
 * new DoubleTapAction. TapControlViewModel_Factory in this package takes a
 * Provider<DoubleTapAction>, and this factory can serve as that provider.
 */
package app.ixsaria.android.ui.devices.tapcontrol;

import app.ixsaria.domain.usecases.aggregates.TapControlAggregateUseCase;
import app.ixsaria.domain.usecases.aggregates.TapControlFeatureStatusAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DoubleTapAction_Factory implements Factory<DoubleTapAction> {
  private final Provider<TapControlAggregateUseCase> tapControlAggregateUseCaseProvider;

  private final Provider<TapControlFeatureStatusAggregateUseCase> tapControlFeatureStatusAggregateUseCaseProvider;

  public DoubleTapAction_Factory(
      Provider<TapControlAggregateUseCase> tapControlAggregateUseCaseProvider,
      Provider<TapControlFeatureStatusAggregateUseCase> tapControlFeatureStatusAggregateUseCaseProvider) {
    this.tapControlAggregateUseCaseProvider = tapControlAggregateUseCaseProvider;
    this.tapControlFeatureStatusAggregateUseCaseProvider = tapControlFeatureStatusAggregateUseCaseProvider;
  }

  @Override
  public DoubleTapAction get() {
    // The tap-control use case is resolved before the feature-status one, matching the
    // constructor's parameter order.
    return newInstance(tapControlAggregateUseCaseProvider.get(), tapControlFeatureStatusAggregateUseCaseProvider.get());
  }

  public static DoubleTapAction_Factory create(
      Provider<TapControlAggregateUseCase> tapControlAggregateUseCaseProvider,
      Provider<TapControlFeatureStatusAggregateUseCase> tapControlFeatureStatusAggregateUseCaseProvider) {
    return new DoubleTapAction_Factory(tapControlAggregateUseCaseProvider, tapControlFeatureStatusAggregateUseCaseProvider);
  }

  /**
   * Builds the action directly from use cases that are already resolved. The parameter order
   * mirrors the DoubleTapAction constructor.
   */
  public static DoubleTapAction newInstance(
      TapControlAggregateUseCase tapControlAggregateUseCase,
      TapControlFeatureStatusAggregateUseCase tapControlFeatureStatusAggregateUseCase) {
    return new DoubleTapAction(tapControlAggregateUseCase, tapControlFeatureStatusAggregateUseCase);
  }
}
