/*
 * Two private composables render HiPicturePlaceholder inside AppTheme with the default surface
 * type, both with HiSide.UNSELECTED, one with isBinaural false and one with isBinaural true. They
 * share the same modifier chain, with padding and height taken from dimension resources, so the
 * binaural flag is the only difference between them.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import app.ixsaria.android.R
import app.ixsaria.android.compose.common.isLeftSide
import app.ixsaria.android.compose.extensions.autoMirror
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.tags.addHiPicturePlaceholderViewTestTag
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.auth.paireddevices.HiPictureInformation
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent

@Composable
private fun HiPicturePlaceholderMonauralPreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    // Padding comes before height in the chain, so the padding wraps a box whose height is the
    // icon diameter. For a space of 8dp and a diameter of 48dp, the whole element is 64dp tall.
    HiPicturePlaceholder(
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen.space))
            .height(dimensionResource(id = R.dimen.listening_program_icon_diameter)),
        hiSide = HiSide.UNSELECTED,
        isBinaural = false
    )
}

@Composable
private fun HiPicturePlaceholderBinauralPreview() = AppTheme(AppThemeSurfaceType.DEFAULT) {
    // The setup matches the monaural variant, so any visual difference comes from isBinaural
    // alone.
    HiPicturePlaceholder(
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen.space))
            .height(dimensionResource(id = R.dimen.listening_program_icon_diameter)),
        hiSide = HiSide.UNSELECTED,
        isBinaural = true
    )
}
