package app.ixsaria.android.ui.devices.tapcontrol

class ToolbarEnabledCombiner {
    /**
     * The result stays false while an update is in progress, even when state is true.
     */
    suspend operator fun invoke(
        state: Boolean,
        updateInProgress: Boolean,
    ): Boolean = state && !updateInProgress
}
