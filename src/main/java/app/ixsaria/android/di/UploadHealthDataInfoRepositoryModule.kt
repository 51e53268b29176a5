/*
 * Provides one UploadHealthDataInfoRepository per component, chosen once when the graph first asks
 * for it. The debug-menu use case's flow is read by blocking the calling thread on the IO
 * dispatcher. True yields the database-backed repository built from the DAO and file storage
 * factory; false yields the stub. Because the binding is a singleton, toggling the debug menu
 * later does not swap the instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.local.DatabaseUploadHealthDataInfoRepository
import app.ixsaria.data.repositories.local.DatabaseUploadHealthDataInfoRepositoryStub
import app.ixsaria.data.repositories.local.FileStorageFactory
import app.ixsaria.data.repositories.room.daos.UploadHealthDataInfoDao
import app.ixsaria.domain.repositories.UploadHealthDataInfoRepository
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@Module
object UploadHealthDataInfoRepositoryModule {

    /**
     * The trailing cast makes the bound type UploadHealthDataInfoRepository, so consumers inject
     * the interface, not either concrete class.
     */
    @Provides
    @Singleton
    fun provideEventLogRepository(
        isDebugMenuEnabledUseCase: IsDebugMenuEnabledUseCase,
        uploadHealthDataInfoDao: UploadHealthDataInfoDao,
        fileStorageFactory: FileStorageFactory,
        ioDispatcher: CoroutineDispatcher,
    ) =
        runBlocking(ioDispatcher) {
            // first() takes only the current value and stops collecting, so providing this binding
            // waits until the flow emits at least once.
            when (isDebugMenuEnabledUseCase().first()) {
                true -> DatabaseUploadHealthDataInfoRepository(
                    uploadHealthDataInfoDao = uploadHealthDataInfoDao,
                    fileStorageFactory = fileStorageFactory,
                )
                false -> DatabaseUploadHealthDataInfoRepositoryStub()
            }
        } as UploadHealthDataInfoRepository
}
