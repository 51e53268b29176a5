/*
 * Draws the app's buttons in Compose: a filled primary button, an outlined secondary button, an
 * underlined text button, and a round icon toggle with a label under it. The first three all pass
 * to the private ButtonTextView, which wraps a Material3 Button. Each supplies its own
 * ButtonColors, an optional border and a ripple set through LocalRippleConfiguration, while
 * ButtonConfiguration supplies the text, enabled state, click handler, sizing mode and test tag.
 * Every color is read by key from LocalAppTheme. Each button is drawn inside NonScaledLayout.
 */
package app.ixsaria.android.compose.common.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import app.ixsaria.android.compose.common.layouts.NonScaledLayout
import app.ixsaria.android.compose.extensions.button
import app.ixsaria.android.compose.extensions.subtitle2
import app.ixsaria.android.compose.extensions.zeroElevation
import app.ixsaria.android.compose.fenixdesign.FenixBorders
import app.ixsaria.android.compose.fenixdesign.ShadowType
import app.ixsaria.android.compose.fenixdesign.applyDefaultShadow
import app.ixsaria.android.compose.fenixdesign.fenixDefaultRipple
import app.ixsaria.android.compose.fenixdesign.isEnabled
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addButtonTestTag
import app.ixsaria.data.utils.empty

/**
 * Filled button with no border, using the primary colors and the primary ripple; when the
 * configuration has no testTag, String.empty() is passed to addButtonTestTag instead.
 */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, buttonConfiguration: ButtonConfiguration) =
    CompositionLocalProvider(LocalRippleConfiguration provides PrimaryButtonRippleTheme) {
        ButtonTextView(
            modifier = modifier.addButtonTestTag(buttonConfiguration.testTag ?: String.empty()),
            configuration = buttonConfiguration,
            stroke = null,
            colors = primaryButtonColors
        )
    }

/**
 * Outlined button whose border is drawn in the current text color, so the outline and the label
 * always match.
 */
@Composable
fun SecondaryButton(modifier: Modifier = Modifier, buttonConfiguration: ButtonConfiguration) {
    // Remembered so the same interaction source survives recomposition; it is passed to the Button
    // as its interaction source.
    val interactionSource = remember { MutableInteractionSource() }
    // When the button is disabled, the border takes the disabled content color, for example the
    // onAnySurfaceGrey key instead of onSurface.
    val contentColor = when (buttonConfiguration.isEnabled) {
        true -> secondaryButtonColors.contentColor
        false -> secondaryButtonColors.disabledContentColor
    }

    CompositionLocalProvider(LocalRippleConfiguration provides SecondaryButtonRippleTheme) {
        ButtonTextView(
            modifier = modifier.addButtonTestTag(buttonConfiguration.testTag ?: String.empty()),
            configuration = buttonConfiguration,
            stroke = BorderStroke(width = buttonStrokeWidth, color = contentColor),
            colors = secondaryButtonColors,
            source = interactionSource
        )
    }
}

/**
 * Borderless button with underlined text. While it is pressed, both its content color and its text
 * style color change to the onSurfaceSecondary theme color. It applies no test tag.
 */
@Composable
fun UnderlinedTextButton(
    buttonConfiguration: ButtonConfiguration,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.button
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Collecting the pressed state as State makes this composable recompose on press and on
    // release, so the color swap below follows the touch.
    val isPressed by interactionSource.collectIsPressedAsState()

    CompositionLocalProvider(LocalRippleConfiguration provides SecondaryButtonRippleTheme) {
        ButtonTextView(
            modifier = modifier,
            configuration = buttonConfiguration,
            colors = if (isPressed) secondaryButtonColors.copy(contentColor = LocalAppTheme.current.colors.get("onSurfaceSecondary")) else secondaryButtonColors,
            style = if (isPressed) style.copy(color = LocalAppTheme.current.colors.get("onSurfaceSecondary")) else style,
            source = interactionSource,
            stroke = null,
            isTextUnderlined = true
        )
    }
}

/**
 * Round icon button with a text label centered below it. isChecked chooses between a filled look
 * and an outlined look, and isEnabled controls both the click and the disabled semantics.
 */
@Composable
fun CircularButton(
    @StringRes textResId: Int,
    @DrawableRes iconResource: Int,
    modifier: Modifier = Modifier,
    isChecked: Boolean = true,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val containerColor = LocalAppTheme.current.colors.get("onSurfaceSecondary")
    val tintColor = LocalAppTheme.current.colors.get("surface")
    val tintUncheckedButtonColor = LocalAppTheme.current.colors.get("onSurface")
    val isPressed by interactionSource.collectIsPressedAsState()

    // Checked gives an onSurfaceSecondary fill, and unchecked gives a surface fill. The icon tint
    // below uses the other color of this pair, so the icon stays visible against the fill.
    val backgroundColor = when (isChecked) {
        true -> containerColor
        false -> tintColor
    }
    // Checked makes the border the same color as the fill, so no ring shows; unchecked draws an
    // outline-colored ring.
    val strokeColor = when (isChecked) {
        true -> containerColor
        false -> LocalAppTheme.current.colors.get("outline")
    }
    val shape = CircleShape
    // The label text is resolved once here and reused as the icon's stateDescription.
    val accessibilityTag = stringResource(textResId)
    NonScaledLayout {
        Column(modifier = modifier.isEnabled(isEnabled), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            // Modifier order matters here. The shadow is applied first, then the border and
            // background, each drawn in the circle shape. clip comes before clickable, which keeps
            // the ripple inside the circle. circleButtonRadius is passed to size, so it sets the
            // whole width and height.
            Image(
                painter = painterResource(id = iconResource),
                contentDescription = "",
                modifier = Modifier
                    .size(circleButtonRadius)
                    .applyDefaultShadow(ShadowType.OUTLINE, shape, isPressed, isEnabled)
                    .border(FenixBorders.defaultBorderSize, strokeColor, shape)
                    .background(backgroundColor, shape)
                    .clip(shape)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = fenixDefaultRipple,
                        enabled = isEnabled
                    ) { if (isEnabled) onClick() }
                    .align(Alignment.CenterHorizontally)
                    .semantics(mergeDescendants = false) {
                        // mergeDescendants = false keeps the icon as its own accessibility node,
                        // and the label text becomes its state description.
                        stateDescription = accessibilityTag
                        // When the button is disabled, the node is also marked disabled, alongside
                        // enabled = false on clickable.
                        if (isEnabled.not()) {
                            disabled()
                        }
                    },
                contentScale = ContentScale.Inside,
                colorFilter = when (isChecked) {
                    true -> ColorFilter.tint(tintColor)
                    false -> ColorFilter.tint(tintUncheckedButtonColor)
                }
            )
            // The visible label reads the same string resource as the accessibility state
            // description.
            Text(
                text = stringResource(id = textResId),
                modifier = Modifier
                    .padding(top = circleButtonTextTopPadding)
                    .align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}

/**
 * Shared body of the three text buttons. It works out the minimum size and content padding, then
 * renders a Material3 Button with zero elevation and the theme's buttonShape. The text inside is
 * colored by enabled state and underlined on request. When the caller passes no source, a
 * remembered interaction source is used.
 */
@Composable
private fun ButtonTextView(
    modifier: Modifier,
    configuration: ButtonConfiguration,
    isTextUnderlined: Boolean = false,
    stroke: BorderStroke?,
    colors: ButtonColors,
    style: TextStyle = MaterialTheme.typography.button,
    source: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // With withDefaultSize, the minimum size is 263×48dp with the default content padding. Without
    // it, the minimum falls back to ButtonDefaults.MinWidth and MinHeight, with 12dp padding on
    // every side.
    val width = if (configuration.withDefaultSize) buttonWidth else ButtonDefaults.MinWidth
    val height = if (configuration.withDefaultSize) buttonHeight else ButtonDefaults.MinHeight
    val padding = if (configuration.withDefaultSize) ButtonDefaults.ContentPadding else PaddingValues(buttonMinPadding)
    NonScaledLayout {
        Button(
            onClick = configuration.onClick,
            modifier = modifier
                .defaultMinSize(minWidth = width, minHeight = height)
                .semantics(mergeDescendants = false) {
                    if (configuration.isEnabled.not()) {
                        disabled()
                    }
                },
            enabled = configuration.isEnabled,
            shape = LocalAppTheme.current.shapes.buttonShape,
            colors = colors,
            elevation = ButtonDefaults.zeroElevation(),
            border = stroke,
            contentPadding = padding,
            interactionSource = source
        ) {
            // The label color is picked here from the same ButtonColors, which gives the Text an
            // explicit color.
            val textColor = when (configuration.isEnabled) {
                true -> colors.contentColor
                false -> colors.disabledContentColor
            }
            // A non-null textResId takes priority and is resolved with stringResource; otherwise
            // configuration.text is shown.
            Text(
                text = configuration.textResId?.let { stringResource(id = it) } ?: configuration.text,
                color = textColor,
                textAlign = TextAlign.Center,
                style = if (isTextUnderlined) style.copy(textDecoration = TextDecoration.Underline) else style
            )
        }
    }
}

/**
 * Returns the same 0.5 alpha for all four ripple states, in RippleAlpha's order: dragged, focused,
 * hovered and pressed.
 */
@Composable
private fun buttonRippleAlpha(): RippleAlpha {
    return RippleAlpha(0.5f, 0.5f, 0.5f, 0.5f)
}

/**
 * Both color getters read LocalAppTheme on every access, so the values follow the current theme.
 * They are ReadOnlyComposable because they only read composition locals.
 */
private val primaryButtonColors: ButtonColors
    @Composable @ReadOnlyComposable get() = ButtonColors(
        containerColor = LocalAppTheme.current.colors.get("primaryContainer"),
        contentColor = LocalAppTheme.current.colors.get("onPrimaryContainer"),
        disabledContainerColor = LocalAppTheme.current.colors.get("secondaryContainer"),
        disabledContentColor = LocalAppTheme.current.colors.get("onAnySurfaceGrey")
    )
/**
 * No container color is specified in either the enabled or the disabled state, so only the border
 * and text distinguish these buttons.
 */
private val secondaryButtonColors: ButtonColors
    @Composable @ReadOnlyComposable get() = ButtonColors(
        containerColor = Color.Unspecified,
        contentColor = LocalAppTheme.current.colors.get("onSurface"),
        disabledContainerColor = Color.Unspecified,
        disabledContentColor = LocalAppTheme.current.colors.get("onAnySurfaceGrey")
    )
/**
 * Ripple for primary buttons: the primaryRipple theme color at 0.5 alpha.
 */
private val PrimaryButtonRippleTheme: RippleConfiguration
    @Composable get() = RippleConfiguration(
        color = LocalAppTheme.current.colors.get("primaryRipple"),
        rippleAlpha = buttonRippleAlpha()
    )
/**
 * Ripple shared by the secondary and underlined buttons: the outline theme color at 0.5 alpha.
 */
private val SecondaryButtonRippleTheme: RippleConfiguration
    @Composable get() = RippleConfiguration(
        color = LocalAppTheme.current.colors.get("outline"),
        rippleAlpha = buttonRippleAlpha()
    )
/**
 * Border width of the secondary button.
 */
private val buttonStrokeWidth = 2.dp
/**
 * Minimum height used only when withDefaultSize is true.
 */
private val buttonHeight = 48.dp
/**
 * Minimum width used only when withDefaultSize is true.
 */
private val buttonWidth = 263.dp
/**
 * Padding applied on all four sides when withDefaultSize is false.
 */
private val buttonMinPadding = 12.dp
/**
 * Passed to size, so it sets both the width and the height of the circular icon.
 */
private val circleButtonRadius = 50.dp
/**
 * Gap between the circular icon and its label.
 */
private val circleButtonTextTopPadding = 5.dp
