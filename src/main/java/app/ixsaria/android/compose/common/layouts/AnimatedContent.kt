/*
 * Wraps Compose's transition-based AnimatedContent so that each change of targetState slides the
 * new content in and the old content out in the same direction. It hands the content lambda the
 * target, the transition's current state and whether the transition is still running.
 */
package app.ixsaria.android.compose.common.layouts

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

/**
 * Milliseconds for both the slide-in and the slide-out tween, so the two halves finish together.
 */
private const val ANIMATION_DURATION = 250

@Composable
fun <T> AnimatedContent(
    targetState: T,
    towards: AnimatedContentTransitionScope.SlideDirection,
    content: @Composable AnimatedContentScope.(
        target: T,
        current: T,
        isTransitioning: Boolean,
    ) -> Unit,
) {
    // Keyed on towards alone, so the spec lambda is rebuilt only when the direction changes, not
    // on every state change.
    val transitionSpec = remember(towards) {
        val tween = tween<IntOffset>(ANIMATION_DURATION)
        val transition: AnimatedContentTransitionScope<T>.() -> ContentTransform = {
            slideIntoContainer(towards, tween) togetherWith
                    slideOutOfContainer(towards, tween)
        }
        transition
    }
    // An explicit transition lets currentState and isRunning be passed to content; during a change
    // from A to B, currentState stays A until the animation settles.
    val transition = updateTransition(
        targetState = targetState,
        label = "Animated Content",
    )
    // contentKey is the state itself, so any unequal value starts a slide, while an equal one
    // keeps the existing content.
    transition.AnimatedContent(
        modifier = Modifier,
        transitionSpec = transitionSpec,
        contentAlignment = Alignment.TopStart,
        contentKey = { it },
    ) { target ->
        content(target, transition.currentState, transition.isRunning)
    }
}
