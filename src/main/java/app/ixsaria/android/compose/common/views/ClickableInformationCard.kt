/*
 * Draws a full-width rounded card that runs onClick when tapped while enabled, showing an
 * uppercase header row, a subheader line and an optional image. ClickableInformationCard builds a
 * Row in which the image goes before or after the text column, chosen by alignVisualContentAtEnd,
 * and drops the image entirely at a large font scale. Header takes its colors, width and line
 * count from CardType and adds a trailing arrow only for enabled cards. The private Image records
 * its resource id in semantics and can mirror itself. Two previews render the DEFAULT and
 * IMPORTANT types.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.common.shapes.rounded20dp
import app.ixsaria.android.compose.extensions.autoMirror
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.ui.R
import app.ixsaria.ui.common.extensions.isLargeFontScale

/**
 * The image has weight 0.45 and the text column 0.55, so together they split the row roughly
 * 45/55. When the image is absent, because drawableResId is null or the font scale is large, the
 * column is the only weighted child and fills the whole row.
 */
@Composable
fun ClickableInformationCard(
    headerResId: Int,
    subHeaderResId: Int,
    drawableResId: Int?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: CardType = CardType.DEFAULT,
    leadingHeaderContent: @Composable () -> Unit = {},
    isEnabled: Boolean = true,
    enableAutoMirror: Boolean = true,
    alignVisualContentAtEnd: Boolean = true
) {
    val context = LocalContext.current
    // Because clip comes before clickable in the modifier chain, the click feedback stays inside
    // the rounded corners.
    val shape = rounded20dp()

    // With isEnabled false, clickable ignores taps, and Header also hides its arrow.
    Card(
        cardStyle = CardStyle.Legacy(),
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .clickable(
                onClick = onClick,
                enabled = isEnabled
            )
    ) { colors ->
        val isLargeFontScale = context.isLargeFontScale()
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            drawableResId?.let {
                if (!alignVisualContentAtEnd && !isLargeFontScale) {
                    Image(
                        drawableResId = it,
                        enableAutoMirror = enableAutoMirror,
                        modifier = Modifier.weight(0.45F)
                    )
                }
            }

            val baseModifier = Modifier
                .padding(top = FenixSpaces.spacing24dp, bottom = FenixSpaces.spacing16dp)
                .weight(0.55F)

            // When the image follows the column, the end padding shrinks to 4dp next to it. In
            // every other case the column gets 16dp on both sides.
            Column(
                modifier = if (!isLargeFontScale && alignVisualContentAtEnd) {
                    baseModifier.padding(start = FenixSpaces.spacing16dp, end = FenixSpaces.spacing4dp)
                } else {
                    baseModifier.padding(horizontal = FenixSpaces.spacing16dp)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // IMPORTANT cards take the title color from the theme map key "primaryError". The
                // arrow keeps colors.secondary for either type.
                val titleColor =
                    if (type == CardType.IMPORTANT) {
                        LocalAppTheme.current.colors.get("primaryError")
                    } else {
                        colors.secondary
                    }
                Header(
                    type = type,
                    headerResId = headerResId,
                    titleColor = titleColor,
                    iconColor = colors.secondary,
                    isEnabled = isEnabled,
                    leadingHeaderContent = leadingHeaderContent
                )
                // The subheader has no maxLines, so long text wraps and makes the card taller.
                Text(
                    text = stringResource(id = subHeaderResId),
                    modifier = Modifier.padding(top = FenixSpaces.spacing8dp),
                    style = MaterialTheme.typography.h3
                )
            }

            drawableResId?.let {
                if (alignVisualContentAtEnd && !isLargeFontScale) {
                    Image(
                        drawableResId = it,
                        enableAutoMirror = enableAutoMirror,
                        modifier = Modifier.weight(0.45F)
                    )
                }
            }
        }
    }
}

@Composable
private fun Image(
    drawableResId: Int,
    enableAutoMirror: Boolean,
    modifier: Modifier
) {
    // A null contentDescription leaves the image out of spoken accessibility text. The semantics
    // block still exposes drawableResId under drawableId. Mirroring, when enabled, is applied last
    // in the chain.
    Image(
        painter = painterResource(id = drawableResId),
        contentDescription = null,
        modifier = modifier
            .padding(bottom = FenixSpaces.spacing4dp)
            .semantics(mergeDescendants = false) { drawableId = drawableResId }
            .let { if (enableAutoMirror) it.autoMirror() else it },
    )
}

@Composable
private fun Header(
    type: CardType,
    headerResId: Int,
    titleColor: Color,
    iconColor: Color,
    isEnabled: Boolean,
    leadingHeaderContent: @Composable () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        leadingHeaderContent()
        // For IMPORTANT, weight(1F) gives the title all remaining width, which pushes the arrow to
        // the row's end. For DEFAULT, the title wraps its content, so the arrow sits right after
        // the text.
        val baseModifier = if (type == CardType.IMPORTANT) {
            Modifier.weight(1F)
        } else {
            Modifier.wrapContentWidth()
        }
        // Overflow is ellipsized after 2 lines for IMPORTANT and after 1 line otherwise.
        Text(
            text = stringResource(id = headerResId).toUpperCase(Locale.current),
            modifier = baseModifier,
            style = MaterialTheme.typography.subtitle1.copy(color = titleColor),
            overflow = TextOverflow.Ellipsis,
            maxLines = if (type == CardType.IMPORTANT) 2 else 1
        )
        if (isEnabled) {
            Icon(
                painter = Icons.arrowSmall,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = FenixSpaces.spacing8dp)
                    .semantics(mergeDescendants = false) {
                        // This id is a fixed drawable reference set separately from the painter
                        // Icons.arrowSmall that is actually drawn.
                        drawableId = R.drawable.ic_icon_arrow_small_dark
                    },
                tint = iconColor
            )
        }
    }
}

@Composable
@Preview
private fun Preview() {
    // Both previews use the platform "cancel" string for the header and subheader and turn off
    // auto-mirroring.
    AppTheme(AppThemeSurfaceType.SMOKED) {
        ClickableInformationCard(
            headerResId = android.R.string.cancel,
            subHeaderResId = android.R.string.cancel,
            drawableResId = R.drawable.standby,
            enableAutoMirror = false,
            onClick = {},
            type = CardType.DEFAULT
        )
    }
}

@Composable
@Preview
private fun PreviewBig() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        // Renders the IMPORTANT type, so the title uses the error color, may take two lines and
        // pushes the arrow to the end.
        ClickableInformationCard(
            headerResId = android.R.string.cancel,
            subHeaderResId = android.R.string.cancel,
            drawableResId = R.drawable.standby,
            enableAutoMirror = false,
            onClick = {},
            type = CardType.IMPORTANT
        )
    }
}
