/*
 * A Dagger factory for a DeviceFeatureAggregateUseCase built from three use cases that get, set
 * and fix the accept-end-call-or-stream status. The constructor or create only stores three
 * providers. Each get() then pulls one value from each provider and hands all three to
 * AcceptEndCallOrAcceptStreamAggregateUseCase.INSTANCE. The static provide method does that last
 * step and can also be called directly with ready instances.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.aggregates.DeviceFeatureAggregateUseCase;
import app.ixsaria.domain.usecases.configuration.FixAcceptEndCallOrStreamMismatchUseCase;
import app.ixsaria.domain.usecases.configuration.GetAcceptEndCallOrStreamStatusUseCase;
import app.ixsaria.domain.usecases.configuration.SetAcceptEndCallOrStreamStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AcceptEndCallOrAcceptStreamAggregateUseCase_ProvideAcceptEndCallOrAcceptStreamAggregateUseCaseFactory implements Factory<DeviceFeatureAggregateUseCase> {
  private final Provider<GetAcceptEndCallOrStreamStatusUseCase> getAcceptEndCallOrStreamStatusUseCaseProvider;

  private final Provider<SetAcceptEndCallOrStreamStatusUseCase> setAcceptEndCallOrStreamStatusUseCaseProvider;

  private final Provider<FixAcceptEndCallOrStreamMismatchUseCase> fixAcceptEndCallOrStreamMismatchUseCaseProvider;

  /**
   * Only stores the providers; none is queried until get() runs.
   */
  public AcceptEndCallOrAcceptStreamAggregateUseCase_ProvideAcceptEndCallOrAcceptStreamAggregateUseCaseFactory(
      Provider<GetAcceptEndCallOrStreamStatusUseCase> getAcceptEndCallOrStreamStatusUseCaseProvider,
      Provider<SetAcceptEndCallOrStreamStatusUseCase> setAcceptEndCallOrStreamStatusUseCaseProvider,
      Provider<FixAcceptEndCallOrStreamMismatchUseCase> fixAcceptEndCallOrStreamMismatchUseCaseProvider) {
    this.getAcceptEndCallOrStreamStatusUseCaseProvider = getAcceptEndCallOrStreamStatusUseCaseProvider;
    this.setAcceptEndCallOrStreamStatusUseCaseProvider = setAcceptEndCallOrStreamStatusUseCaseProvider;
    this.fixAcceptEndCallOrStreamMismatchUseCaseProvider = fixAcceptEndCallOrStreamMismatchUseCaseProvider;
  }

  @Override
  public DeviceFeatureAggregateUseCase get() {
    // Holds no cache. Every call asks all three providers and the module again, in the order get,
    // set, fix.
    return provideAcceptEndCallOrAcceptStreamAggregateUseCase(getAcceptEndCallOrStreamStatusUseCaseProvider.get(), setAcceptEndCallOrStreamStatusUseCaseProvider.get(), fixAcceptEndCallOrStreamMismatchUseCaseProvider.get());
  }

  /**
   * A static alternative to the constructor that takes the same three providers in the same order.
   */
  public static AcceptEndCallOrAcceptStreamAggregateUseCase_ProvideAcceptEndCallOrAcceptStreamAggregateUseCaseFactory create(
      Provider<GetAcceptEndCallOrStreamStatusUseCase> getAcceptEndCallOrStreamStatusUseCaseProvider,
      Provider<SetAcceptEndCallOrStreamStatusUseCase> setAcceptEndCallOrStreamStatusUseCaseProvider,
      Provider<FixAcceptEndCallOrStreamMismatchUseCase> fixAcceptEndCallOrStreamMismatchUseCaseProvider) {
    return new AcceptEndCallOrAcceptStreamAggregateUseCase_ProvideAcceptEndCallOrAcceptStreamAggregateUseCaseFactory(getAcceptEndCallOrStreamStatusUseCaseProvider, setAcceptEndCallOrStreamStatusUseCaseProvider, fixAcceptEndCallOrStreamMismatchUseCaseProvider);
  }

  public static DeviceFeatureAggregateUseCase provideAcceptEndCallOrAcceptStreamAggregateUseCase(
      GetAcceptEndCallOrStreamStatusUseCase getAcceptEndCallOrStreamStatusUseCase,
      SetAcceptEndCallOrStreamStatusUseCase setAcceptEndCallOrStreamStatusUseCase,
      FixAcceptEndCallOrStreamMismatchUseCase fixAcceptEndCallOrStreamMismatchUseCase) {
    // The arguments keep the module's parameter order. checkNotNullFromProvides throws if the
    // module returns null.
    return Preconditions.checkNotNullFromProvides(AcceptEndCallOrAcceptStreamAggregateUseCase.INSTANCE.provideAcceptEndCallOrAcceptStreamAggregateUseCase(getAcceptEndCallOrStreamStatusUseCase, setAcceptEndCallOrStreamStatusUseCase, fixAcceptEndCallOrStreamMismatchUseCase));
  }
}
