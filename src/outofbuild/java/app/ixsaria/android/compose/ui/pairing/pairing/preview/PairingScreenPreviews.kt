/*
 * Supplies fixed sample states for the pairing screen so that its layouts can be drawn without a
 * live pairing flow. Each function wraps PairingScreen in AppTheme with the DEFAULT surface type
 * and builds one PairingViewState by hand. Each also passes empty lambdas for onContinue and
 * onDebugNext, so no action runs. The states cover binaural, CROS_RX and monaural setups that are
 * in progress, completed or failed. Only the two functions marked with MultiplePreview carry a
 * preview annotation; the rest are plain internal composables.
 */
package app.ixsaria.android.compose.ui.pairing.pairing.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

@Composable
internal fun PairingScreenInProgressPreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    // Only which is set here, so leftState and rightState keep whatever defaults PairingViewState
    // declares.
    PairingScreen(
        viewState = PairingViewState(which = WhichHearingAid.BINAURAL),
        onContinue = {},
        onDebugNext = {},
    )
}

@Composable
internal fun PairingScreenSuccessfulPreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    // Only the left side gets a completed SUCCESS state; the right side stays at the constructor
    // default.
    PairingScreen(
        viewState = PairingViewState(
            which = WhichHearingAid.BINAURAL,
            leftState = PairingState.Completed(NsSideInfo.LEFT_AID_SIDE, PairingState.CompletionType.SUCCESS),
        ),
        onContinue = {},
        onDebugNext = {},
    )
}

@Composable
internal fun PairingScreenFailedPreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    // The left side fails with the PAIRING_FAILED reason while the right side keeps its default
    // state.
    PairingScreen(
        viewState = PairingViewState(
            which = WhichHearingAid.BINAURAL,
            leftState = PairingState.Failed(NsSideInfo.LEFT_AID_SIDE, reason = PairingState.FailureReason.PAIRING_FAILED),
        ),
        onContinue = {},
        onDebugNext = {},
    )
}

@Composable
internal fun PairingScreenLeftPartiallyPairedPreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    // Shows a mixed binaural outcome: the left side succeeded and the right side failed with
    // PAIRING_FAILED.
    PairingScreen(
        viewState = PairingViewState(
            which = WhichHearingAid.BINAURAL,
            leftState = PairingState.Completed(NsSideInfo.LEFT_AID_SIDE, PairingState.CompletionType.SUCCESS),
            rightState = PairingState.Failed(NsSideInfo.RIGHT_AID_SIDE, reason = PairingState.FailureReason.PAIRING_FAILED),
        ),
        onContinue = {},
        onDebugNext = {},
    )
}

/**
 * This is one of only two functions carrying MultiplePreview. It mirrors the previous case, with
 * the left side failing with CONNECTION_FAILED and the right side succeeding.
 */
@MultiplePreview
@Composable
internal fun PairingScreenRightPartiallyPairedPreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    PairingScreen(
        viewState = PairingViewState(
            which = WhichHearingAid.BINAURAL,
            leftState = PairingState.Failed(NsSideInfo.LEFT_AID_SIDE, reason = PairingState.FailureReason.CONNECTION_FAILED),
            rightState = PairingState.Completed(NsSideInfo.RIGHT_AID_SIDE, PairingState.CompletionType.SUCCESS),
        ),
        onContinue = {},
        onDebugNext = {},
    )
}

@Composable
internal fun PairingScreenCrosRxPairedPreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    // For CROS_RX only leftState is supplied, as a completed SUCCESS.
    PairingScreen(
        viewState = PairingViewState(
            which = WhichHearingAid.CROS_RX,
            leftState = PairingState.Completed(NsSideInfo.LEFT_AID_SIDE, PairingState.CompletionType.SUCCESS),
        ),
        onContinue = {},
        onDebugNext = {},
    )
}

@Composable
internal fun PairingScreenInProgressMonauralLEftPreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    // Monaural left pairing still in progress; rightState is not supplied.
    PairingScreen(
        viewState = PairingViewState(which = WhichHearingAid.MONAURAL_LEFT, leftState = PairingState.InProgress(NsSideInfo.LEFT_AID_SIDE)),
        onContinue = {},
        onDebugNext = {},
    )
}

@Composable
internal fun PairingScreenInProgressMonauralRightPreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    // The right-side InProgress state is passed through the leftState argument, and rightState is
    // not set.
    PairingScreen(
        viewState = PairingViewState(which = WhichHearingAid.MONAURAL_RIGHT, leftState = PairingState.InProgress(NsSideInfo.RIGHT_AID_SIDE)),
        onContinue = {},
        onDebugNext = {},
    )
}

@Composable
internal fun PairingScreenSuccessfulLeftMonauralPreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    // Completed SUCCESS for a monaural left setup.
    PairingScreen(
        viewState = PairingViewState(
            which = WhichHearingAid.MONAURAL_LEFT,
            leftState = PairingState.Completed(NsSideInfo.LEFT_AID_SIDE, PairingState.CompletionType.SUCCESS),
        ),
        onContinue = {},
        onDebugNext = {},
    )
}

@Composable
internal fun PairingScreenSuccessfulRightMonauralPreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    // As in the in-progress monaural right case, the right-side completion is passed as leftState.
    PairingScreen(
        viewState = PairingViewState(
            which = WhichHearingAid.MONAURAL_RIGHT,
            leftState = PairingState.Completed(NsSideInfo.RIGHT_AID_SIDE, PairingState.CompletionType.SUCCESS),
        ),
        onContinue = {},
        onDebugNext = {},
    )
}

@Composable
internal fun PairingScreenFailedLeftMonauralPreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    // Monaural left failure using the BATTERY_VOLTAGE_LOW reason.
    PairingScreen(
        viewState = PairingViewState(
            which = WhichHearingAid.MONAURAL_LEFT,
            leftState = PairingState.Failed(NsSideInfo.LEFT_AID_SIDE, reason = PairingState.FailureReason.BATTERY_VOLTAGE_LOW),
        ),
        onContinue = {},
        onDebugNext = {},
    )
}

@Composable
internal fun PairingScreenFailedRightMonauralPreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    // Monaural right failure with AID_SIDE_NOT_SUPPORTED, again passed through leftState.
    PairingScreen(
        viewState = PairingViewState(
            which = WhichHearingAid.MONAURAL_RIGHT,
            leftState = PairingState.Failed(NsSideInfo.RIGHT_AID_SIDE, reason = PairingState.FailureReason.AID_SIDE_NOT_SUPPORTED),
        ),
        onContinue = {},
        onDebugNext = {},
    )
}

@MultiplePreview
@Composable
internal fun PairingScreenMultiplePreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    // Pairs an in-progress left side with a right side that failed with VPI_PAIR_ERROR. The third
    // Failed argument is a fixed sample string, and this is the only function here that passes
    // one.
    PairingScreen(
        viewState = PairingViewState(
            which = WhichHearingAid.BINAURAL,
            leftState = PairingState.InProgress(NsSideInfo.LEFT_AID_SIDE),
            rightState = PairingState.Failed(NsSideInfo.RIGHT_AID_SIDE, PairingState.FailureReason.VPI_PAIR_ERROR, "F97HFL"),
        ),
        onContinue = {},
        onDebugNext = {},
    )
}
