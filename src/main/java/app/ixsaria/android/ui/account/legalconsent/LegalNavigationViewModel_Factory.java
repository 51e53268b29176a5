/*
 * Builds LegalNavigationViewModel for Dagger from six providers: use cases for missing legal
 * requirements, onboarding completion and its check, resetting a legal step and paired devices,
 * plus a coroutine dispatcher. create only stores the providers. get resolves all six and passes
 * them to newInstance, which calls the constructor, so each get returns a new ViewModel. Unlike
 * the consent factories, no outer coroutine scope is taken.
 */
package app.ixsaria.android.ui.account.legalconsent;

import app.ixsaria.domain.usecases.account.legalconsent.GetMissingLegalRequirementUseCase;
import app.ixsaria.domain.usecases.account.legalconsent.ResetLegalStepUseCase;
import app.ixsaria.domain.usecases.intro.CompleteUserOnboardingUseCase;
import app.ixsaria.domain.usecases.intro.IsUserOnboardingCompletedUseCase;
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Each field holds a provider, not a value, so nothing is resolved until get runs.
 */
public final class LegalNavigationViewModel_Factory implements Factory<LegalNavigationViewModel> {
  private final Provider<GetMissingLegalRequirementUseCase> getMissingLegalRequirementUseCaseProvider;

  private final Provider<CompleteUserOnboardingUseCase> completeUserOnboardingUseCaseProvider;

  private final Provider<IsUserOnboardingCompletedUseCase> isUserOnboardingCompletedUseCaseProvider;

  private final Provider<ResetLegalStepUseCase> resetLegalStepUseCaseProvider;

  private final Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider;

  /**
   * The only threading input. This ViewModel receives a dispatcher but no external scope.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LegalNavigationViewModel_Factory(
      Provider<GetMissingLegalRequirementUseCase> getMissingLegalRequirementUseCaseProvider,
      Provider<CompleteUserOnboardingUseCase> completeUserOnboardingUseCaseProvider,
      Provider<IsUserOnboardingCompletedUseCase> isUserOnboardingCompletedUseCaseProvider,
      Provider<ResetLegalStepUseCase> resetLegalStepUseCaseProvider,
      Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getMissingLegalRequirementUseCaseProvider = getMissingLegalRequirementUseCaseProvider;
    this.completeUserOnboardingUseCaseProvider = completeUserOnboardingUseCaseProvider;
    this.isUserOnboardingCompletedUseCaseProvider = isUserOnboardingCompletedUseCaseProvider;
    this.resetLegalStepUseCaseProvider = resetLegalStepUseCaseProvider;
    this.hasPairedDevicesUseCaseProvider = hasPairedDevicesUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Providers are read left to right, matching the constructor's parameter order. An exception
   * from any one stops construction before the ViewModel exists.
   */
  @Override
  public LegalNavigationViewModel get() {
    return newInstance(getMissingLegalRequirementUseCaseProvider.get(), completeUserOnboardingUseCaseProvider.get(), isUserOnboardingCompletedUseCaseProvider.get(), resetLegalStepUseCaseProvider.get(), hasPairedDevicesUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Stores the providers without resolving them. The argument order must match the constructor's,
   * because each slot has a distinct type.
   */
  public static LegalNavigationViewModel_Factory create(
      Provider<GetMissingLegalRequirementUseCase> getMissingLegalRequirementUseCaseProvider,
      Provider<CompleteUserOnboardingUseCase> completeUserOnboardingUseCaseProvider,
      Provider<IsUserOnboardingCompletedUseCase> isUserOnboardingCompletedUseCaseProvider,
      Provider<ResetLegalStepUseCase> resetLegalStepUseCaseProvider,
      Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LegalNavigationViewModel_Factory(getMissingLegalRequirementUseCaseProvider, completeUserOnboardingUseCaseProvider, isUserOnboardingCompletedUseCaseProvider, resetLegalStepUseCaseProvider, hasPairedDevicesUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Static, so tests or other callers holding ready values can build the ViewModel directly.
   * Adding or reordering constructor parameters requires updating this method, the fields, create
   * and get together.
   */
  public static LegalNavigationViewModel newInstance(
      GetMissingLegalRequirementUseCase getMissingLegalRequirementUseCase,
      CompleteUserOnboardingUseCase completeUserOnboardingUseCase,
      IsUserOnboardingCompletedUseCase isUserOnboardingCompletedUseCase,
      ResetLegalStepUseCase resetLegalStepUseCase, HasPairedDevicesUseCase hasPairedDevicesUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new LegalNavigationViewModel(getMissingLegalRequirementUseCase, completeUserOnboardingUseCase, isUserOnboardingCompletedUseCase, resetLegalStepUseCase, hasPairedDevicesUseCase, ioDispatcher);
  }
}
