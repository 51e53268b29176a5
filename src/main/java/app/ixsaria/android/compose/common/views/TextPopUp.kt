/*
 * Shows a fixed-size, semi-transparent rounded box with a string resource that fades in when
 * isVisible becomes true, stays for a set display time, then fades out on its own. A local state
 * copy, driven by a LaunchedEffect keyed on isVisible, decides what AnimatedVisibility shows, so
 * the popup can hide itself while the caller's flag stays true.
 */
package app.ixsaria.android.compose.common.views

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

import app.ixsaria.android.compose.extensions.body1Medium
import app.ixsaria.android.compose.fenixdesign.FenixAnimationConstants
import app.ixsaria.android.compose.fenixdesign.FenixConstants
import app.ixsaria.android.compose.fenixdesign.fenixRoundedShapeMedium
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId
import app.ixsaria.domain.extensions.intMillis

import kotlinx.coroutines.delay

/**
 * Set on the inner Text so UI tests can find the popup's text.
 */
const val TEST_TAG_TEXT_POP_UP = "text_pop_up"

@Composable
fun TextPopUp(
    modifier: Modifier = Modifier,
    @StringRes textResId: Int,
    isVisible: Boolean = false
) {
    // Seeded only on first composition; later changes to isVisible reach this state through the
    // effect below.
    val actualVisible = remember { mutableStateOf(isVisible) }

    // A change of isVisible cancels the running block, including its delay, and starts a new one.
    // If it goes from true to false mid-delay, the popup hides at once.
    LaunchedEffect(isVisible) {
        if (!isVisible) {
            actualVisible.value = false
        } else {
            actualVisible.value = true
            // Once this hides the popup, it stays hidden while isVisible stays true, because the
            // key has not changed. The caller must pass false and then true to show it again.
            delay(FenixAnimationConstants.popUpDisplayingTime)
            actualVisible.value = false
        }
    }

    // tween takes whole milliseconds, so the constants go through intMillis first.
    AnimatedVisibility(
        visible = actualVisible.value,
        enter = fadeIn(
            animationSpec = tween(durationMillis = FenixAnimationConstants.popUpFadeIn.intMillis())
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = FenixAnimationConstants.popUpFadeOut.intMillis())
        ),
        modifier = modifier.setTestTagsAsResourceId(),
        content = {
            Box(
                modifier = Modifier
                    .width(sizes.hudWidth)
                    .height(sizes.hudHeight)
                    .alpha(FenixConstants.POP_UP_ALPHA)
                    .background(
                        LocalAppTheme.current.colors["tertiaryContainer"],
                        shape = fenixRoundedShapeMedium()
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    modifier = Modifier.semantics { testTag = TEST_TAG_TEXT_POP_UP },
                    text = stringResource(id = textResId),
                    style = MaterialTheme.typography.body1Medium.copy(
                        color = LocalAppTheme.current.colors["onTertiaryContainer"]
                    )
                )
            }
        }
    )
}

/**
 * Because the property is private, its anonymous type stays visible in this file, so hudWidth and
 * hudHeight can be read directly.
 */
private val sizes = object {
    val hudWidth = 160.dp
    val hudHeight = 130.dp
}
