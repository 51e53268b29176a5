/*
 * Contract for a health details container: observable sync, refresh and goal state, plus a refresh
 * action.
 */
package app.ixsaria.health.models

import androidx.lifecycle.LiveData
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.ui.common.ui.common.ToolbarManager
import app.ixsaria.ui.common.utils.ClickLiveEvent

interface HealthDetailsContainerUI {

    val toolbarManager : ToolbarManager

    val syncTimeLD: LiveData<SyncTimeState>

    val refreshStateLD: LiveData<Boolean>

    val hasGoalSetup: LiveData<Boolean>

    val setupGoalsLE: ClickLiveEvent

    /**
     * A plain Boolean rather than LiveData, so changes to it are not pushed to observers.
     */
    val isGoalEnabled: Boolean

    fun onRefresh()
}
