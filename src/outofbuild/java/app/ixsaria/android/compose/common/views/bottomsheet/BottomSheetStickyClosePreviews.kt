/*
 * Shows BottomSheetStickyClose in a design-time preview. The sheet is wrapped in AppTheme with the
 * DEFAULT surface type and given sample content and a dismiss callback that does nothing, so it
 * can be inspected without any screen or state around it.
 */
package app.ixsaria.android.compose.common.views.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme

@MultiplePreview
@Composable
private fun Preview() {
    // DEFAULT is the only surface type rendered here. To check another one, add a second preview
    // with a different AppThemeSurfaceType.
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        // ContentPreview() is called at this point and its result is handed over as the sheet's
        // content. Because onDismiss is an empty lambda, a close action in the preview triggers
        // nothing outside the sheet.
        BottomSheetStickyClose(content = ContentPreview(), onDismiss = {},)
    }
}
