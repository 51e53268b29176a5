/*
 * Builds DebugHealthDataPayloadsViewModel instances from five providers. Three are debug use cases
 * for listing, deleting and fetching details of upload health records. One is the
 * UploadHealthRecordsUseCase, and one is a coroutine dispatcher. The constructor and create only
 * store the providers. Each get() resolves every provider and passes the values by position to
 * newInstance, which calls the view model constructor.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload;

import app.ixsaria.domain.usecases.background.UploadHealthRecordsUseCase;
import app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth.DeleteAllDebugLogsOfUploadHealthRecordsUseCase;
import app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth.GetAllDebugUploadHealthDataUseCase;
import app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth.GetUploadHealthRecordsDetailsByFileNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DebugHealthDataPayloadsViewModel_Factory implements Factory<DebugHealthDataPayloadsViewModel> {
  /**
   * Every provider field is final and set once in the constructor, and the factory holds no other
   * state.
   */
  private final Provider<GetAllDebugUploadHealthDataUseCase> getAllLogsUseCaseProvider;

  private final Provider<DeleteAllDebugLogsOfUploadHealthRecordsUseCase> deleteAllUseCaseProvider;

  private final Provider<UploadHealthRecordsUseCase> uploadHealthRecordsUseCaseProvider;

  /**
   * The same GetUploadHealthRecordsDetailsByFileNameUseCase type is also supplied through
   * DebugHealthDataPayloadDetailsViewModel_Factory. Whether both view models get one shared
   * instance depends on how that binding is scoped.
   */
  private final Provider<GetUploadHealthRecordsDetailsByFileNameUseCase> getPayloadDetailsUseCaseProvider;

  /**
   * Which dispatcher arrives here depends on the binding that backs this CoroutineDispatcher
   * provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DebugHealthDataPayloadsViewModel_Factory(
      Provider<GetAllDebugUploadHealthDataUseCase> getAllLogsUseCaseProvider,
      Provider<DeleteAllDebugLogsOfUploadHealthRecordsUseCase> deleteAllUseCaseProvider,
      Provider<UploadHealthRecordsUseCase> uploadHealthRecordsUseCaseProvider,
      Provider<GetUploadHealthRecordsDetailsByFileNameUseCase> getPayloadDetailsUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getAllLogsUseCaseProvider = getAllLogsUseCaseProvider;
    this.deleteAllUseCaseProvider = deleteAllUseCaseProvider;
    this.uploadHealthRecordsUseCaseProvider = uploadHealthRecordsUseCaseProvider;
    this.getPayloadDetailsUseCaseProvider = getPayloadDetailsUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DebugHealthDataPayloadsViewModel get() {
    // Resolves the five providers in declaration order and returns a new view model on every call.
    // Nothing is cached, so repeated calls may receive fresh use case instances unless their
    // providers are scoped.
    return newInstance(getAllLogsUseCaseProvider.get(), deleteAllUseCaseProvider.get(), uploadHealthRecordsUseCaseProvider.get(), getPayloadDetailsUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static DebugHealthDataPayloadsViewModel_Factory create(
      Provider<GetAllDebugUploadHealthDataUseCase> getAllLogsUseCaseProvider,
      Provider<DeleteAllDebugLogsOfUploadHealthRecordsUseCase> deleteAllUseCaseProvider,
      Provider<UploadHealthRecordsUseCase> uploadHealthRecordsUseCaseProvider,
      Provider<GetUploadHealthRecordsDetailsByFileNameUseCase> getPayloadDetailsUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Does the same as the constructor and returns a fresh factory on each call.
    return new DebugHealthDataPayloadsViewModel_Factory(getAllLogsUseCaseProvider, deleteAllUseCaseProvider, uploadHealthRecordsUseCaseProvider, getPayloadDetailsUseCaseProvider, ioDispatcherProvider);
  }

  public static DebugHealthDataPayloadsViewModel newInstance(
      GetAllDebugUploadHealthDataUseCase getAllLogsUseCase,
      DeleteAllDebugLogsOfUploadHealthRecordsUseCase deleteAllUseCase,
      UploadHealthRecordsUseCase uploadHealthRecordsUseCase,
      GetUploadHealthRecordsDetailsByFileNameUseCase getPayloadDetailsUseCase,
      CoroutineDispatcher ioDispatcher) {
    // Arguments are forwarded by position. Any change to the view model constructor's parameter
    // order or count must be mirrored here, in get() and in create.
    return new DebugHealthDataPayloadsViewModel(getAllLogsUseCase, deleteAllUseCase, uploadHealthRecordsUseCase, getPayloadDetailsUseCase, ioDispatcher);
  }
}
