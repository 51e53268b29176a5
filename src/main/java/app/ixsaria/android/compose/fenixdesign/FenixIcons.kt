/*
 * Exposes drawable icons as composable painter getters, so each one must be read inside
 * composition.
 */
package app.ixsaria.android.compose.fenixdesign

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ixsaria.android.R

object FenixIcons {
    val dropdownIndicator
        @Composable
        get() = painterResource(id = R.drawable.ic_dropdown_indicator)
}
