/*
 * Shows at most one bottom-centred Material 3 snackbar, driven by a SnackbarConfiguration. Each
 * new configuration clears what is showing and, if it has a message, shows it with no time limit,
 * optionally after a delay. A second effect, keyed on the snackbar being shown, dismisses it after
 * the type's delay when auto-dismiss is on. The outcome goes back to the action's listener or to
 * onSnackbarDismissed. The private composables draw the snackbar, its underlined action button and
 * its colours, all chosen by SnackbarType.
 */
package app.ixsaria.android.compose.ui.commonscreens.snackbar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.getButtonTestTag
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType
import app.ixsaria.ui.common.ui.common.Constants

import kotlinx.coroutines.delay

const val TEST_TAG_SNACKBAR_ACTION_BUTTON = "snackbar_action_label"

@Composable
fun BoxScope.SnackbarHost(
    configuration: SnackbarConfiguration,
    onSnackbarDismissed: () -> Unit = {}
) {
    // Remembered so the same host state, and the snackbar it holds, survives recomposition.
    val hostState = remember { SnackbarHostState() }

    // Keyed on configuration, so an unequal configuration cancels this coroutine (including a
    // pending delay or a suspended showSnackbar) and starts it again.
    LaunchedEffect(configuration) {
        val message = configuration.message

        // A null message means the snackbar should be hidden, so the current one is dismissed and
        // nothing new is shown.
        if (message == null) {
            hostState.currentSnackbarData?.dismiss()
        } else {
            if (configuration.isDelayed) delay(Constants.connectingMessageDelay)
            // showSnackbar waits while another snackbar is showing, so the old one is dismissed
            // first to show the new message at once.
            hostState.currentSnackbarData?.dismiss()
            // Suspends until the snackbar leaves. With Indefinite duration it ends only through
            // performAction or a dismiss call, such as the auto-dismiss effect below.
            val result = hostState.showSnackbar(
                message,
                configuration.snackbarAction?.buttonText,
                duration = SnackbarDuration.Indefinite
            )
            when (result) {
                // The action listener runs only when the button was pressed. Any other way the
                // snackbar leaves counts as Dismissed.
                SnackbarResult.ActionPerformed -> configuration.snackbarAction?.listener?.invoke()
                SnackbarResult.Dismissed -> onSnackbarDismissed.invoke()
            }
        }
    }

    // Read during composition so the effect below restarts whenever a snackbar appears, changes or
    // goes away.
    val snackbarData = hostState.currentSnackbarData

    // Restarting per snackbarData gives each shown snackbar its own timer. When the data becomes
    // null, the restarted timer finds nothing to dismiss.
    LaunchedEffect(snackbarData) {
        if (!configuration.isAutoDismissible) {
            return@LaunchedEffect
        }

        // The wait comes from the type, so Info and Error snackbars can stay on screen for
        // different times.
        delay(configuration.snackbarType.dismissDelay)
        // Reads the current data again rather than the captured key, so it dismisses whatever is
        // showing when the delay ends.
        hostState.currentSnackbarData?.dismiss()
    }

    // Fully qualified because this file's SnackbarHost has the same name as the Material one.
    androidx.compose.material3.SnackbarHost(
        hostState = hostState,
        modifier = Modifier.align(
            alignment = Alignment.BottomCenter
        )
    ) { data ->
        Snackbar(
            snackbarData = data,
            snackbarType = configuration.snackbarType
        )
    }
}

@Composable
private fun Snackbar(
    snackbarData: SnackbarData,
    snackbarType: SnackbarType
) {
    androidx.compose.material3.Snackbar(
        modifier = Modifier
            .padding(sizes.materialSnackbarPadding)
            .defaultMinSize(minHeight = sizes.materialSnackbarMinimumHeight),
        action = { SnackbarActionLabel(data = snackbarData, snackbarType = snackbarType) },
        containerColor = containerColor(snackbarType),
        contentColor = contentColor(snackbarType)
    ) {
        Text(
            text = snackbarData.visuals.message,
            modifier = Modifier.padding(
                start = sizes.snackbarPadding2Dp,
                top = sizes.snackbarPadding2Dp,
                end = sizes.snackbarPadding6Dp
            ),
            color = contentColor(snackbarType),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
private fun SnackbarActionLabel(
    data: SnackbarData,
    snackbarType: SnackbarType
) {
    // The button exists only when the visuals carry a label, which happens only when the
    // configuration had a snackbarAction.
    data.visuals.actionLabel?.let {
        TextButton(
            onClick = { data.performAction() },
            modifier = Modifier.semantics {
                testTag = getButtonTestTag(TEST_TAG_SNACKBAR_ACTION_BUTTON)
            }
        ) {
            Text(
                text = it,
                modifier = Modifier.padding(end = sizes.snackbarPadding2Dp),
                color = contentColor(snackbarType),
                style = MaterialTheme.typography.bodyLarge.copy(
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }
}

@Composable
private fun containerColor(snackbarType: SnackbarType): Color = when (snackbarType) {
    // Colours are looked up by key in the current app theme. The when covers both types with no
    // else branch.
    SnackbarType.Info -> LocalAppTheme.current.colors.get("inverseError")
    SnackbarType.Error -> LocalAppTheme.current.colors.get("primaryError")
}

@Composable
private fun contentColor(snackbarType: SnackbarType): Color = when (snackbarType) {
    SnackbarType.Info -> LocalAppTheme.current.colors.get("onInverseError")
    SnackbarType.Error -> LocalAppTheme.current.colors.get("onPrimaryError")
}

/**
 * A private anonymous object, so its properties stay accessible anywhere in this file.
 */
private val sizes = object {
    val materialSnackbarPadding = 8.dp
    val materialSnackbarMinimumHeight = 50.dp

    val snackbarPadding2Dp = 2.dp
    val snackbarPadding6Dp = 5.dp
}
