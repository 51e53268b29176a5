/*
 * Supplies an UploadHealthDataInfoRepository by handing a debug-menu check, a DAO, a file storage
 * factory and a coroutine dispatcher to UploadHealthDataInfoRepositoryModule.INSTANCE. Providers
 * are stored at construction and resolved only in get(). get() passes the instances to the static
 * provideEventLogRepository, which returns the module's repository after checking that it is not
 * null.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.local.FileStorageFactory;
import app.ixsaria.data.repositories.room.daos.UploadHealthDataInfoDao;
import app.ixsaria.domain.repositories.UploadHealthDataInfoRepository;
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UploadHealthDataInfoRepositoryModule_ProvideEventLogRepositoryFactory implements Factory<UploadHealthDataInfoRepository> {
  /**
   * Final and read only in get(), so building this factory opens no storage and creates no DAO.
   */
  private final Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider;

  private final Provider<UploadHealthDataInfoDao> uploadHealthDataInfoDaoProvider;

  private final Provider<FileStorageFactory> fileStorageFactoryProvider;

  /**
   * Holds whatever CoroutineDispatcher the graph binds for this slot. The module receives it as
   * ioDispatcher, and this class does not check which dispatcher it is.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public UploadHealthDataInfoRepositoryModule_ProvideEventLogRepositoryFactory(
      Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider,
      Provider<UploadHealthDataInfoDao> uploadHealthDataInfoDaoProvider,
      Provider<FileStorageFactory> fileStorageFactoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.isDebugMenuEnabledUseCaseProvider = isDebugMenuEnabledUseCaseProvider;
    this.uploadHealthDataInfoDaoProvider = uploadHealthDataInfoDaoProvider;
    this.fileStorageFactoryProvider = fileStorageFactoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UploadHealthDataInfoRepository get() {
    // Resolves the four providers left to right and then calls the module. Repeated calls repeat
    // both steps, because nothing is cached.
    return provideEventLogRepository(isDebugMenuEnabledUseCaseProvider.get(), uploadHealthDataInfoDaoProvider.get(), fileStorageFactoryProvider.get(), ioDispatcherProvider.get());
  }

  public static UploadHealthDataInfoRepositoryModule_ProvideEventLogRepositoryFactory create(
      Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider,
      Provider<UploadHealthDataInfoDao> uploadHealthDataInfoDaoProvider,
      Provider<FileStorageFactory> fileStorageFactoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Same as calling the constructor with these providers in this order.
    return new UploadHealthDataInfoRepositoryModule_ProvideEventLogRepositoryFactory(isDebugMenuEnabledUseCaseProvider, uploadHealthDataInfoDaoProvider, fileStorageFactoryProvider, ioDispatcherProvider);
  }

  public static UploadHealthDataInfoRepository provideEventLogRepository(
      IsDebugMenuEnabledUseCase isDebugMenuEnabledUseCase,
      UploadHealthDataInfoDao uploadHealthDataInfoDao, FileStorageFactory fileStorageFactory,
      CoroutineDispatcher ioDispatcher) {
    // A null repository from the module becomes a NullPointerException here rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(UploadHealthDataInfoRepositoryModule.INSTANCE.provideEventLogRepository(isDebugMenuEnabledUseCase, uploadHealthDataInfoDao, fileStorageFactory, ioDispatcher));
  }
}
