/*
 * Renders a multi-step pairing instructions flow whose current step is a
 * PairingHiInstructionsUiConfig held in saveable state and swapped inside AnimatedContent.
 * DeviceSelection steps show a focused title and two tappable option cards, while PairingMode
 * steps show a title, an illustration and a Continue button. Forward moves go through one
 * onNavigate callback: a non-null config becomes the new step, and null hands off to discovery
 * through actions. Back moves use the step's BackNavigation.previous or leave with GO_BACK. Each
 * callback writes the slide direction before changing the step, so the transition runs the
 * matching way, and a help link opens a bottom sheet with the step's bottomSheetContent.
 */
package app.ixsaria.android.compose.ui.pairing.instructions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.common.layouts.AnimatedContent
import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons as ButtonsSticky
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.ToolbarButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.common.views.bottomsheet.BottomSheetStickyClose
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.fenixdesign.applyDefaultShadow
import app.ixsaria.android.compose.fenixdesign.fenixRoundedShapeSmall
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.ShadowType
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.ui.pairing.FocusedTitle
import app.ixsaria.android.compose.ui.pairing.instructions.PairingHiInstructionAction.GO_BACK
import app.ixsaria.android.compose.ui.pairing.instructions.PairingHiInstructionAction.GO_TO_DISCOVERY
import app.ixsaria.android.compose.ui.pairing.instructions.PairingHiInstructionsUiConfig.BackNavigation
import app.ixsaria.android.compose.ui.pairing.instructions.PairingHiInstructionsUiConfig.DeviceSelection
import app.ixsaria.android.compose.ui.pairing.instructions.PairingHiInstructionsUiConfig.PairingMode
import app.ixsaria.data.extensions.sendPairingFlowSkip
import app.ixsaria.domain.logger.EventLogger
import android.view.View
import android.view.accessibility.AccessibilityEvent

/**
 * Guides the user through pairing instructions.
 * Coordinates layout state, system accessibility focus and screen transitions.
 *
 * @param actions Handles actions triggered when advancing to the discovery screen or backing out of
 *   the flow.
 * @param eventLogger Optional logger for pairing flow events.
 */
@Composable
fun PairingHiInstructionsScreen(
    actions: (action: PairingHiInstructionAction) -> Unit,
    eventLogger: EventLogger?,
) {
    // rememberSaveable keeps the current step across configuration changes; every new entry into
    // the screen starts at DeviceSelection.HI_TYPE_SELECTION.
    val uiConfig = rememberSaveable {
        mutableStateOf<PairingHiInstructionsUiConfig>(DeviceSelection.HI_TYPE_SELECTION)
    }
    // Plain remember, so the direction is not restored with the step and falls back to Start after
    // recreation; it only matters for the next step change.
    val flowDirection = remember { mutableStateOf(AnimatedContentTransitionScope.SlideDirection.Start) }

    val view = LocalView.current

    // Sets the direction to End before any step change so the slide runs backward. It steps back
    // only when the current step implements BackNavigation and its previous is non-null; any other
    // step, or a null previous, exits the flow with GO_BACK.
    val onBackAction = remember(uiConfig, actions) {
        {
            flowDirection.value = AnimatedContentTransitionScope.SlideDirection.End

            val backAction = uiConfig.value as? BackNavigation

            backAction?.previous?.let {
                uiConfig.value = it
            } ?: actions(GO_BACK)
        }
    }

    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Toolbar(
            infoButton = uiConfig.value.takeIf { it is DeviceSelection }?.let {
                ToolbarButton.Text(R.string.pairing_hi_instructions_skip_button)
            },
            onBackClick = onBackAction,
            onInfoClick = remember(eventLogger, actions) {
                {
                    // The skip event is logged only when a logger was given, and navigation to
                    // discovery happens either way.
                    eventLogger?.sendPairingFlowSkip()
                    actions(GO_TO_DISCOVERY)
                }
            },
        )

        // The direction is written in the same callback, before uiConfig changes, so the
        // recomposition caused by the new step reads the matching slide direction.
        AnimatedContent(
            targetState = uiConfig.value,
            towards = flowDirection.value,
        ) { state, current, isTransition ->

            // Keep the navigation logic on a single stable lambda
            val onNavigate = remember(uiConfig, actions) {
                { config: PairingHiInstructionsUiConfig? ->
                    flowDirection.value = AnimatedContentTransitionScope.SlideDirection.Start

                    // Example: a card whose action is a PairingMode config moves to that step,
                    // while a null action or a null next ends the flow with GO_TO_DISCOVERY.
                    if (config != null) {
                        // Controlled transition between internal sub-steps
                        uiConfig.value = config
                    } else {
                        // On flow completion, hand off to the pairing discovery route
                        actions(GO_TO_DISCOVERY)
                    }
                }
            }

            val showBottomSheet = remember {
                // Starts hidden and is raised only by the tertiary help button in StickyButtons.
                mutableStateOf(false)
            }

            ScrollableColumn {
                // Run as an effect keyed on the step, so the focus event is sent once when the
                // step is PairingMode, not on every recomposition.
                LaunchedEffect(state) { setViewFocused(state, view) }

                ScreenContent(state, isTransition, current, onNavigate)

                StickyButtons(state, onNavigate) {
                    showBottomSheet.value = true
                }
            }

            // Reads the live uiConfig rather than the animated state. An empty bottomSheetContent
            // keeps the sheet hidden even when the flag is set.
            if (showBottomSheet.value && uiConfig.value.bottomSheetContent.isNotEmpty()) {
                BottomSheetStickyClose(uiConfig.value.bottomSheetContent) {
                    showBottomSheet.value = false
                }
            }
        }
    }
}

/**
 * Called from LaunchedEffect, so it runs once for each new step value and not on plain
 * recompositions.
 */
private fun setViewFocused(
    state: PairingHiInstructionsUiConfig,
    view: View,
) {
    // On the pairing mode step, tell accessibility services that the view got focus.
    if (state is PairingMode) {
        // Sends TYPE_VIEW_FOCUSED on the host View, which accessibility services such as TalkBack
        // receive as a focus change.
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}

@Composable
private fun ScreenContent(
    state: PairingHiInstructionsUiConfig,
    isTransition: Boolean,
    current: PairingHiInstructionsUiConfig?,
    onNavigate: (PairingHiInstructionsUiConfig?) -> Unit,
) {
    when (state) {
        is DeviceSelection -> {
            // Focus the title only once the transition has settled on this state
            val shouldShowSelection = !isTransition && state == current
            // Example: while sliding from a PairingMode step back to this selection, isTransition
            // is true, so shouldShowSelection is false. It turns true only once the animation
            // settles and current equals this state, and then FocusedTitle is forced to request
            // focus.
            DeviceSelectionContent(state, shouldShowSelection, onNavigate)
        }

        is PairingMode -> PairingModeContent(state)
    }
}

@Composable
private fun StickyButtons(
    state: PairingHiInstructionsUiConfig,
    onNavigate: (PairingHiInstructionsUiConfig?) -> Unit,
    showBottomSheet: () -> Unit,
) {
    // bottom StickyButtons
    val helpLink = state.helpLink
    // PairingMode always gets a Continue button plus a help button built from its helpLink. Other
    // steps get only the help button, and only when helpLink is non-null; with no link no sticky
    // buttons are drawn.
    if (state is PairingMode) {
        ButtonsSticky(
            primaryConfiguration =
                StickyButtonConfiguration.Primary(
                    configuration =
                        ButtonConfiguration(
                            textResId = R.string.common_action_continue,
                            onClick = remember(onNavigate, state) { { onNavigate(state.next) } },
                        ),
                ),
            tertiaryConfiguration =
                StickyButtonConfiguration.Tertiary(
                    configuration =
                        ButtonConfiguration(
                            textResId = state.helpLink,
                            onClick = showBottomSheet,
                        ),
                ),
            horizontalPadding = FenixSpaces.spacing16dp,
            verticalPadding = FenixSpaces.spacing16dp,
        )
    } else if (helpLink != null) {
        // The local helpLink copy is smart-cast to non-null here, which a direct read of
        // state.helpLink would not allow.
        ButtonsSticky(
            tertiaryConfiguration =
                StickyButtonConfiguration.Tertiary(
                    configuration =
                        ButtonConfiguration(
                            textResId = helpLink,
                            onClick = showBottomSheet,
                        ),
                ),
            horizontalPadding = FenixSpaces.spacing16dp,
            verticalPadding = FenixSpaces.spacing16dp,
        )
    }
}

@Composable
private fun PairingModeContent(mode: PairingMode) {
    // The title is drawn as plain h2 text, without the forced focus used on selection steps.
    Text(
        text = stringResource(mode.title),
        style = MaterialTheme.typography.h2,
    )
    // contentDescription is null so screen readers skip the image, while the drawableId semantics
    // property still records which drawable resource is shown.
    Image(
        painter = painterResource(mode.illustration),
        contentDescription = null,
        modifier =
            Modifier
                .semantics(mergeDescendants = false) { drawableId = mode.illustration }
                .padding(vertical = FenixSpaces.spacing24dp)
    )
}

@Composable
private fun DeviceSelectionContent(
    state: DeviceSelection,
    animateDots: Boolean,
    onNavigate: (PairingHiInstructionsUiConfig?) -> Unit,
) {
    // animateDots is the settled-state flag from ScreenContent, so focus is forced only after the
    // transition ends.
    FocusedTitle(titleRes = state.title, forceRequestingFocus = animateDots)

    Spacer(modifier = Modifier.height(FenixSpaces.spacing32dp))

    // Each selection step has exactly two cards, option1 above option2, separated by a 16dp
    // spacer.
    CardOption(option = state.option1, onNavigate = onNavigate)
    Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))
    CardOption(option = state.option2, onNavigate = onNavigate)
}

@Composable
private fun CardOption(
    option: PairingHiInstructionOption,
    onNavigate: (PairingHiInstructionsUiConfig?) -> Unit,
) {
    // The shadow is applied before clip so it is drawn outside the rounded shape. clickable comes
    // after clip so the ripple and touch area follow the rounded corners.
    Card(
        cardStyle = CardStyle.Fenix,
        modifier =
            Modifier
                .applyDefaultShadow(ShadowType.OUTLINE)
                .clip(fenixRoundedShapeSmall())
                .clickable(
                    onClick = remember(option, onNavigate) { { onNavigate(option.action) } },
                ),
    ) { _ ->
        Row(
            modifier = Modifier.padding(FenixSpaces.spacing16dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is optional; without one, the text starts right at the row's 16dp padding.
            option.icon?.let { icon ->
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .semantics(mergeDescendants = false) { drawableId = icon }
                            .padding(end = FenixSpaces.spacing16dp),
                )
            }

            // weight(1f) makes the text take all remaining width, which pushes the arrow to the
            // end of the row.
            Text(
                text = stringResource(option.text),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.h3,
            )
            // The arrow is decorative and has no content description, so the card is read out
            // through its text alone.
            Icon(
                Icons.arrowSmall,
                contentDescription = null,
                modifier = Modifier.padding(start = FenixSpaces.spacing8dp),
            )
        }
    }
}
