/*
 * Starts logging and remote-notification receiving at startup through androidx.startup, but only
 * when the application object is App. The startup library builds this class itself, so its fields
 * are filled through AppInitializerEntryPoint on a background thread. Both use cases then run in
 * order inside one coroutine.
 */
package app.ixsaria.android.initializers

import android.content.Context
import androidx.startup.Initializer
import app.ixsaria.android.App
import app.ixsaria.domain.usecases.logging.InitializeLoggingUseCase
import app.ixsaria.domain.usecases.notification.InitializeReceivingRemoteNotificationUseCase
import javax.inject.Inject
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AppInitializer : Initializer<Unit> {

    @Inject
    lateinit var initializeLoggingUseCase: InitializeLoggingUseCase

    @Inject
    lateinit var initializeRemoteSupportNotificationUseCase: InitializeReceivingRemoteNotificationUseCase

    @Inject
    lateinit var externalScope: CoroutineScope

    override fun create(context: Context) {
        if (context.applicationContext !is App) {
            return
        }
        // create returns before injection finishes, and the lateinit fields are read only on this
        // thread after inject has run.
        thread(name = AppInitializer::class.simpleName) {
            AppInitializerEntryPoint.resolve(context).inject(this)

            externalScope.launch {
                initializeLoggingUseCase()
                initializeRemoteSupportNotificationUseCase()
            }
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>?>> = listOf()
}
