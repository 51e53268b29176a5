/*
 * Builds OperationSuccessfulDescriptionResolver objects for Dagger from four use cases. The
 * constructor and create() only store providers. Each get() reads every provider once, in
 * declaration order, and passes the results to newInstance, which runs the resolver constructor.
 * Every get() therefore returns a new resolver, and the factory holds no state beyond its
 * providers.
 */
package app.ixsaria.android.ui.home.savenewprogram;

import app.ixsaria.domain.usecases.advancedRemoteControl.GetAllowedProgramCreationActionUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.GetDeletableProgramUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetRemainingCustomProgramSlotsUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OperationSuccessfulDescriptionResolver_Factory implements Factory<OperationSuccessfulDescriptionResolver> {
  /**
   * The fields keep providers, not values, so no use case is resolved until the first get() call.
   */
  private final Provider<GetDeletableProgramUseCase> getDeletableProgramUseCaseProvider;

  private final Provider<GetAllowedProgramCreationActionUseCase> getAllowedProgramCreationActionUseCaseProvider;

  private final Provider<GetRemainingCustomProgramSlotsUseCase> getRemainingCustomProgramSlotsUseCaseProvider;

  private final Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider;

  public OperationSuccessfulDescriptionResolver_Factory(
      Provider<GetDeletableProgramUseCase> getDeletableProgramUseCaseProvider,
      Provider<GetAllowedProgramCreationActionUseCase> getAllowedProgramCreationActionUseCaseProvider,
      Provider<GetRemainingCustomProgramSlotsUseCase> getRemainingCustomProgramSlotsUseCaseProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider) {
    this.getDeletableProgramUseCaseProvider = getDeletableProgramUseCaseProvider;
    this.getAllowedProgramCreationActionUseCaseProvider = getAllowedProgramCreationActionUseCaseProvider;
    this.getRemainingCustomProgramSlotsUseCaseProvider = getRemainingCustomProgramSlotsUseCaseProvider;
    this.getProgramNameUseCaseProvider = getProgramNameUseCaseProvider;
  }

  @Override
  public OperationSuccessfulDescriptionResolver get() {
    // The provider order must match the newInstance parameters; the four types all differ, so a
    // swap fails to compile rather than wiring the wrong use case.
    return newInstance(getDeletableProgramUseCaseProvider.get(), getAllowedProgramCreationActionUseCaseProvider.get(), getRemainingCustomProgramSlotsUseCaseProvider.get(), getProgramNameUseCaseProvider.get());
  }

  /**
   * Returns a new factory on every call; nothing is cached here, unlike the key-set factories,
   * which hand out one shared instance.
   */
  public static OperationSuccessfulDescriptionResolver_Factory create(
      Provider<GetDeletableProgramUseCase> getDeletableProgramUseCaseProvider,
      Provider<GetAllowedProgramCreationActionUseCase> getAllowedProgramCreationActionUseCaseProvider,
      Provider<GetRemainingCustomProgramSlotsUseCase> getRemainingCustomProgramSlotsUseCaseProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider) {
    return new OperationSuccessfulDescriptionResolver_Factory(getDeletableProgramUseCaseProvider, getAllowedProgramCreationActionUseCaseProvider, getRemainingCustomProgramSlotsUseCaseProvider, getProgramNameUseCaseProvider);
  }

  /**
   * Builds a resolver from ready instances with no provider lookups, for example when all four use
   * cases are already at hand.
   */
  public static OperationSuccessfulDescriptionResolver newInstance(
      GetDeletableProgramUseCase getDeletableProgramUseCase,
      GetAllowedProgramCreationActionUseCase getAllowedProgramCreationActionUseCase,
      GetRemainingCustomProgramSlotsUseCase getRemainingCustomProgramSlotsUseCase,
      GetProgramNameUseCase getProgramNameUseCase) {
    return new OperationSuccessfulDescriptionResolver(getDeletableProgramUseCase, getAllowedProgramCreationActionUseCase, getRemainingCustomProgramSlotsUseCase, getProgramNameUseCase);
  }
}
