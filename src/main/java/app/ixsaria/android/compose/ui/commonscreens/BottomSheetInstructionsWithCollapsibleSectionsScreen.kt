/*
 * Renders an instruction bottom sheet whose body is a vertical list of expandable sections. The
 * top-level composable passes the title, subtitle, icon and close callback to
 * BottomSheetInstructionsScreen. As that screen's content lambda, it emits one CollapsibleSection
 * per data item, with a Divider between consecutive items. Each CollapsibleSection holds its own
 * expanded flag, so sections open and close independently. Flipping that flag rotates the arrow
 * icon and animates the description's height, both over the same duration.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixAnimationConstants
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import app.ixsaria.domain.extensions.intMillis
import app.ixsaria.android.common.R

/**
 * Appended to the section title to form the header row's test tag, so a title "Fees" yields the
 * tag "Fees_collapsible_section".
 */
private const val TEST_TAG_COLLAPSIBLE_SECTION_SUFFIX = "_collapsible_section"

@Composable
fun BottomSheetInstructionsWithCollapsibleSectionsScreen(
    @StringRes titleResId: Int,
    @StringRes subtitleResId: Int,
    @DrawableRes iconResId: Int,
    collapsibleSectionDataList: List<CollapsibleSectionData>,
    onCloseButtonClick: () -> Unit,
) {
    BottomSheetInstructionsScreen(
        onCloseButtonClick = onCloseButtonClick,
        titleResId = titleResId,
        descriptionResId = subtitleResId,
        imageResId = iconResId,
    ) {
        // With three items only index 2 is the last, so dividers follow indices 0 and 1 and only
        // the final section gets the larger bottom padding; an empty list renders no sections and
        // no dividers.
        collapsibleSectionDataList.forEachIndexed { index, collapsibleSectionData ->
            val isLacking = index == collapsibleSectionDataList.lastIndex

            CollapsibleSection(
                title = stringResource(collapsibleSectionData.titleResId),
                description = stringResource(collapsibleSectionData.descriptionResId),
                isLacking = isLacking,
            )

            if (!isLacking) {
                Divider()
            }
        }
    }
}

@Composable
fun CollapsibleSection(
    title: String,
    description: String,
    isLacking: Boolean,
) {
    // Starts collapsed; because it is held with remember, the flag resets whenever this section
    // leaves composition.
    var expanded by remember { mutableStateOf(false) }

    // The accessibility label names the action the next tap performs, so it reads as collapse
    // while expanded and expand while collapsed, each formatted with the title.
    val toggleDescription = if (expanded) {
        stringResource(R.string.collapse_toggle_android_accessibility, title)
    } else {
        stringResource(R.string.expand_toggle_android_accessibility, title)
    }

    // The last section gets spacing24dp of bottom padding and the others spacing16dp, since a
    // Divider follows every section except the last.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = if (isLacking) FenixSpaces.spacing24dp else FenixSpaces.spacing16dp)
            .semantics(
                mergeDescendants = true,
            ) {
                // Merging descendants makes screen readers treat the whole section as one element
                // announced with toggleDescription, instead of reading the title text and the icon
                // button separately.
                contentDescription = toggleDescription
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tapping anywhere on the header row toggles the section, not just the arrow.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = !expanded }
                .setTestTagWithResourceId(title + TEST_TAG_COLLAPSIBLE_SECTION_SUFFIX),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = FenixSpaces.spacing16dp, bottom = FenixSpaces.spacing8dp),
                text = title,
                style = MaterialTheme.typography.body2Medium,
            )
            // The button consumes taps on the arrow itself, so it repeats the same toggle as the
            // row's clickable.
            IconButton(onClick = { expanded = !expanded }) {
                // Animates from 0 to -180 degrees on expand and back on collapse, using
                // bottomSheetOutAnimationDuration converted to whole milliseconds; a toggle
                // mid-animation continues from the current angle.
                val rotationAngle by animateFloatAsState(
                    targetValue = if (expanded) {
                        -180f
                    } else {
                        0f
                    },
                    animationSpec = tween(
                        durationMillis = FenixAnimationConstants.bottomSheetOutAnimationDuration.intMillis(),
                        easing = FastOutSlowInEasing,
                    ),
                    label = "",
                )

                Icon(
                    modifier = Modifier
                        .graphicsLayer {
                            // Rotating in the graphics layer turns the drawn arrow without
                            // changing its measured size or the row's layout.
                            rotationZ = rotationAngle
                        }
                        .semantics {
                            // Exposes which drawable the icon shows as a semantics property, since
                            // the painter alone does not carry a resource id.
                            drawableId = app.ixsaria.android.ui.R.drawable.ic_icon_collapsable
                        },
                    painter = Icons.collapsable,
                    contentDescription = "",
                )
            }
        }

        // Expansion grows the height with LinearOutSlowInEasing and collapse shrinks it with
        // FastOutLinearInEasing, using the same duration as the arrow rotation so both finish
        // together.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(
                animationSpec = tween(
                    durationMillis = FenixAnimationConstants.bottomSheetOutAnimationDuration.intMillis(),
                    easing = LinearOutSlowInEasing,
                ),
            ),
            exit = shrinkVertically(
                animationSpec = tween(
                    durationMillis = FenixAnimationConstants.bottomSheetOutAnimationDuration.intMillis(),
                    easing = FastOutLinearInEasing,
                ),
            ),
        ) {
            Text(
                modifier = Modifier.padding(top = FenixSpaces.spacing8dp),
                text = description,
                style = MaterialTheme.typography.body2,
            )
        }
    }
}
