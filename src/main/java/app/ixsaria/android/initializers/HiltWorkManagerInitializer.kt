/*
 * Builds the process-wide WorkManager with a Hilt-backed worker factory, so workers can receive
 * injected dependencies. The factory is injected through HiltWorkManagerInitializerEntryPoint
 * before the configuration is built.
 */
package app.ixsaria.android.initializers

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import javax.inject.Inject

/**
 * Initializes the [WorkManager] with a [Configuration] that applies the Hilt [WorkerFactory] implementation.
 */
class HiltWorkManagerInitializer : Initializer<WorkManager> {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun create(context: Context): WorkManager {
        HiltWorkManagerInitializerEntryPoint.resolve(context).inject(this)
        val configuration = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

        // WorkManager.initialize may run only once per process, and a second call throws
        // IllegalStateException. Dependent initializers receive the returned instance.
        WorkManager.initialize(context, configuration)
        return WorkManager.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>?>> = listOf()

}
