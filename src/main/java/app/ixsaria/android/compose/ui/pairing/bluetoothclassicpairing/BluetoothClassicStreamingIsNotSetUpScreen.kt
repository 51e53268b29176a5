/*
 * Shows a two-step flow, an intro followed by instructions, for when Bluetooth classic streaming
 * is not set up, and slides between the steps. The current step lives in saved local state. Each
 * step's navigation callback sets that state and also passes the new step to switchScreen. The
 * private AnimatedContent wrapper turns the target step into a slide direction and a fixed-length
 * transition. The skip flag is forwarded to both steps and also decides whether the intro gets a
 * title and back button.
 */
package app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.BackToolbarButton

@Composable
fun BluetoothClassicStreamingIsNotSetUpScreen(
    onBackClicked: () -> Unit,
    isSkipButtonNeedsToBeShown: Boolean,
    onOpenSettingsClicked: () -> Unit,
    onSkipClicked: () -> Unit,
    switchScreen: (NoBluetoothClassicPairingScreen?) -> Unit
) {
    // rememberSaveable keeps the chosen step across configuration changes and process recreation,
    // starting at INTRO.
    val currentScreen = rememberSaveable { mutableStateOf(NoBluetoothClassicPairingScreen.INTRO) }
    AnimatedContent(screen = currentScreen.value) {
        when (it) {
            NoBluetoothClassicPairingScreen.INTRO -> {
                val streamingNotSupportedToolbarTitle =
                    stringResource(id = R.string.bluetooth_streaming_toolbar_title)
                // takeIf yields null when the skip button is to be shown, so in that case both the
                // toolbar title and BackToolbarButton are passed as null.
                BluetoothClassicStreamingIsNotSetUpIntroScreen(
                    streamingNotSupportedToolbarTitle.takeIf { !isSkipButtonNeedsToBeShown },
                    BackToolbarButton.takeIf { !isSkipButtonNeedsToBeShown },
                    onBackClicked,
                    isSkipButtonNeedsToBeShown,
                    {
                        // Setting the local state is what makes AnimatedContent switch steps;
                        // switchScreen only hands the new step to the caller.
                        currentScreen.value = NoBluetoothClassicPairingScreen.INSTRUCTIONS
                        switchScreen(NoBluetoothClassicPairingScreen.INSTRUCTIONS)
                    },
                    onSkipClicked
                )
            }

            NoBluetoothClassicPairingScreen.INSTRUCTIONS -> {
                BluetoothClassicStreamingIsNotSetUpInstructionsScreen(
                    {
                        // The mirror of the forward path: the state goes back to INTRO, which also
                        // flips the slide direction to End.
                        currentScreen.value = NoBluetoothClassicPairingScreen.INTRO
                        switchScreen(NoBluetoothClassicPairingScreen.INTRO)
                    },
                    isSkipButtonNeedsToBeShown,
                    onOpenSettingsClicked,
                    onSkipClicked
                )
            }
        }
    }
}

@Composable
private fun AnimatedContent(
    screen: NoBluetoothClassicPairingScreen,
    content: @Composable() (AnimatedContentScope.(targetState: NoBluetoothClassicPairingScreen) -> Unit)
) {
    // Going back to the intro slides towards the end, moving forward slides towards the start
    val direction =
        if (screen == NoBluetoothClassicPairingScreen.INTRO) AnimatedContentTransitionScope.SlideDirection.End else AnimatedContentTransitionScope.SlideDirection.Start
    // The direction comes from the new target, so INTRO to INSTRUCTIONS slides both panes toward
    // Start and INSTRUCTIONS to INTRO slides them toward End.
    AnimatedContent(
        targetState = screen,
        transitionSpec = {
            slideIntoContainer(direction, tween(ANIMATION_DURATION)) togetherWith
                    slideOutOfContainer(direction, tween(ANIMATION_DURATION))
        },
        content = content
    )
}

/**
 * Milliseconds; the enter and exit tweens share it, so both slides finish together.
 */
private const val ANIMATION_DURATION = 250
