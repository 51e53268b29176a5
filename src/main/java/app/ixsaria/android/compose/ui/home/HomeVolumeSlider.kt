/*
 * Draws the home screen's vertical volume control, either as one combined slider or as a left and
 * right pair. HomeVolumeSlider animates an offset fraction between 0 and 0.22 when the dual-mode
 * flag flips, and keeps the pair on screen until that animation returns to 0, so the two sliders
 * slide out of the single slider's place and back into it. Every slider gets the same remembered
 * height state. The pair also reads an optional value override that the single slider and a
 * launched effect write. User moves become Left, Right or Single change requests passed to
 * uiSliderState.onValueChanged.
 */
package app.ixsaria.android.compose.ui.home

import android.icu.text.NumberFormat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.LeftToRightLayout
import app.ixsaria.android.compose.common.views.slider.BasicSliderConfiguration
import app.ixsaria.android.compose.common.views.slider.FenixAdvancedSlider
import app.ixsaria.android.compose.common.views.slider.FenixAdvancedSliderConfiguration
import app.ixsaria.android.compose.fenixdesign.FenixAnimationConstants
import app.ixsaria.android.compose.model.UiSliderState
import app.ixsaria.android.compose.model.UiSliderVolumeState
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId
import app.ixsaria.android.ui.home.volume.UserVolumeChangeRequest
import app.ixsaria.domain.extensions.intMillis
import app.ixsaria.domain.models.HiSide
import kotlin.math.roundToInt

@Composable
fun HomeVolumeSlider(uiSliderState: UiSliderState, modifier: Modifier = Modifier) {
    // Remembered above the mode branch, so the one height value survives switching between single
    // and dual layouts and is handed to every slider instance.
    val sliderHeight = remember { mutableIntStateOf(0) }
    LeftToRightLayout {
        Column(
            modifier = modifier.setTestTagsAsResourceId(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Null means no override, and the dual sliders then show their own volume levels; a
            // non-null value forces both dual sliders to show the same level.
            val sliderValue = remember { mutableStateOf<Float?>(null) }

            // animate slider between singular consolidated mode to dual mode
            val slideAmountPercentage = if (uiSliderState.isInDualMode) 0.22f else 0.0f
            // Runs from 0 to 0.22 of the available width, or back, over the shared mode-change
            // duration, and ends exactly on the target, which the dual-branch condition depends
            // on.
            val offsetPercentage by animateFloatAsState(
                targetValue = slideAmountPercentage,
                animationSpec = tween(
                    durationMillis = FenixAnimationConstants.sliderChangingModeAnimationDuration.intMillis()
                ),
                label = ""
            )

            // updating the value display after a change volume action was completed.
            LaunchedEffect(
                uiSliderState.isChangeVolumeActionCompleted,
                uiSliderState.minVolumeOrDefault,
                uiSliderState.isInDualMode
            ) {
                // This also runs on first composition, replacing the initial null. It runs again
                // whenever the completion flag, the minimum volume or the mode changes; in dual mode it is null.
                sliderValue.value = uiSliderState.minVolumeOrDefault.takeUnless { uiSliderState.isInDualMode }
            }
            // Read here so the accessibility lambda below can be remembered per context.
            val context = LocalContext.current

            //either dual mode or switching mode (offset percentage not 0)
            if (uiSliderState.isInDualMode || offsetPercentage != 0.0f) {
                // TopStart stacks both sliders in the same spot; only their opposite offsets pull
                // them apart, for example 0.22 of a 400 px max width gives -88 px and +88 px.
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {

                    // The left slider gets the negated offset so it moves the opposite way from
                    // the right one.
                    FenixAdvancedSlider(
                        sliderValueOverride = sliderValue.value,
                        uiSliderVolumeState = uiSliderState.leftUiSliderVolumeState,
                        offsetAmountPercentage = -offsetPercentage,
                        sliderHeight = sliderHeight,
                        hiSide = HiSide.LEFT,
                        onValueChange = remember(uiSliderState) {
                            {
                                // remember keyed on uiSliderState keeps this lambda the same
                                // object across recompositions until a new state object arrives.
                                uiSliderState.onValueChanged(UserVolumeChangeRequest.Left(it))
                            }
                        }
                    )

                    FenixAdvancedSlider(
                        sliderValueOverride = sliderValue.value,
                        uiSliderVolumeState = uiSliderState.rightUiSliderVolumeState,
                        offsetAmountPercentage = offsetPercentage,
                        sliderHeight = sliderHeight,
                        hiSide = HiSide.RIGHT,
                        onValueChange = remember(uiSliderState) {
                            {
                                uiSliderState.onValueChanged(UserVolumeChangeRequest.Right(it))
                            }
                        }
                    )
                }

            } else {
                // Range and steps come from the min*OrDefault values, and the disabled look is
                // shown only when no side's volume is available.
                FenixAdvancedSlider(
                    basicSliderConfiguration = BasicSliderConfiguration(
                        steps = uiSliderState.minNumberOfStepsOrDefault,
                        fromValue = uiSliderState.minFromOrDefault,
                        toValue = uiSliderState.minToOrDefault
                    ),
                    value = uiSliderState.minVolumeOrDefault,
                    fenixAdvancedSliderConfiguration = FenixAdvancedSliderConfiguration(
                        isVertical = true,
                        isEnabled = true,
                        isTemporaryDisabled = !uiSliderState.isAnySliderVolumeAvailable(),
                        isSilenced = uiSliderState.isAnyMuted,
                        onValueChange = remember(uiSliderState) {
                            {
                                // Keeps the override equal to the latest drag, so on the first
                                // composition of dual mode, before the effect clears it, both
                                // sliders start at this value.
                                sliderValue.value = it
                                uiSliderState.onValueChanged(UserVolumeChangeRequest.Single(it))
                            }
                        },
                        sliderHeight = sliderHeight,
                        sliderTestTag = "combined_slider"
                    ),
                    contentDescriptionForValue = remember(context) {
                        {
                            // Formats the value as a display volume into the shared
                            // combined-slider accessibility string.
                            context.resources.getString(
                                R.string.remotecontrol_volume_accessibility,
                                it.toDisplayVolume()
                            )
                        }
                    }
                )
            }
        }
    }
}


/**
 * The when is used as an expression, so every HiSide value must have its own string resource
 * branch.
 */
val HiSide.dualSliderAccessibilityStringResId: Int
    get() = when (this) {
        HiSide.LEFT -> R.string.remotecontrol_left_volume_accessibility
        HiSide.RIGHT -> R.string.remotecontrol_right_volume_accessibility
    }

/**
 * Gives each side's slider its own test tag, distinct from "combined_slider".
 */
val HiSide.dualSliderTestTagString: String
    get() = when (this) {
        HiSide.LEFT -> "left_slider"
        HiSide.RIGHT -> "right_slider"
    }

/**
 * Adapts one side's UiSliderVolumeState to the shared slider component, offsetting it horizontally
 * by the given fraction of the available width.
 */
@Composable
private fun FenixAdvancedSlider(
    sliderValueOverride: Float?,
    uiSliderVolumeState: UiSliderVolumeState,
    offsetAmountPercentage: Float,
    sliderHeight: MutableIntState,
    hiSide: HiSide,
    onValueChange: (Float) -> Unit,
) {
    // Captured so the accessibility lambda is rebuilt only when the context or the side changes.
    val context = LocalContext.current
    // With no property range it falls back to 2 steps from -1 to 1. The value is the override if
    // set, else the side's volume level, else 0.
    FenixAdvancedSlider(
        modifier = Modifier.offsetByPercent(
            xPercentage = offsetAmountPercentage
        ),
        basicSliderConfiguration = BasicSliderConfiguration(
            steps = uiSliderVolumeState.uiVolumePropertyRange?.numberOfSteps
                ?: 2,
            fromValue = uiSliderVolumeState.uiVolumePropertyRange?.valueFrom?.toFloat()
                ?: -1f,
            toValue = uiSliderVolumeState.uiVolumePropertyRange?.valueTo?.toFloat()
                ?: 1f
        ),
        value = sliderValueOverride ?: (uiSliderVolumeState.volumeLevel?.toFloat() ?: 0f),
        fenixAdvancedSliderConfiguration = FenixAdvancedSliderConfiguration(
            isVertical = true,
            isEnabled = true,
            isTemporaryDisabled = !uiSliderVolumeState.isAvailable,
            isSilenced = uiSliderVolumeState.isMuted,
            onValueChange = remember(onValueChange) {
                {
                    // Wrapped in remember keyed on the caller's lambda, which is itself remembered
                    // per uiSliderState, so the identity stays stable.
                    onValueChange(it)
                }
            },
            sliderHeight = sliderHeight,
            showTicksOnTheLeftSide = hiSide == HiSide.LEFT,
            sliderTestTag = hiSide.dualSliderTestTagString
        ),
        contentDescriptionForValue = remember(context, hiSide) {
            { volume ->
                context.resources.getString(
                    hiSide.dualSliderAccessibilityStringResId,
                    volume.toDisplayVolume()
                )
            }
        }
    )
}

/**
 * Multiplies by 5 and rounds, with ties going toward positive infinity, then formats with the
 * device locale: 2.0f gives "10", 0.5f gives 2.5 and then "3", and -0.5f gives -2.5 and then "-2".
 */
fun Float.toDisplayVolume(): String = NumberFormat.getInstance().format(
    (this * 5).roundToInt()
)


/**
 * The child is measured with the incoming constraints and keeps its own size, so the offset moves
 * only where it is drawn, not the space the parent reserves for it.
 */
fun Modifier.offsetByPercent(xPercentage: Float = 0f, yPercentage: Float = 0f) = this then Modifier.layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    layout(placeable.width, placeable.height) {
        // The offset is the fraction times the max constraint, truncated toward zero.
        // placeRelative mirrors the x offset under right-to-left layout direction.
        placeable.placeRelative(
            (constraints.maxWidth * xPercentage).toInt(),
            (constraints.maxHeight * yPercentage).toInt()
        )
    }
}
