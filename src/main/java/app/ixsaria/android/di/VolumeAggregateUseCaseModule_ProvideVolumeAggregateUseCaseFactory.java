/*
 * Supplies the volume PropertyAggregateUseCase to a Dagger graph. get() pulls one instance from
 * each of four providers: availability, value, range and the setter. It hands them to the module's
 * provideVolumeAggregateUseCase. The static provideVolumeAggregateUseCase can also be called
 * directly with ready instances, skipping the providers. The four provider fields are set once in
 * the constructor and never reassigned.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.advancedRemoteControl.GetVolumeAvailabilityUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.GetVolumeRangeUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.GetVolumeValueUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.SetVolumeValueUseCase;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class VolumeAggregateUseCaseModule_ProvideVolumeAggregateUseCaseFactory implements Factory<PropertyAggregateUseCase> {
  private final Provider<GetVolumeAvailabilityUseCase> getAvailabilityUseCaseProvider;

  private final Provider<GetVolumeValueUseCase> getValueUseCaseProvider;

  private final Provider<GetVolumeRangeUseCase> getRangeUseCaseProvider;

  private final Provider<SetVolumeValueUseCase> setValueUseCaseProvider;

  public VolumeAggregateUseCaseModule_ProvideVolumeAggregateUseCaseFactory(
      Provider<GetVolumeAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetVolumeValueUseCase> getValueUseCaseProvider,
      Provider<GetVolumeRangeUseCase> getRangeUseCaseProvider,
      Provider<SetVolumeValueUseCase> setValueUseCaseProvider) {
    this.getAvailabilityUseCaseProvider = getAvailabilityUseCaseProvider;
    this.getValueUseCaseProvider = getValueUseCaseProvider;
    this.getRangeUseCaseProvider = getRangeUseCaseProvider;
    this.setValueUseCaseProvider = setValueUseCaseProvider;
  }

  @Override
  public PropertyAggregateUseCase get() {
    // Every call asks all four providers again, in the order availability, value, range, set, so
    // whether the aggregate shares use cases with other consumers depends on how each provider is
    // scoped.
    return provideVolumeAggregateUseCase(getAvailabilityUseCaseProvider.get(), getValueUseCaseProvider.get(), getRangeUseCaseProvider.get(), setValueUseCaseProvider.get());
  }

  /**
   * Static creation path equivalent to the constructor, letting callers build the factory without
   * naming the class in a new expression.
   */
  public static VolumeAggregateUseCaseModule_ProvideVolumeAggregateUseCaseFactory create(
      Provider<GetVolumeAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetVolumeValueUseCase> getValueUseCaseProvider,
      Provider<GetVolumeRangeUseCase> getRangeUseCaseProvider,
      Provider<SetVolumeValueUseCase> setValueUseCaseProvider) {
    return new VolumeAggregateUseCaseModule_ProvideVolumeAggregateUseCaseFactory(getAvailabilityUseCaseProvider, getValueUseCaseProvider, getRangeUseCaseProvider, setValueUseCaseProvider);
  }

  public static PropertyAggregateUseCase provideVolumeAggregateUseCase(
      GetVolumeAvailabilityUseCase getAvailabilityUseCase, GetVolumeValueUseCase getValueUseCase,
      GetVolumeRangeUseCase getRangeUseCase, SetVolumeValueUseCase setValueUseCase) {
    // Delegates to the module's single INSTANCE; checkNotNullFromProvides throws
    // NullPointerException if the module returns null, so a caller of this method or of get()
    // never receives null.
    return Preconditions.checkNotNullFromProvides(VolumeAggregateUseCaseModule.INSTANCE.provideVolumeAggregateUseCase(getAvailabilityUseCase, getValueUseCase, getRangeUseCase, setValueUseCase));
  }
}
