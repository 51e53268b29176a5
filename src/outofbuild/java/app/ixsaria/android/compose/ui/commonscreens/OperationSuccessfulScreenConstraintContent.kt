/*
 * Declares the success screen's constraint layout content: two semicircles, two primary-colored
 * bubbles, an illustration, a title and an optional subtitle, each placed relative to the
 * illustration, the big bubble or the parent. Invoking it writes the content state, records the
 * composition source, resets the scope and then declares all references and constraints again.
 * After each composition a side effect clones the scope's container object into a
 * RawConstraintSet. The first snapshot is stored in two states, and later ones are sent through
 * the channel.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.fenixdesign.setFocusRequester
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import kotlinx.coroutines.channels.Channel

// Exposes the illustration's drawable resource in the semantics tree.
private val IllustrationDrawableResId = SemanticsPropertyKey<Int>("IllustrationDrawableResId")

// Content of the ConstraintLayout in the enclosing composable; records the resulting constraint set after each composition.
private class OperationSuccessfulScreenConstraintContent(
    private val illustrationDrawable: Int,
    private val titleResId: Int,
    private val focusRequester: FocusRequester,
    private val subtitle: String?,
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val base: ConstraintLayoutScope,
    private val resetChannel: Channel<RawConstraintSet>,
    private val resetState: MutableState<RawConstraintSet?>,
    private val resetRef: MutableState<RawConstraintSet?>,
) {
    @Composable
    operator fun invoke() {
        // The measure policy reads this state while measuring, so the write ties each content
        // composition to that read.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source recorded earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the scope recorded in the previous composition before the references and
        // constraints are declared again.
        base.reset()
        with(base) {
            // Seven references are created every time, but subtitleRef is only constrained when a
            // subtitle is present.
            val (leftCircleRef, rightCircleRef, bigBubbleRef, smallBubbleRef, illustrationRef, titleRef, subtitleRef) =
                createRefs()
            // Keyed on the reference, so the same constraint object is passed to constrainAs until
            // the reference changes.
            val illustrationConstraint = remember(illustrationRef) {
                ConstrainedToIllustration(illustrationRef)
            }
            LeftSemiCircle(
                Modifier.size(sizes.successDialogSmallBubbleWidth)
                    .constrainAs(leftCircleRef, illustrationConstraint),
            )
            // The dimension is read here in composition, and the constraint block below only uses
            // the captured value.
            val contentSpacingLargest = Dimens.contentSpacingLargest
            // The right circle starts contentSpacingLargest below the illustration's top and is
            // pinned to the parent's end, mirroring the left circle.
            RightSemiCircle(
                Modifier.size(sizes.successDialogBiggestBubbleWidth)
                    .constrainAs(rightCircleRef) {
                        top.linkTo(illustrationRef.top, contentSpacingLargest)
                        end.linkTo(parent.end)
                    },
            )
            // The big bubble's distance from the parent top is the sum of the top guideline and
            // the small spacing.
            val bubbleTopMargin = Dimens.screenGuidelineTop + Dimens.contentSpacingSmall
            Box(
                Modifier.size(sizes.successDialogBiggestBubbleWidth)
                    .background(LocalAppTheme.current.colors.get("primary"), CircleShape)
                    .constrainAs(bigBubbleRef) {
                        top.linkTo(parent.top, bubbleTopMargin)
                        // Starting at the left circle's end places the big bubble to the right of
                        // it horizontally.
                        start.linkTo(leftCircleRef.end)
                    },
            )
            Box(
                Modifier.size(sizes.successDialogSmallestBubbleWidth)
                    .background(LocalAppTheme.current.colors.get("primary"), CircleShape)
                    .constrainAs(smallBubbleRef) {
                        // Top at the big bubble's bottom and end at its start put the small bubble
                        // diagonally below and to the left of the big one.
                        top.linkTo(bigBubbleRef.bottom)
                        end.linkTo(bigBubbleRef.start)
                    },
            )
            val screenGuidelineMedium = Dimens.screenGuidelineMedium
            // constrainAs comes before padding, so the horizontal padding is applied inside the
            // constrained bounds.
            Image(
                painter = painterResource(illustrationDrawable),
                contentDescription = null,
                modifier = Modifier.height(sizes.successMessageIllustrationHeight)
                    .constrainAs(illustrationRef) {
                        top.linkTo(bigBubbleRef.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .padding(horizontal = screenGuidelineMedium)
                    .semantics { this[IllustrationDrawableResId] = illustrationDrawable },
            )
            val contentSpacingMediumLarge = Dimens.contentSpacingMediumLarge
            Text(
                text = stringResource(titleResId),
                style = MaterialTheme.typography.h2,
                modifier = Modifier
                    .constrainAs(titleRef) {
                        // The title sits contentSpacingMediumLarge below the illustration and
                        // carries the focus requester passed in.
                        top.linkTo(illustrationRef.bottom, contentSpacingMediumLarge)
                        centerHorizontallyTo(parent)
                    }
                    .padding(horizontal = screenGuidelineMedium)
                    .setFocusRequester(focusRequester)
                    .setTestTagWithResourceId("operation_successful_title"),
                textAlign = TextAlign.Center,
            )
            // With a null subtitle nothing is emitted and no constraint refers to subtitleRef.
            subtitle?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier
                        .constrainAs(subtitleRef) {
                            top.linkTo(titleRef.bottom, contentSpacingMediumLarge)
                            centerHorizontallyTo(parent)
                        }
                        .padding(horizontal = screenGuidelineMedium)
                        .setTestTagWithResourceId("test_tag_operation_successful_subtitle"),
                    textAlign = TextAlign.Center,
                )
            }
        }
        val applyChanges = base
        val pendingStubRef = resetChannel
        val before = resetState
        val after = resetRef
        // Runs after each successful composition. The lambda is remembered on the scope and the
        // channel, so the same instance is reused while both stay unchanged.
        SideEffect(
            remember(applyChanges, pendingStubRef) {
                {
                    // Clones the container object, so later changes to the scope do not alter this
                    // snapshot.
                    val stub = RawConstraintSet(applyChanges.containerObject.clone())
                    // Once both states hold a set, later snapshots go to the channel. trySend does
                    // not suspend inside the side effect.
                    if (before.value != null && after.value != null) {
                        pendingStubRef.trySend(stub)
                    } else {
                        // On the first pass, or when either state is null, both states are set to
                        // the same snapshot instance.
                        before.value = stub
                        after.value = before.value
                    }
                }
            },
        )
    }
}
