/*
 * Builds OsVersionRequirementsViewModel instances for Dagger from a provider of the
 * confirm-changes-seen use case. get reads the provider once per call and passes the result to
 * newInstance, which calls the constructor. create is a static alias for the constructor.
 */
package app.ixsaria.android.ui.support.latestupdate;

import app.ixsaria.domain.usecases.support.latestupdate.ConfirmLatestUpdateChangesSeenUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OsVersionRequirementsViewModel_Factory implements Factory<OsVersionRequirementsViewModel> {
  private final Provider<ConfirmLatestUpdateChangesSeenUseCase> confirmLatestUpdateChangesSeenUseCaseProvider;

  public OsVersionRequirementsViewModel_Factory(
      Provider<ConfirmLatestUpdateChangesSeenUseCase> confirmLatestUpdateChangesSeenUseCaseProvider) {
    this.confirmLatestUpdateChangesSeenUseCaseProvider = confirmLatestUpdateChangesSeenUseCaseProvider;
  }

  @Override
  public OsVersionRequirementsViewModel get() {
    // The provider is read each time, so every view model receives whatever instance the provider
    // returns then.
    return newInstance(confirmLatestUpdateChangesSeenUseCaseProvider.get());
  }

  public static OsVersionRequirementsViewModel_Factory create(
      Provider<ConfirmLatestUpdateChangesSeenUseCase> confirmLatestUpdateChangesSeenUseCaseProvider) {
    return new OsVersionRequirementsViewModel_Factory(confirmLatestUpdateChangesSeenUseCaseProvider);
  }

  /**
   * Static route for callers that already hold the use case.
   */
  public static OsVersionRequirementsViewModel newInstance(
      ConfirmLatestUpdateChangesSeenUseCase confirmLatestUpdateChangesSeenUseCase) {
    return new OsVersionRequirementsViewModel(confirmLatestUpdateChangesSeenUseCase);
  }
}
