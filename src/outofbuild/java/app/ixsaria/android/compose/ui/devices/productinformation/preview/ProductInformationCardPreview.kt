/*
 * Previews ProductInformationCard once for each of the shared leftHi and rightHi samples, with
 * both previews going through one helper that applies the SMOKED AppTheme and fixed card inputs.
 */
package app.ixsaria.android.compose.ui.devices.productinformation.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.common.leftHi
import app.ixsaria.android.compose.common.rightHi
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.productinformation.ProductInformationCard
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.models.Hi

/**
 * Renders the card for the left-side sample.
 */
@MultiplePreview
@Composable
private fun ProductInformationCardLeftHi() {
    ProductInformationCardPreview(leftHi)
}

/**
 * Renders the card for the right-side sample.
 */
@MultiplePreview
@Composable
private fun ProductInformationCardRightHi() {
    ProductInformationCardPreview(rightHi)
}

/**
 * Kept shared so the two previews differ only in the Hi passed in.
 */
@Composable
private fun ProductInformationCardPreview(hi: Hi) {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
        // Passes an empty string from String.empty(), a license string resource and true
        // positionally; only hi is named.
        ProductInformationCard(
            String.empty(),
            R.string.productinformation_rogerlicense_adultandschool,
            true,
            hi = hi,
        )
    }
}
