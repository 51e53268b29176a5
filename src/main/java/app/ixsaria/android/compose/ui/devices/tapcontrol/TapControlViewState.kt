package app.ixsaria.android.compose.ui.devices.tapcontrol

/**
 * State of the tap control screen: whether tap control is enabled, whether its section is shown,
 * and the card data for each hearing instrument side, if present.
 */
data class TapControlViewState(
    val isTapControlEnabled: Boolean = false,
    val showTapControlSection: Boolean = true,
    val leftHiTapControlCardData: TapControlCardData? = null,
    val rightHiTapControlCardData: TapControlCardData? = null,
)
