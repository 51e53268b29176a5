/*
 * Assembles a PropertyAggregateUseCase for speech focus from four use cases: availability, value
 * read, range read and value write. get() reads the four providers in that order and passes them
 * through the static method to SpeechFocusAggregateUseCaseModule.INSTANCE, which must not return
 * null. No result is cached, so every get() repeats the provider reads and the module call.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.advancedRemoteControl.GetSpeechFocusAvailabilityUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.GetSpeechFocusRangeUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.GetSpeechFocusValueUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.SetSpeechFocusValueUseCase;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The product is typed as PropertyAggregateUseCase, so code receiving it works only through that
 * type's members. The speech-focus specifics come from the four use cases handed to the module.
 */
public final class SpeechFocusAggregateUseCaseModule_ProvideSpeechFocusAggregateUseCaseFactory implements Factory<PropertyAggregateUseCase> {
  private final Provider<GetSpeechFocusAvailabilityUseCase> getAvailabilityUseCaseProvider;

  private final Provider<GetSpeechFocusValueUseCase> getValueUseCaseProvider;

  private final Provider<GetSpeechFocusRangeUseCase> getRangeUseCaseProvider;

  private final Provider<SetSpeechFocusValueUseCase> setValueUseCaseProvider;

  public SpeechFocusAggregateUseCaseModule_ProvideSpeechFocusAggregateUseCaseFactory(
      Provider<GetSpeechFocusAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetSpeechFocusValueUseCase> getValueUseCaseProvider,
      Provider<GetSpeechFocusRangeUseCase> getRangeUseCaseProvider,
      Provider<SetSpeechFocusValueUseCase> setValueUseCaseProvider) {
    this.getAvailabilityUseCaseProvider = getAvailabilityUseCaseProvider;
    this.getValueUseCaseProvider = getValueUseCaseProvider;
    this.getRangeUseCaseProvider = getRangeUseCaseProvider;
    this.setValueUseCaseProvider = setValueUseCaseProvider;
  }

  @Override
  public PropertyAggregateUseCase get() {
    // Each provider has a distinct type, so swapping two arguments fails to compile instead of
    // mixing up availability, value, range and setter. The providers are read left to right, and
    // an exception stops the later reads.
    return provideSpeechFocusAggregateUseCase(getAvailabilityUseCaseProvider.get(), getValueUseCaseProvider.get(), getRangeUseCaseProvider.get(), setValueUseCaseProvider.get());
  }

  /**
   * Stores the four providers without reading them, exactly as the constructor does.
   */
  public static SpeechFocusAggregateUseCaseModule_ProvideSpeechFocusAggregateUseCaseFactory create(
      Provider<GetSpeechFocusAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetSpeechFocusValueUseCase> getValueUseCaseProvider,
      Provider<GetSpeechFocusRangeUseCase> getRangeUseCaseProvider,
      Provider<SetSpeechFocusValueUseCase> setValueUseCaseProvider) {
    return new SpeechFocusAggregateUseCaseModule_ProvideSpeechFocusAggregateUseCaseFactory(getAvailabilityUseCaseProvider, getValueUseCaseProvider, getRangeUseCaseProvider, setValueUseCaseProvider);
  }

  public static PropertyAggregateUseCase provideSpeechFocusAggregateUseCase(
      GetSpeechFocusAvailabilityUseCase getAvailabilityUseCase,
      GetSpeechFocusValueUseCase getValueUseCase, GetSpeechFocusRangeUseCase getRangeUseCase,
      SetSpeechFocusValueUseCase setValueUseCase) {
    // checkNotNullFromProvides throws NullPointerException on a null result, so every caller of
    // get() gets a usable PropertyAggregateUseCase reference.
    return Preconditions.checkNotNullFromProvides(SpeechFocusAggregateUseCaseModule.INSTANCE.provideSpeechFocusAggregateUseCase(getAvailabilityUseCase, getValueUseCase, getRangeUseCase, setValueUseCase));
  }
}
