/*
 * Saves the HiManagerMode on pause and puts it back on resume, but only if the mode at resume is
 * Default; otherwise the saved mode is kept. previousMode is written by the pause coroutine and
 * read and cleared by the resume coroutine, both on the injected scope.
 */
package app.ixsaria.android.componentmanager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.usecases.componentManager.GetHiManagerModeUseCase
import app.ixsaria.domain.usecases.componentManager.SetHiManagerModeUseCase
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HiComponentSubscriptionAppLifecycleObserver @Inject constructor(
    private val externalScope: CoroutineScope,
    private val setHiManagerModeUseCase: Provider<SetHiManagerModeUseCase>,
    private val getHiManagerModeUseCase: Provider<GetHiManagerModeUseCase>,
) : DefaultLifecycleObserver {

    /**
     * Null means there is nothing to restore.
     */
    private var previousMode: HiManagerMode? = null

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        externalScope.launch {
            // A resume before any pause has finished exits here without querying the mode.
            val prev = previousMode ?: return@launch
            // Restore the mode saved on pause only if the current mode is the default one
            val mode = getHiManagerModeUseCase.get().invoke()
                .takeIf { it is HiManagerMode.Default }
                ?.let {
                    prev
                } ?: return@launch
            // Cleared so a second resume without a pause between them does not apply the mode
            // again.
            previousMode = null
            setHiManagerModeUseCase.get().invoke(
                mode,
            )
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        externalScope.launch {
            // Stores the current mode even when it is Default.
            previousMode = getHiManagerModeUseCase.get().invoke()
        }
    }
}
