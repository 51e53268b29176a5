/*
 * Renders a card for one HiSide's tap control: a header row with the side label and an arrow, a
 * tap-control image drawn for that side, and up to two optional text lines. The side decides both
 * the label text and the image's horizontal scale. The two nullable resource ids in
 * TapControlCardData decide which text lines appear. Most colours come from the content colours
 * the Card passes into its content lambda; the sensitivity text instead reads a named colour from
 * the current app theme.
 */
package app.ixsaria.android.compose.ui.devices.tapcontrol

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.resources.Strings
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.domain.models.HiSide

@Composable
fun TapControlCard(
    tapControlCardData: TapControlCardData,
    modifier: Modifier = Modifier
) {
    val sideText = Strings.sideText(tapControlCardData.hiSide)
    // A scale of 1f keeps the image as drawn, while -1f flips it horizontally, so cards for
    // different sides show mirrored images.
    val scaleX: Float = getScaleX(tapControlCardData.hiSide)
    Card(cardStyle = CardStyle.Legacy(), modifier = modifier) { cardContentColors ->
        Column(modifier = Modifier.padding(FenixSpaces.spacing16dp)) {
            // Full width lets the label sit at the start and the arrow at the end of the same row.
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = sideText.uppercase(),
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = cardContentColors.secondary
                    )
                )
                Image(
                    painter = Icons.arrowSmall,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd),
                    colorFilter = ColorFilter.tint(cardContentColors.secondary)
                )
            }
            // size() makes the image a square with sizes.imageHeight as its side, and scale()
            // mirrors the drawing around its centre without changing that layout size.
            Image(
                painter = Icons.tapControlHa,
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = FenixSpaces.spacing32dp)
                    .size(sizes.imageHeight)
                    .scale(scaleX = scaleX, scaleY = 1f)
                    .align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(cardContentColors.primary)
            )
            // This line is shown only when a double-tap option resource id is set; a null id
            // leaves it out.
            tapControlCardData.doubleTapOptionResId?.let {
                Text(
                    text = Strings.getString(it),
                    style = MaterialTheme.typography.body1,

                )
            }
            // The spacer and the sensitivity text appear together, and only when a sensitivity
            // resource id is set.
            tapControlCardData.tapSensitivityResId?.let {
                Spacer(modifier = Modifier
                    .height(FenixSpaces.spacing16dp)
                    .weight(weight = 1f))
                // This colour is looked up by name in the current theme rather than taken from the
                // card's content colours.
                val textColor = LocalAppTheme.current.colors.get("onAnySurfaceGrey")
                Text(
                    text = Strings.getString(it),
                    style = MaterialTheme.typography.body2.copy(color = textColor)
                )
            }
        }
    }
}

/**
 * Only HiSide.LEFT gives 1f; any other value, for example HiSide.RIGHT, gives -1f and so a
 * mirrored image.
 */
private fun getScaleX(hiSide: HiSide) = if (hiSide == HiSide.LEFT) 1f else -1f

/**
 * This anonymous object groups the file's fixed dimensions, and because it is private its members
 * are used only within this file.
 */
private val sizes = object {
    val imageHeight = 64.dp
}
