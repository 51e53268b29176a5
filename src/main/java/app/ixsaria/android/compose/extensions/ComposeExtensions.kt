package app.ixsaria.android.compose.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ixsaria.android.compose.fenixdesign.fenixDefaultRipple
import app.ixsaria.android.utils.isRtl
import app.ixsaria.domain.extensions.longMillis
import app.ixsaria.domain.models.HiSide
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration

fun Modifier.autoMirror(): Modifier =
    this.composed {
        // Read inside composed so each use sees the layout direction where it is applied.
        if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
            this.scale(-1f, 1f)
        } else {
            this
        }
    }

/**
 * Flips the x axis based on the input HiSide. In other
 * words if the hiSide is right on an LTR device this
 * will be flipped and so on
 */
fun Modifier.autoMirror(hiSide: HiSide): Modifier =
    this.scale(if (hiSide.isLeft != isRtl()) 1f else -1f, 1f)

/**
 * Modifier that allows for different behaviour in response to a short click vs a longclick
 *
 * @param time The time you want to pass before switching from a normal click to a longclick
 */
@Composable
fun Modifier.timedClick(
    time: Duration,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    onLongClick: () -> Unit
) = composed {
    val interactionSource = source
    // Press start in epoch milliseconds, -1 until the first press arrives.
    var timeOfTouch = -1L
    // Keyed on time and the source, so collection restarts whenever either changes.
    LaunchedEffect(time, interactionSource) {
        interactionSource.interactions.onEach {
            when (it) {
                is PressInteraction.Press -> {
                    timeOfTouch = System.currentTimeMillis()
                }

                is PressInteraction.Release -> {
                    // Only an elapsed time strictly longer than time counts as a long click: with
                    // time 500 ms, a 500 ms hold calls onClick and a 501 ms hold calls
                    // onLongClick.
                    if (System.currentTimeMillis() - timeOfTouch > time.longMillis()) {
                        onLongClick()
                    } else {
                        onClick()
                    }
                }
                // a cancelled press counts as a short click
                is PressInteraction.Cancel -> onClick()
            }
        }.launchIn(this)
    }
    // The click lambda is empty because clickable only feeds press events into interactionSource;
    // the effect above picks which callback runs.
    Modifier.clickable(
        interactionSource = interactionSource,
        indication = fenixDefaultRipple
    ) { }
}

/**
 * Convenience Function to grab the [ButtonElevation] for
 * [ButtonDefaults] with the elevation set to 0
 */
@Composable
fun ButtonDefaults.zeroElevation() =
    buttonElevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        focusedElevation = 0.dp,
        hoveredElevation = 0.dp,
        disabledElevation = 0.dp,
    )

fun TextDirection.Companion.anyRtl(text: String): TextDirection {
    // A single right-to-left character anywhere forces Rtl; an empty string returns Content.
    for (char in text) {
        if (char.isRtlChar()) {
            return TextDirection.Rtl
        }
    }
    return TextDirection.Content
}

/**
 * Embedding and override classes count as right-to-left too.
 */
private fun Char.isRtlChar(): Boolean {
    return when (Character.getDirectionality(this)) {
        Character.DIRECTIONALITY_RIGHT_TO_LEFT,
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> true
        else -> false
    }
}
