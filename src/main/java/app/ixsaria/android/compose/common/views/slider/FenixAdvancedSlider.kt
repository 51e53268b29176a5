/*
 * Draws a Material 3 slider that can be turned upright. It has a custom ripple around the thumb,
 * an optional fading number beside it, and a track that shows all ticks while pressed. A pointer
 * observer feeds a press flag: a press starts a user action that lasts until a short time after
 * release, and during it the slider shows the value the finger set rather than the value passed
 * in. When the action ends, the shown value falls back to the outside value and the
 * configuration's onDisplayedValueAdjusted is told of it. For a vertical slider, the tallest
 * height measured is stored in the configuration's sliderHeight and caps the turned slider's
 * width. That height, together with the track length the track reports, gives the padding passed
 * to onSliderVerticalPaddingChanged.
 */
package app.ixsaria.android.compose.common.views.slider

import kotlinx.coroutines.delay
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ixsaria.android.compose.common.layouts.NonScaledLayout
import app.ixsaria.android.compose.extensions.pxToDp
import app.ixsaria.android.compose.extensions.h4
import app.ixsaria.android.compose.fenixdesign.FenixAnimationConstants
import app.ixsaria.android.compose.fenixdesign.defaultAlphas
import app.ixsaria.android.compose.fenixdesign.fenixSliderThumbRippleAlpha
import app.ixsaria.android.compose.fenixdesign.FenixSliderThumbRipple
import app.ixsaria.android.compose.fenixdesign.isEnabled
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addSliderTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.extensions.intMillis

/**
 * Rotations are degrees clockwise, so 270 turns a horizontal slider until its left end sits at the
 * bottom and values grow upward. Sizes are in dp, except the corner radius, which is used as
 * pixels.
 */
private object sizes {
    const val horizontalRotation = 0f
    const val verticalRotation = 270f

    val thumbSize = 50.dp

    val thumbRippleRadius = 43.dp

    val thumbShadow = 6.dp

    val numericValueViewOffset = (-78).dp
    val numericValueViewSize = 70.dp
    val numericValueViewPadding = 8.dp
    const val numericValueViewRotation = 90f
    const val numericValueViewCornerRadius = 20f
}

private const val LAST_USER_ACTION_DELAY = 2000L

/**
 * Test tags set on the ripple circle behind the thumb and on the number text of the indicator.
 */
const val TEST_TAG_SLIDER_THUMB_WITH_CUSTOM_RIPPLE = "slider_thumb_with_custom_ripple"
const val TEST_TAG_VOLUME_NUMERIC_INDICATOR = "volume_numeric_indicator"

@Composable
fun FenixAdvancedSlider(
    modifier: Modifier = Modifier,
    value: Float,
    basicSliderConfiguration: BasicSliderConfiguration,
    fenixAdvancedSliderConfiguration: FenixAdvancedSliderConfiguration,
    contentDescriptionForValue: (Float) -> String = { String.empty() }
) {
    // Value and configuration are copied in only while the slider is enabled. While disabled it
    // keeps what it had when last enabled, or the first values if it started disabled.
    val internalValue = remember { mutableFloatStateOf(value) }
    val basicSliderConfigurationState = remember { mutableStateOf(basicSliderConfiguration) }
    if (fenixAdvancedSliderConfiguration.isEnabled) {
        internalValue.floatValue = value
        basicSliderConfigurationState.value = basicSliderConfiguration
    }
    NonScaledLayout {
        val interactionSource = remember { MutableInteractionSource() }
        val thumbAnimatableSourceInteractionSource = remember { MutableInteractionSource() }
        // True while any pointer is down on an active slider; the track reads it to show all
        // ticks.
        val isClickedOrDraggedState = remember { mutableStateOf(false) }
        // Writes the state only when the flag actually changes, so the stream of pointer events
        // does not write the same value again and again.
        val isClickedOrDragged = remember {
            fun (clickedOrDragged: Boolean) {
                if (isClickedOrDraggedState.value != clickedOrDragged) {
                    isClickedOrDraggedState.value = clickedOrDragged
                }
            }
        }
        // True from a press until USER_ACTION_SETTLE_MILLIS after the release; it decides whether
        // the dragged value or the outside value is shown.
        val isLastSliderUserActionRunning = remember { mutableStateOf(false) }
        // Holds the value the finger last set through onValueChange. While no action runs, the
        // effect below copies the outside value into it.
        val displayedValue = remember { mutableFloatStateOf(internalValue.floatValue) }

        // Restarts on each change of the flag or of the outside value, so the copy happens as soon
        // as the action ends and on every outside update.
        LaunchedEffect(isLastSliderUserActionRunning.value, internalValue.floatValue) {
            sliderValueEffect(isLastSliderUserActionRunning, internalValue, displayedValue)
        }

        val isPressed = remember { mutableStateOf(false) }

        // Keyed on the press flag, so a new press restarts the effect and cancels a pending delay
        // left by the last release.
        LaunchedEffect(isPressed.value) {
            sliderPressEffect(isPressed, isLastSliderUserActionRunning)
        }

        val onSliderPressStateChanged = remember { mutableStateOf(false) }
        // Remembered once so the pointer loop keeps one lambda. Each event updates the track's
        // press flag, the indicator's touch flag and the press flag that drives the user action.
        val onSliderPressStateChangedLambda: (Boolean) -> Unit = remember {
            { value ->
                isClickedOrDragged(value)
                onSliderPressStateChanged.value = value
                if (isPressed.value != value) isPressed.value = value
            }
        }

        // While the last user action is running, the locally adjusted value is shown
        val sliderItemValue = if (isLastSliderUserActionRunning.value) displayedValue.floatValue else internalValue.floatValue
        // Once the action has ended but the effect has not yet copied the outside value, the two
        // differ. For example, a drag to 7 with the outside value still at 5 reports 5 here. This
        // runs during composition, before the effect's copy.
        if (!isLastSliderUserActionRunning.value && displayedValue.floatValue != internalValue.floatValue) {
            fenixAdvancedSliderConfiguration.onDisplayedValueAdjusted(internalValue.floatValue)
        }
        // Track length in pixels, written by the track through onWidthChanged; 0 means not yet
        // measured.
        val sliderSize: MutableState<Int> = remember { mutableIntStateOf(0) }
        // Shared state from the configuration: it is raised here by onSizeChanged and read by
        // sliderHeightEffect.
        val sliderMaxHeight = fenixAdvancedSliderConfiguration.sliderHeight

        // Keyed on the state object and on the track length, so it reruns whenever the track
        // reports a new length.
        LaunchedEffect(sliderMaxHeight, sliderSize.value) {
            sliderHeightEffect(fenixAdvancedSliderConfiguration, sliderSize)
        }

        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier
                .isEnabled(!fenixAdvancedSliderConfiguration.isTemporaryDisabled, defaultAlphas)
                .run {
                    // The slider is turned 270 degrees, so its width shows as height. Capping the
                    // width at the tallest height measured keeps the turned slider within the box.
                    // The stored height only grows: 500 then 400 keeps 500.
                    if (fenixAdvancedSliderConfiguration.isVertical) {
                        fillMaxHeight()
                            .onSizeChanged { size ->
                                if (sliderMaxHeight.intValue < size.height) {
                                    sliderMaxHeight.intValue = size.height
                                }
                            }.widthIn(max = sliderMaxHeight.intValue.pxToDp())
                    } else {
                        this
                    }
                }
                .setTestTagsAsResourceId()
        ) {
            // Active only when enabled and not temporarily disabled; the pointer observer, the
            // test tag and the track use the same rule.
            val isAllowedActive = fenixAdvancedSliderConfiguration.isEnabled && !fenixAdvancedSliderConfiguration.isTemporaryDisabled
            // onValueChange stores the dragged value before forwarding it, so the thumb follows
            // the finger before any outside value returns. Material counts steps as stops strictly
            // between the ends, so a basic steps of 10 gives 9 inner stops and 10 equal intervals;
            // with range 0 to 10, every whole number is a stop. The thumb's number is the shown
            // value cut to an int, so 7.9 shows 7.
            Slider(
                value = sliderItemValue,
                onValueChange = {
                    displayedValue.floatValue = it
                    fenixAdvancedSliderConfiguration.onValueChange(it)
                },
                enabled = isAllowedActive,
                modifier = Modifier
                    .rotate(if (fenixAdvancedSliderConfiguration.isVertical) sizes.verticalRotation else sizes.horizontalRotation)
                    .run {
                        if (isAllowedActive) {
                            // Reports whether any pointer is pressed, observed in the initial pass
                            pointerInput(Unit) {
                                awaitPointerEventScope {
                                    while (true) {
                                        // The initial pass sees each event before the Slider's own
                                        // drag handling, and nothing here consumes it, so the
                                        // Slider still receives it. A release, where no change is
                                        // pressed, reports false.
                                        val event = awaitPointerEvent(PointerEventPass.Initial)
                                        onSliderPressStateChangedLambda(
                                            event.changes.any { it.pressed }
                                        )
                                    }
                                }
                            }
                        } else {
                            this
                        }
                    }.semantics(mergeDescendants = false) {
                        // Screen readers get the caller's text for the value shown, so during a
                        // drag they hear the dragged value.
                        stateDescription = contentDescriptionForValue(sliderItemValue)
                    }.addSliderTestTag(
                        sliderTag = fenixAdvancedSliderConfiguration.sliderTestTag,
                        isEnabled = isAllowedActive,
                    ),
                interactionSource = interactionSource,
                steps = basicSliderConfigurationState.value.steps - 1,
                valueRange = basicSliderConfigurationState.value.fromValue..basicSliderConfigurationState.value.toValue,
                thumb = {
                    SliderThumbWithCustomRipple(
                        interactionSource = interactionSource,
                        thumbInteractionSource = thumbAnimatableSourceInteractionSource,
                        isThumbTouched = onSliderPressStateChanged.value,
                        value = sliderItemValue.toInt(),
                        showNumericIndicator = fenixAdvancedSliderConfiguration.showNumericIndicator
                    )
                },
                track = {
                    sliderTrackContent(
                        fenixAdvancedSliderConfiguration = fenixAdvancedSliderConfiguration,
                        basicSliderConfigurationState = basicSliderConfigurationState,
                        isPressedState = isClickedOrDraggedState,
                        sliderSize = sliderSize,
                        sliderState = it,
                    )
                }
            )
        }
    }
}

/**
 * Layers three children in the thumb slot, later ones drawn on top: a transparent circle carrying
 * the custom ripple, the optional number, and the white default thumb. The Slider's own
 * interactions reach only the ripple circle; the default thumb is given a separate source, not the
 * Slider's.
 */
@Composable
private fun BoxScope.SliderThumbWithCustomRipple(
    interactionSource: MutableInteractionSource,
    thumbInteractionSource: MutableInteractionSource,
    isThumbTouched: Boolean,
    value: Int,
    showNumericIndicator: Boolean
) {
    // The circle is 43 dp, smaller than the 50 dp thumb drawn over it; the same size value is
    // passed to FenixSliderThumbRipple.
    Box(
        modifier = Modifier
            .size(sizes.thumbRippleRadius)
            .background(Color.Transparent, CircleShape)
            .align(Alignment.Center)
            .indication(
                interactionSource,
                FenixSliderThumbRipple(
                    sizes.thumbRippleRadius,
                    LocalAppTheme.current.colors["secondaryContainer"],
                    fenixSliderThumbRippleAlpha()
                )
            )
            .setTestTagWithResourceId(TEST_TAG_SLIDER_THUMB_WITH_CUSTOM_RIPPLE)
    )
    if (showNumericIndicator) {
        VolumeNumericIndicator(value, isThumbTouched)
    }
    // The shadow is not clipped, so it spreads outside the 50 dp circle.
    SliderDefaults.Thumb(
        interactionSource = thumbInteractionSource,
        modifier = Modifier
            .size(sizes.thumbSize)
            .align(Alignment.Center)
            .shadow(sizes.thumbShadow, CircleShape, clip = false),
        colors = SliderDefaults.colors(thumbColor = Color.White)
    )
}

/**
 * Fades a number in while the thumb is touched and out after release, using an opacity kept across
 * recompositions.
 */
@Composable
private fun BoxScope.VolumeNumericIndicator(value: Int, isThumbTouched: Boolean) {
    val viewOpacity = remember { Animatable(0f) }
    // Runs on first show and on each change of the touch flag. On first show the flag is false and
    // the opacity 0, so the number flashes to full and then fades out.
    LaunchedEffect(isThumbTouched) {
        // Makes the indicator fully visible at once before fading it out
        if (viewOpacity.value < 1f && !isThumbTouched) {
            // A zero-length tween jumps at once: a touch released at opacity 0.4 jumps to 1, then
            // fades to 0.
            viewOpacity.animateTo(1f, tween(0))
        }
        viewOpacity.animateTo(
            if (!isThumbTouched) 0f else 1f,
            tween(FenixAnimationConstants.sliderIndicatorsAnimationDuration.intMillis())
        )
    }
    // In a vertical slider this 90 degree turn adds to the slider's 270 degree turn for 360 in
    // all, so the number stands upright. The 70 dp box, less 8 dp padding on each side, leaves 54
    // dp for the bubble and the text.
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .rotate(sizes.numericValueViewRotation)
            .offset(y = sizes.numericValueViewOffset)
            .size(sizes.numericValueViewSize)
            .padding(sizes.numericValueViewPadding)
    ) {
        // Background opacity tops out at 0.9, while the text reaches full opacity.
        val backgroundColor = LocalAppTheme.current.colors["tertiaryContainer"].copy(alpha = viewOpacity.value * 0.9f)
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawNumericValueBackground(backgroundColor)
        }
        Text(
            text = value.toString(),
            style = MaterialTheme.typography.volumeNumericIndicatorValue(viewOpacity.value),
            modifier = Modifier
                .align(Alignment.Center)
                .semantics { testTag = TEST_TAG_VOLUME_NUMERIC_INDICATOR }
        )
    }
}

/**
 * Bold h4 text in the onTertiaryContainer colour at the given alpha, so it fades together with the
 * bubble.
 */
@Composable
private fun Typography.volumeNumericIndicatorValue(alpha: Float): TextStyle =
    h4.copy(
        color = LocalAppTheme.current.colors["onTertiaryContainer"].copy(alpha = alpha),
        fontWeight = FontWeight.Bold,
        lineHeight = 0.sp
    )

// Rounded rectangle with a small triangle pointing down from the bottom edge
private fun DrawScope.drawNumericValueBackground(backgroundColor: Color) {
    val width = size.width
    val height = size.height
    val path = Path()
    // Corner radius and triangle half-width are in pixels, not dp, so they look smaller on denser
    // screens, while the triangle's height scales with the box.
    path.addRoundRect(
        RoundRect(
            Rect(0f, 0f, width, height),
            CornerRadius(sizes.numericValueViewCornerRadius, sizes.numericValueViewCornerRadius)
        )
    )
    val centerX = width / 2
    // The apex sits 10% of the height below the bottom edge. For a 100 by 100 px box, it is at 110
    // px, over a base running from 30 to 70 px.
    path.moveTo(centerX, 1.1f * height)
    path.lineTo(centerX - 20f, height)
    path.lineTo(centerX + 20f, height)
    path.close()
    // Both sub-paths are filled as one shape, so the triangle joins the rectangle in a single
    // colour.
    drawPath(path, backgroundColor, style = Fill)
}

/**
 * How long the locally dragged value stays shown after the finger lifts, so the thumb does not
 * jump back before the new value comes in.
 */
private const val USER_ACTION_SETTLE_MILLIS = 500L

/**
 * While no user action runs, the shown value follows the value set from outside.
 */
private fun sliderValueEffect(
    isLastSliderUserActionRunning: State<Boolean>,
    internalValue: MutableFloatState,
    displayedValue: MutableFloatState,
) {
    // Writes only when no action runs, so during a drag the dragged value is left alone even as
    // outside values arrive.
    if (!isLastSliderUserActionRunning.value) displayedValue.floatValue = internalValue.floatValue
}

/**
 * A press starts a user action; it ends a moment after the release. A new press cancels the wait.
 */
private suspend fun sliderPressEffect(isPressed: State<Boolean>, isLastSliderUserActionRunning: MutableState<Boolean>) {
    if (isPressed.value) {
        isLastSliderUserActionRunning.value = true
    } else {
        // If a press comes within this wait, the effect is cancelled and the flag stays true: a
        // release at 0 and a press at 300 ms never clear it.
        delay(USER_ACTION_SETTLE_MILLIS)
        isLastSliderUserActionRunning.value = false
    }
}

/**
 * A vertical slider reports the padding left above and below its track in the tallest height.
 */
private fun sliderHeightEffect(configuration: FenixAdvancedSliderConfiguration, sliderSize: State<Int>) {
    if (configuration.isVertical && sliderSize.value > 0) {
        // Uses integer division: a tallest height of 600 and a track of 560 give 20 per side, and
        // 561 gives 19. It is skipped for horizontal sliders and until the track reports its
        // length through sliderTrackContent's onWidthChanged.
        configuration.onSliderVerticalPaddingChanged((configuration.sliderHeight.intValue - sliderSize.value) / 2)
    }
}

/**
 * The track, with its ticks shown while the slider is pressed; it reports its length in sliderSize.
 */
@Composable
private fun sliderTrackContent(
    fenixAdvancedSliderConfiguration: FenixAdvancedSliderConfiguration,
    basicSliderConfigurationState: State<BasicSliderConfiguration>,
    isPressedState: State<Boolean>,
    sliderSize: MutableState<Int>,
    sliderState: SliderState,
) = FenixSliderTrack(
    FenixSliderTrackConfiguration(
        basicSliderConfiguration = basicSliderConfigurationState.value,
        sliderState = sliderState,
        showTicks = fenixAdvancedSliderConfiguration.showTicks,
        showAllTicks = isPressedState.value,
        enabled = fenixAdvancedSliderConfiguration.isEnabled && !fenixAdvancedSliderConfiguration.isTemporaryDisabled,
        silenced = fenixAdvancedSliderConfiguration.isSilenced,
        showTicksOnTheLftSide = fenixAdvancedSliderConfiguration.showTicksOnTheLeftSide,
        isSymmetric = fenixAdvancedSliderConfiguration.isSymmetric,
        testTag = fenixAdvancedSliderConfiguration.sliderTestTag,
    ),
    onWidthChanged = { sliderSize.value = it },
)
