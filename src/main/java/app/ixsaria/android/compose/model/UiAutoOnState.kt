package app.ixsaria.android.compose.model

/**
 * UiState for the AutoOn feature properties
 *
 * @property isFeatureEnabled Whether the feature is currently enabled.
 * @property canFeatureBeUpdated Whether the feature can be updated or state changed.
 */
data class UiAutoOnState(
    val isFeatureEnabled: Boolean,
    val canFeatureBeUpdated: Boolean,
)
