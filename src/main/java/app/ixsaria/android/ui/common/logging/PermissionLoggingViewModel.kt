/*
 * Logs a permissions snapshot labelled with the calling class's simple name, running the snapshot
 * use case in a coroutine on an injected scope.
 */
package app.ixsaria.android.ui.common.logging

import androidx.lifecycle.ViewModel
import app.ixsaria.domain.usecases.logging.PermissionsSnapshotUseCase
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PermissionLoggingViewModel @Inject constructor(
    private val permissionsSnapshotUseCase: PermissionsSnapshotUseCase,
    private val scope: CoroutineScope,
) : ViewModel() {

    /**
     * Returns at once; the launched work follows the injected scope's lifetime, not this
     * ViewModel's.
     */
    fun logPermissionSnapshot(clazz: KClass<*>) {
        scope.launch {
            // simpleName is null for anonymous classes, so the message then reads "null".
            permissionsSnapshotUseCase("Permissions were updated in ${clazz.simpleName}")
        }
    }
}
