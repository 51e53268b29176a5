/*
 * Draws a full-screen remote support conference surface that forwards raw pointer presses,
 * releases and moves to onTouchEvent and overlays the conference controls. A tap (press then
 * release with no move sent in between) toggles buttonsAreVisible, which VideoConferenceControls
 * reads to show or hide ButtonRow. lastSentPosition is shared between the pointer handler's press,
 * release and move branches to throttle move events by a density-scaled distance threshold. Each
 * button in ButtonRow only sends a RemoteSupportConferenceAction through actions; the resulting
 * state comes back in through conferenceState.
 */
package app.ixsaria.android.compose.ui.support.remote

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.commonscreens.HiConnectionRow
import app.ixsaria.android.common.R
import app.ixsaria.android.R as AppR

/** Minimum pointer movement before a move event is sent, to avoid sending unnecessary events. */
private val MinMoveThresholdDp = 8.dp

/**
 * Alpha of the black colour at the bottom of the controls' background gradient.
 */
private const val GRADIENT_ALPHA = 0.2f
/**
 * Gradient stop fractions: transparent until 40% of the controls' height, then fading to
 * translucent black at the bottom edge.
 */
private const val TRANSLUCENT_END = 1f
private const val TRANSPARENT_END = 0.4f

/**
 * Stacks the optional connection row over a touch-capturing box, with the controls drawn on top
 * and aligned to the bottom.
 */
@Composable
fun AudioVideoConferenceScreen(
    onTouchEvent: (dx: Float, dy: Float, action: Int) -> Unit,
    conferenceState: UiVideoConferenceState,
    showConnectionRow: Boolean,
    uiConnectionState: UiHiConnectionState,
    actions: (RemoteSupportConferenceAction) -> Unit
) {
    // Remembered across recompositions; only the pointer handler changes it, on a tap.
    val buttonsAreVisible = remember { mutableStateOf(true) }
    // Position of the last press or move sent, or Unspecified after a release.
    val lastSentPosition = remember { mutableStateOf(Offset.Unspecified) }
    // Converts the threshold for the current density, e.g. 8dp at density 3 gives 24px.
    val thresholdPx =
        with(LocalDensity.current) { MinMoveThresholdDp.toPx() }
    // Keyed on Unit, so the pointer block starts once and keeps the thresholdPx and onTouchEvent
    // captured in the first composition.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                handlePointerEvent(
                    buttonsAreVisible,
                    lastSentPosition,
                    thresholdPx,
                    onTouchEvent
                )
            }

    ) {
        // Row actions are passed as an empty lambda, so any action it raises is dropped here.
        if (showConnectionRow) {
            Box(
                modifier = Modifier
                    .background(
                        LocalAppTheme.current.colors["surface"].copy(alpha = 0.8f)
                    )
                    .padding(FenixSpaces.spacing8dp)
            ) {
                HiConnectionRow(
                    uiHiConnectionState = uiConnectionState,
                    actions = {}
                )
            }
        }
        // Drawn after the connection row, so it sits above it where they overlap.
        VideoConferenceControls(
            buttonsVisible = buttonsAreVisible.value,
            conferenceState = conferenceState,
            actions = actions
        )
    }
}

/**
 * Runs until the pointer input coroutine is cancelled and sends action codes 0 for press, 1 for
 * release and 2 for move, each with the pointer's position inside the box rather than a
 * difference.
 */
private suspend fun PointerInputScope.handlePointerEvent(
    buttonsAreVisible: MutableState<Boolean>,
    lastSentPosition: MutableState<Offset>,
    thresholdPx: Float,
    onTouchEvent: (dx: Float, dy: Float, action: Int) -> Unit
) {
    awaitPointerEventScope {
        // Last action sent; a release directly after a press counts as a tap.
        var lastAction = -1
        while (true) {
            val event = awaitPointerEvent()
            // Only the first pointer of each event is used; events without changes are skipped.
            val change = event.changes.firstOrNull() ?: continue
            val dx = change.position.x
            val dy = change.position.y

            // Changes a child has already consumed are skipped, so they neither reach onTouchEvent
            // nor toggle the buttons.
            if (change.isConsumed) continue

            when {
                // Press: the position becomes the reference for later move throttling.
                change.pressed && !change.previousPressed -> {
                    lastSentPosition.value = change.position
                    lastAction = 0
                    onTouchEvent(dx, dy, 0)
                }

                // Release: clearing the reference means the next gesture starts fresh from its own
                // press.
                !change.pressed && change.previousPressed -> {
                    lastSentPosition.value = Offset.Unspecified
                    // Toggles only if no move was sent since the press; a drag that passed the
                    // threshold set lastAction to 2 and leaves the buttons as they are.
                    if (lastAction == 0) {
                        buttonsAreVisible.value = !buttonsAreVisible.value
                    }
                    lastAction = 1
                    onTouchEvent(dx, dy, 1)
                }

                // Held pointer: a move is sent only once it is farther than thresholdPx from the
                // last sent position, measured as straight-line distance.
                change.pressed && change.previousPressed -> {
                    val movementDistance = (change.position - lastSentPosition.value).getDistance()
                    // With a 24px threshold and a reference at (100, 100), moving to (110, 110) is
                    // about 14px and sends nothing; (120, 120) is about 28px, sends a move and
                    // becomes the new reference.
                    if (movementDistance > thresholdPx) {
                        lastSentPosition.value = change.position
                        lastAction = 2
                        onTouchEvent(dx, dy, 2)
                    }
                }
            }
        }
    }
}

/**
 * Bottom-aligned overlay; the hint text is always shown, and the button row only while
 * buttonsVisible is true.
 */
@Composable
private fun BoxScope.VideoConferenceControls(
    buttonsVisible: Boolean,
    conferenceState: UiVideoConferenceState,
    actions: (RemoteSupportConferenceAction) -> Unit
) {
    // The gradient runs over the column's own height, darkening towards the bottom behind the
    // controls and the white text.
    Column(
        modifier = Modifier
            .background(
                brush = Brush.verticalGradient(
                    colorStops =
                        arrayOf(
                            TRANSPARENT_END to Color.Transparent,
                            TRANSLUCENT_END to
                                Color.Black.copy(
                                    alpha = GRADIENT_ALPHA
                                )
                        )
                )
            )
            .padding(FenixSpaces.spacing32dp)
            .fillMaxWidth()
            .align(Alignment.BottomCenter),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (buttonsVisible) {
            ButtonRow(conferenceState, actions)
        }
        Text(
            text = stringResource(R.string.remote_support_conference_connected_controls_info),
            modifier = Modifier.padding(top = FenixSpaces.spacing24dp),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center,
            color = Color.White
        )
    }
}

/**
 * Four equal-sized buttons spread across the full width; each click only raises an action and does
 * not change the state here.
 */
@Composable
private fun ButtonRow(
    conferenceState: UiVideoConferenceState,
    actions: (RemoteSupportConferenceAction) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Camera switching, like the video and microphone toggles, is disabled until
        // conferenceState reports the conference as connected.
        IconButton(
            onClick = {
                actions(RemoteSupportConferenceAction.ToggleCameraType)
            }, modifier = Modifier
                .size(Dimens.imageButtonHeight)
                .semantics(mergeDescendants = false) {
                    // Exposes the shown icon's resource id through the custom drawableId semantics
                    // property.
                    drawableId = AppR.drawable.ic_change_camera
                },
            content = {
                Image(
                    painter = painterResource(AppR.drawable.ic_change_camera),
                    contentDescription = stringResource(
                        id =
                            R.string.remotesupport_conference_change_camera_button_accessibility
                    )
                )
            },
            enabled = conferenceState.isConferenceConnected
        )
        // Icon reflects the current state: the off icon while video is disabled.
        val icCameraOff = if (conferenceState.isVideoDisabled) {
            AppR.drawable.ic_camera_off
        } else {
            AppR.drawable.ic_camera_on
        }

        // Its content description names the action a click performs, so while video is disabled it
        // reads as turning the camera on.
        IconButton(
            onClick = {
                actions(RemoteSupportConferenceAction.ToggleVideoState)

            },
            modifier = Modifier
                .size(Dimens.imageButtonHeight)
                .semantics(mergeDescendants = false) {
                    drawableId = icCameraOff
                },
            content = {
                Image(
                    painter = painterResource(icCameraOff),
                    contentDescription = stringResource(
                        if (conferenceState.isVideoDisabled) {
                            R.string.remotesupport_conference_turn_on_camera_button_accessibility
                        } else {
                            R.string.remotesupport_conference_turn_off_camera_button_accessibility
                        }
                    )
                )
            },
            enabled = conferenceState.isConferenceConnected
        )
        // Same pattern as the camera: the off icon while the microphone is muted.
        val icMicrophoneOff = if (conferenceState.isMicrophoneMuted) {
            AppR.drawable.ic_microphone_off
        } else {
            AppR.drawable.ic_microphone_on
        }
        // Its content description also names the click's action, turning the microphone on while
        // it is muted.
        IconButton(
            onClick = {
                actions(RemoteSupportConferenceAction.ToggleMuteState)
            }, modifier = Modifier
                .size(Dimens.imageButtonHeight)
                .semantics(mergeDescendants = false) {
                    drawableId = icMicrophoneOff
                },
            content = {
                Image(
                    painter = painterResource(icMicrophoneOff),
                    contentDescription = stringResource(
                        if (conferenceState.isMicrophoneMuted) {
                            R.string.remotesupport_conference_turn_on_microphone_button_accessibility
                        } else {
                            R.string.remotesupport_conference_turn_off_microphone_button_accessibility
                        }
                    )
                )
            },
            enabled = conferenceState.isConferenceConnected
        )
        // Without an enabled argument this button stays enabled whatever the connection state; it
        // asks for confirmation through ConfirmEndSession rather than ending the call directly.
        IconButton(
            onClick = { actions(RemoteSupportConferenceAction.ConfirmEndSession) },
            modifier = Modifier
                .size(Dimens.imageButtonHeight)
                .semantics(mergeDescendants = false) {
                    drawableId = AppR.drawable.ic_end_call
                },
            content = {
                Image(
                    painter = painterResource(AppR.drawable.ic_end_call),
                    contentDescription = stringResource(
                        id =
                            R.string.remotesupport_conference_stop_call_button_accessibility
                    )
                )
            }
        )
    }
}
