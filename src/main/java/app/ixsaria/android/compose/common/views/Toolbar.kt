/*
 * Draws a screen header row with a back slot at the start, a centered title with an optional
 * subtitle, and an info slot at the end. Each side slot shows an icon or text button, or else a
 * spacer of the same size so the title stays centered. BackButton also registers a system back
 * handler that calls the same onBackClick as the on-screen button. When a title is given, focus is
 * requested on the title box once, on first composition. Test shows the main parameter
 * combinations, and preset Drawable buttons supply the defaults.
 */
package app.ixsaria.android.compose.common.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.NonScaledLayout
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.extensions.button
import app.ixsaria.android.compose.extensions.h4
import app.ixsaria.android.compose.extensions.subtitle2
import app.ixsaria.android.compose.extensions.toDrawableResource
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.defaultAlphas
import app.ixsaria.android.compose.fenixdesign.isEnabled
import app.ixsaria.android.compose.fenixdesign.setFocusRequester
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addBackButtonViewTestTag
import app.ixsaria.android.compose.ui.tags.getButtonTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId
import app.ixsaria.data.utils.empty
import app.ixsaria.ui.common.extensions.requestFocusWithDelay

/**
 * Stacks six configurations: a subtitle, no info button, no back button, a text info button, a
 * custom drawable info button, and all defaults. The last one has no title, so it shows an empty
 * title and requests no focus.
 */
@Composable
fun Test() {
    Column {
        Toolbar(
            title = stringResource(id = R.string.common_action_ok),
            subtitleRes = R.string.codeexpired_subtitle
        )
        Toolbar(
            title = stringResource(id = R.string.common_action_ok),
            infoButton = null
        )
        Toolbar(
            title = stringResource(id = R.string.common_action_ok),
            backButton = null
        )
        Toolbar(
            title = stringResource(id = R.string.common_action_ok),
            infoButton = ToolbarButton.Text(R.string.common_action_ok)
        )
        Toolbar(
            title = stringResource(id = R.string.common_action_ok),
            infoButton = ToolbarButton.Drawable(
                app.ixsaria.android.R.drawable.ic_share,
                R.string.navigationbar_infobutton_accessibility
            )
        )
        Toolbar()
    }
}

/**
 * Toolbar composable, that can display the title [title] of the screen and mainly is used for
 * 'back' and 'info' button.
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitleRes: Int? = null,
    backButton: ToolbarButton? = BackToolbarButton,
    onBackClick: () -> Unit = {},
    infoButton: ToolbarButton? = InfoToolbarButton,
    onInfoClick: () -> Unit = {},
    isToolbarEnabled: Boolean = true,
    alwaysHandleBack: Boolean = false,
    backHandlerEnabled: Boolean = true
) {
    // Remembered so the same requester survives recomposition; it is attached to the title box
    // through setFocusRequester below.
    val focusRequester = remember { FocusRequester() }
    // Focus is only requested when there is a title to focus.
    val subtitleFocusRequester = if (title != null) focusRequester else null
    // Keyed on Unit, so this runs only when the toolbar first enters composition; a title that
    // changes from null to non-null later does not trigger a request.
    LaunchedEffect(Unit) { subtitleFocusRequester?.requestFocusWithDelay() }

    // IntrinsicSize.Max lets the center column's fillMaxHeight match the tallest child, such as a
    // containerHeight button or a title plus subtitle.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = Dimens.contentSpacingMedium)
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Composed even when backButton is null, so the BackHandler inside is still registered and
        // a spacer keeps the title centered.
        BackButton(
            isToolbarEnabled, backButton, onBackClick, alwaysHandleBack, backHandlerEnabled
        )

        // weight(1f) gives the title column all the width left between the two fixed
        // containerHeight side slots.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Used as a format string; the title is substituted into it when the content
            // description is built below.
            val title2AccessibilityText =
                stringResource(id = R.string.heading_accessibility_android)
            val focusModifier = subtitleFocusRequester?.let { Modifier.setFocusRequester(it) }
                ?: Modifier

            // clearAndSetSemantics drops the child Text's own semantics, so accessibility reads
            // only the formatted heading; with a null title the box exposes no description.
            Box(
                modifier = focusModifier
                    .clearAndSetSemantics {
                        if (title != null) {
                            contentDescription = title2AccessibilityText.format(title)
                        }
                    }
                    .fillMaxSize()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // A null title still renders an empty Text, so the box keeps the same layout.
                Text(
                    text = title ?: String.empty(),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4
                )
            }

            // The subtitle is resolved and laid out only when a resource id is passed, which adds
            // height to the row.
            if (subtitleRes != null) {
                Text(
                    text = stringResource(id = subtitleRes),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle2
                )
            }
        }
        InfoButton(isToolbarEnabled, infoButton, onInfoClick)
    }
}

/**
 * A Drawable becomes a tagged icon button whose description is always the info accessibility
 * string, not the button's own contentDescription. A Text becomes a non-scaled text button, and
 * null becomes a spacer.
 */
@Composable
private fun InfoButton(
    isToolbarEnabled: Boolean,
    infoButton: ToolbarButton?,
    onInfoClick: () -> Unit,
) {
    // The else branch covers null and mirrors the spacer width in the back slot, so the title
    // stays centered.
    when (infoButton) {
        is ToolbarButton.Drawable -> IconButton(
            onClick = onInfoClick,
            modifier = Modifier
                .isEnabled(isToolbarEnabled, defaultAlphas)
                .size(FenixSpaces.containerHeight)
                .setTestTagWithResourceId(getButtonTestTag(TEST_TAG_TOOLBAR_ICON_BUTTON)),
            enabled = isToolbarEnabled
        ) {
            Image(
                painter = infoButton.id.toDrawableResource(),
                contentDescription = stringResource(id = R.string.navigationbar_infobutton_accessibility),
                modifier = Modifier.semantics { drawableId = infoButton.id }
            )
        }
        is ToolbarButton.Text -> {
            // Ignore any font scaling for this item.
            NonScaledLayout {
                // Both isEnabled with defaultAlphas and the enabled flag follow isToolbarEnabled;
                // the text colors come from the theme's string-keyed color map.
                TextButton(
                    onClick = onInfoClick,
                    modifier = Modifier
                        .isEnabled(isToolbarEnabled, defaultAlphas)
                        .height(FenixSpaces.containerHeight),
                    enabled = isToolbarEnabled,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = LocalAppTheme.current.colors["onSurface"],
                        disabledContentColor = LocalAppTheme.current.colors["onInactive"]
                    )
                ) {
                    Text(
                        text = stringResource(id = infoButton.text),
                        style = MaterialTheme.typography.button
                    )
                }
            }
        }
        else -> Spacer(modifier = Modifier.size(FenixSpaces.containerHeight))
    }
}

/**
 * While backHandlerEnabled is true, the system back press is consumed here. For example, with
 * backButton null and alwaysHandleBack false, pressing back calls nothing.
 */
@Composable
private fun BackButton(
    isToolbarEnabled: Boolean,
    toolbarButton: ToolbarButton?,
    onBackClick: () -> Unit,
    alwaysHandleBack: Boolean,
    backHandlerEnabled: Boolean
) {
    // Registered before the button so the enabled flag alone controls interception, independent of
    // which button type is shown.
    BackHandler(enabled = backHandlerEnabled) {
        if (toolbarButton != null || alwaysHandleBack) {
            onBackClick()
        }
    }

    // Only Drawable produces a button here; a ToolbarButton.Text or null in the back slot renders
    // a spacer.
    when (toolbarButton) {
        is ToolbarButton.Drawable -> IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .isEnabled(isToolbarEnabled, defaultAlphas)
                .size(FenixSpaces.containerHeight)
                .addBackButtonViewTestTag()
                .setTestTagsAsResourceId(),
            enabled = isToolbarEnabled
        ) {
            // The Drawable's contentDescription is nullable; without one the icon gets an empty
            // description.
            Image(
                painter = toolbarButton.id.toDrawableResource(),
                contentDescription = toolbarButton.contentDescription?.let { stringResource(id = it) }
                    ?: String.empty(),
                modifier = Modifier.semantics { drawableId = toolbarButton.id }
            )
        }

        else -> Spacer(modifier = Modifier.size(FenixSpaces.containerHeight))
    }
}

/**
 * Default info slot button, pairing the info icon with its accessibility string.
 */
val InfoToolbarButton = ToolbarButton.Drawable(
    app.ixsaria.android.ui.R.drawable.ic_icon_info,
    R.string.navigationbar_infobutton_accessibility
)

/**
 * Default back slot button, also used for the Drawable branch in BackButton.
 */
val BackToolbarButton = ToolbarButton.Drawable(
    app.ixsaria.android.ui.R.drawable.ic_icon_back,
    R.string.navigationbar_backbutton_accessibility
)

/**
 * Preset that pairs the close icon with its accessibility string; it can be passed to either slot.
 */
val CloseToolbarButton = ToolbarButton.Drawable(
    app.ixsaria.android.ui.R.drawable.ic_icon_close,
    R.string.navigationbar_crossbutton_accessibility
)

/**
 * Passed through getButtonTestTag to build the resource-id test tag of the info icon button.
 */
const val TEST_TAG_TOOLBAR_ICON_BUTTON = "toolbar_information_icon"
