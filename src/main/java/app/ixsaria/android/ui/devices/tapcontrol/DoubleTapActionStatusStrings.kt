/*
 * Maps each double tap action to its label string resource. The when is exhaustive, so a new
 * status value does not compile until it gets a string here.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import androidx.annotation.StringRes
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.configuration.DoubleTapActionStatus

@StringRes
fun DoubleTapActionStatus.toStringRes(): Int = when (this) {
    DoubleTapActionStatus.STREAMING_PAUSE_RESUME -> R.string.tapcontrol_double_tap_action_media
    DoubleTapActionStatus.VOICE_ASSISTANT -> R.string.tapcontrol_double_tap_action_va
    DoubleTapActionStatus.NONE -> R.string.tapcontrol_double_tap_action_off
}
