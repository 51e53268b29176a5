package app.ixsaria.android.ui.support.fdainformation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.CloseButton
import app.ixsaria.android.compose.common.views.bottomsheet.DynamicBottomSheet
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.commonscreens.AssetWebView

/**
 * The fda information bottom sheet which lists the information provided by ixsaria regarding the fda regulation
 *
 * @param onDismiss to close the bottom sheet, on touch outside of the contents or on swipe
 * @param externalLinkHandler to propagate the click events to external website links
 */
@Composable
fun FdaInformationBottomSheet(
    onDismiss: () -> Unit,
    externalLinkHandler: (linkUrl: String) -> Unit
) {
    // The close button gets the onClose lambda that DynamicBottomSheet supplies, not the caller's
    // onDismiss directly.
    DynamicBottomSheet(
        onDismiss = onDismiss
    ) { onClose ->
        FdaInformationBottomSheetContent(
            onDismiss = onClose,
            externalLinkHandler = externalLinkHandler
        )
    }
}

@Composable
private fun FdaInformationBottomSheetContent(
    onDismiss: () -> Unit,
    externalLinkHandler: (linkUrl: String) -> Unit
) {
    // The surface colour is looked up by its "surfaceContainer" key in the theme colour map.
    Column(
        Modifier
            .fillMaxWidth()
            .background(LocalAppTheme.current.colors["surfaceContainer"]),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This sits outside the fixed-height scrolling column, so it stays put while the title and
        // page scroll.
        CloseButton(
            modifier = Modifier
                .align(Alignment.End)
                .padding(
                    top = FenixSpaces.spacing20dp,
                    end = FenixSpaces.spacing12dp
                ),
            onClick = onDismiss
        )
        // Fixed height; the title and web view scroll inside it
        Column(
            modifier = Modifier
                .height(height = sizes.bottomSheetHeight)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // UI tests find the title by the tag "fda_information_bs_title", so renaming the tag
            // breaks them.
            Text(
                text = stringResource(R.string.fda_information_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .testTag(tag = "fda_information_bs_title"),
                style = MaterialTheme.typography.h2,
                textAlign = TextAlign.Center
            )
            // The page is loaded from the bundled asset fda_information.html, and link taps are
            // passed on through externalLinkHandler.
            AssetWebView(
                fileName = "fda_information.html",
                externalLinkHandler = externalLinkHandler
            )
        }
    }
}

// region sizing
private val sizes = object {
    // This covers only the scrolling area. The whole sheet is taller by the close button and its
    // 20dp top padding.
    val bottomSheetHeight: Dp = 600.dp
}
// endregion sizing
