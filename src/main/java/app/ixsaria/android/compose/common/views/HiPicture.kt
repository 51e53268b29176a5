/*
 * Shows hearing-instrument pictures for the left side, the right side or both, loading each from a
 * URL with Coil and falling back to a tinted placeholder icon. The HiPicture overload that takes
 * HiPictureInformation picks each side's URL and places one slot per side in a Row. The per-side
 * overload decides between placeholder and network image. HiPicturePlaceholder draws the fallback
 * for both the no-URL case and the failed-load case.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.semantics
import app.ixsaria.android.compose.common.isLeftSide
import app.ixsaria.android.compose.extensions.autoMirror
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.ui.tags.addHiPicturePlaceholderViewTestTag
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.auth.paireddevices.HiPictureInformation
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent

@Composable
fun HiPicture(
    modifier: Modifier,
    information: HiPictureInformation?,
    showLeft: Boolean,
    showRight: Boolean,
) {
    val leftPictureUrl = information?.leftPictureUrl
    val rightPictureUrl = information?.rightPictureUrl
    // True only when both sides are drawn; for example, showLeft=true with showRight=false gives
    // false, so the single placeholder is centered instead of end-aligned.
    val isBinaural = showLeft && showRight
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (showLeft) {
            HiPicture(
                modifier = Modifier
                    .weight(1f)
                    .semantics {
                        // Records in the semantics tree which side this slot shows.
                        isLeftSide = 
                            true
                        
                    },
                pictureUrl = leftPictureUrl,
                hiSide = HiSide.LEFT,
                isBinaural = isBinaural
            )
        }
        if (showRight) {
            HiPicture(
                modifier = Modifier
                    .weight(1f)
                    .semantics {
                        isLeftSide = 
                            false
                        
                    },
                pictureUrl = rightPictureUrl,
                hiSide = HiSide.RIGHT,
                isBinaural = isBinaural
            )
        }
    }
}

@Composable
fun HiPicture(
    modifier: Modifier,
    pictureUrl: String?,
    hiSide: HiSide,
    isBinaural: Boolean,

    ) {
    // Inspection mode, as in previews, never starts a load and always draws the placeholder; null
    // and empty URLs take the same path.
    if (LocalInspectionMode.current || pictureUrl.isNullOrEmpty()) {
        HiPicturePlaceholder(
            modifier = modifier.addHiPicturePlaceholderViewTestTag(),
            hiSide = hiSide,
            isBinaural = isBinaural
        )
    } else {
        SubcomposeAsyncImage(
            model = pictureUrl,
            contentDescription = null,
            modifier = modifier.autoMirror(hiSide),
            content = {
                val painterState = painter.state
                when (painterState) {
                    is AsyncImagePainter.State.Success -> {
                        // Draws the loaded image inside the modifier that already has autoMirror
                        // applied for this side.
                        SubcomposeAsyncImageContent()
                    }

                    is AsyncImagePainter.State.Error -> {
                        // A failed load falls back to the same placeholder, so a broken URL looks
                        // like a missing one.
                        HiPicturePlaceholder(
                            modifier = Modifier,
                            hiSide = hiSide,
                            isBinaural = isBinaural
                        )
                    }

                    else -> {
                        // Loading and empty states draw an empty Spacer, so the slot stays blank
                        // until the request ends.
                        Spacer(modifier = Modifier)
                    }
                }
            }
        )
    }
}

@Composable
fun HiPicturePlaceholder(
    modifier: Modifier,
    hiSide: HiSide,
    isBinaural: Boolean,
) {
    Image(
        painter = Icons.pairingHi,
        contentDescription = null,
        modifier = modifier.autoMirror(hiSide),
        alignment = if (isBinaural) Alignment.CenterEnd else Alignment.Center,
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
    )
}
