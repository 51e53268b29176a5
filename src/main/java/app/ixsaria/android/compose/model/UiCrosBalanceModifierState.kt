package app.ixsaria.android.compose.model

/**
 * Adjust modifier state representing the CROS balance.
 *
 * @property isCrosTxMuted Whether the CROS transmitter is muted.
 * @property uiAdjustModifierState The state of the adjust modifier.
 */
data class UiCrosBalanceModifierState(
    val isCrosTxMuted: Boolean,
    val uiAdjustModifierState: UiAdjustModifierState?,
)
