/*
 * Runs the app-update use case at startup. Fields are injected synchronously, and the use case is
 * launched on the injected scope, so create does not wait for it.
 */
package app.ixsaria.android.initializers

import android.content.Context
import androidx.startup.Initializer
import app.ixsaria.domain.usecases.appupdate.AppWasUpdatedUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AppUpdateInitializer : Initializer<Unit> {

    @Inject
    lateinit var appWasUpdatedUseCase: AppWasUpdatedUseCase

    @Inject
    lateinit var scope: CoroutineScope

    override fun create(context: Context) {
        AppUpdateInitializerEntryPoint.resolve(context).inject(this)
        scope.launch {
            appWasUpdatedUseCase()
        }
    }

    /**
     * Runs after HiltWorkManagerInitializer, so WorkManager is already configured with the Hilt
     * worker factory.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(HiltWorkManagerInitializer::class.java)
}
