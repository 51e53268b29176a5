/*
 * Provides the single app-wide BackgroundManager, backed by WorkManager and the process lifecycle
 * and running on the main dispatcher.
 */
package app.ixsaria.android.di

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager
import app.ixsaria.data.background.BackgroundWorkManager
import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.logger.AppLogger
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Singleton

@Module
object BackgroundManagerModule {
    @Provides
    @Singleton
    fun bindBackgroundManager(
        @ApplicationContext context: Context,
        @MainDispatcher dispatcher: CoroutineDispatcher,
        logger: AppLogger
    ): BackgroundManager {
        // WorkManager and the lifecycle owner are passed as lambdas, so neither is obtained when
        // the singleton is built, only when BackgroundWorkManager invokes them.
        return BackgroundWorkManager(
            { WorkManager.getInstance(context) },
            { ProcessLifecycleOwner.get() },
            dispatcher,
            logger
        )
    }
}
