/*
 * Builds PermissionLoggingViewModel for the Dagger graph. The constructor and create only store
 * the two providers. get reads the snapshot use case and a CoroutineScope from them at call time
 * and passes both to newInstance, which calls the view model constructor.
 */
package app.ixsaria.android.ui.common.logging;

import app.ixsaria.domain.usecases.logging.PermissionsSnapshotUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PermissionLoggingViewModel_Factory implements Factory<PermissionLoggingViewModel> {
  private final Provider<PermissionsSnapshotUseCase> permissionsSnapshotUseCaseProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public PermissionLoggingViewModel_Factory(
      Provider<PermissionsSnapshotUseCase> permissionsSnapshotUseCaseProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.permissionsSnapshotUseCaseProvider = permissionsSnapshotUseCaseProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public PermissionLoggingViewModel get() {
    // Every call resolves both dependencies again and returns a new view model.
    return newInstance(permissionsSnapshotUseCaseProvider.get(), scopeProvider.get());
  }

  public static PermissionLoggingViewModel_Factory create(
      Provider<PermissionsSnapshotUseCase> permissionsSnapshotUseCaseProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new PermissionLoggingViewModel_Factory(permissionsSnapshotUseCaseProvider, scopeProvider);
  }

  /**
   * Builds the view model from ready values, without providers: use case first, then scope.
   */
  public static PermissionLoggingViewModel newInstance(
      PermissionsSnapshotUseCase permissionsSnapshotUseCase, CoroutineScope scope) {
    return new PermissionLoggingViewModel(permissionsSnapshotUseCase, scope);
  }
}
