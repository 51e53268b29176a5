package com.galvemex.mobilecore.di

import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

@Module
internal class CoroutinesModule {

    @Provides
    @Named("IoDispatcher")
    fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @Named("DefaultDispatcher")
    fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Each scope is a supervised child of the master job, so disposing MobileCore cancels all of
     * them while one failing coroutine does not cancel its siblings.
     */
    @Provides
    fun getScopeWithIoDispatcher(masterJob: Job, @Named("IoDispatcher") ioDispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob(masterJob) + ioDispatcher)
}
