/*
 * Builds LatestUpdateViewModel instances for Dagger from providers of its two use cases. The
 * factory stores the providers. Each get asks both for a value and passes them to newInstance,
 * which calls the constructor with the confirm use case first and the fetch use case second.
 * create is a static alias for the constructor.
 */
package app.ixsaria.android.ui.support.latestupdate;

import app.ixsaria.domain.usecases.support.latestupdate.ConfirmLatestUpdateChangesSeenUseCase;
import app.ixsaria.domain.usecases.support.latestupdate.GetLatestUpdatesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LatestUpdateViewModel_Factory implements Factory<LatestUpdateViewModel> {
  /**
   * Source of the use case that confirms latest update changes were seen; read on every get.
   */
  private final Provider<ConfirmLatestUpdateChangesSeenUseCase> confirmLatestUpdateChangesSeenUseCaseProvider;

  private final Provider<GetLatestUpdatesUseCase> getLatestUpdatesUseCaseProvider;

  public LatestUpdateViewModel_Factory(
      Provider<ConfirmLatestUpdateChangesSeenUseCase> confirmLatestUpdateChangesSeenUseCaseProvider,
      Provider<GetLatestUpdatesUseCase> getLatestUpdatesUseCaseProvider) {
    this.confirmLatestUpdateChangesSeenUseCaseProvider = confirmLatestUpdateChangesSeenUseCaseProvider;
    this.getLatestUpdatesUseCaseProvider = getLatestUpdatesUseCaseProvider;
  }

  @Override
  public LatestUpdateViewModel get() {
    // Both providers are read on each call, so every new view model gets whatever the providers
    // return at that moment. The argument order must match newInstance.
    return newInstance(confirmLatestUpdateChangesSeenUseCaseProvider.get(), getLatestUpdatesUseCaseProvider.get());
  }

  public static LatestUpdateViewModel_Factory create(
      Provider<ConfirmLatestUpdateChangesSeenUseCase> confirmLatestUpdateChangesSeenUseCaseProvider,
      Provider<GetLatestUpdatesUseCase> getLatestUpdatesUseCaseProvider) {
    return new LatestUpdateViewModel_Factory(confirmLatestUpdateChangesSeenUseCaseProvider, getLatestUpdatesUseCaseProvider);
  }

  /**
   * Static route for callers that already hold both use cases and need no providers.
   */
  public static LatestUpdateViewModel newInstance(
      ConfirmLatestUpdateChangesSeenUseCase confirmLatestUpdateChangesSeenUseCase,
      GetLatestUpdatesUseCase getLatestUpdatesUseCase) {
    return new LatestUpdateViewModel(confirmLatestUpdateChangesSeenUseCase, getLatestUpdatesUseCase);
  }
}
