/*
 * Builds a card describing one Hi: a header with a round side badge and the device name, the
 * device picture pinned to the top-end corner, a divider, then a column of label/value lines.
 * ProductInformationCard lays out the header and picture and hands the nullable inputs to
 * ProductInformation. ProductInformation turns each input into display text and passes it to
 * ProductInformationLine, which shows a fallback text wherever a value is null. The caller's
 * modifier is applied to the outer Card and is also passed on to the inner Column.
 */
package app.ixsaria.android.compose.ui.devices.productinformation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.isLeftSide
import app.ixsaria.android.compose.common.layouts.NonScaledLayout
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.HiPicture
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.body1Medium
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addProductInformationCardTestTag
import app.ixsaria.android.compose.ui.tags.addProductNameTestTag
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiSide

/**
 * Holds the fixed picture height, which is read when the HiPicture is laid out.
 */
private val sizes = object {
    val productInfoImageSize = 178.dp
}

@Composable
fun ProductInformationCard(
    hiPictureInformation: String?,
    rogerLicenseInformation: Int?,
    otaAppUpdateAvailability: Boolean?,
    modifier: Modifier = Modifier,
    hi: Hi
) {
    // Everything above the divider is inside a Box, so the header Row and the picture are stacked
    // over the same area rather than placed one after another.
    Card(
        CardStyle.Legacy(),
        modifier
            .padding(top = FenixSpaces.spacing16dp)
            .wrapContentHeight()
            .fillMaxWidth()
            .addProductInformationCardTestTag(hi.hiSide)
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The Row takes only 60% of the width, which keeps the badge and name out of most of
            // the right-hand area where the picture is aligned at TopEnd.
            Row(
                Modifier
                    .padding(start = FenixSpaces.spacing16dp, top = FenixSpaces.spacing16dp)
                    .fillMaxWidth(0.6f),
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                // A circle whose fill comes from the theme colour map under the key
                // "onSurfaceSecondary", with the side letter centred on it in white.
                Box(
                    modifier = Modifier
                        .size(FenixSpaces.containerHeight)
                        .background(LocalAppTheme.current.colors.get("onSurfaceSecondary"), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    NonScaledLayout {
                        Text(
                            style = MaterialTheme.typography.h3,
                            color = Color.White,
                            text = stringResource(
                                if (hi.hiSide == HiSide.LEFT) R.string.hi_side_left else R.string.hi_side_right
                            ),
                        )
                    }
                }
                // When the name is null, no Text is emitted and the badge stands alone in the row.
                hi.name?.let { name ->
                    Text(
                        modifier = Modifier
                            .padding(start = FenixSpaces.spacing16dp)
                            .addProductNameTestTag(hi.hiSide),
                        style = MaterialTheme.typography.h3,
                        text = name,
                    )
                }
            }

            // Keyed on hi, so the lambda is rebuilt only when a different Hi is passed. isLeftSide
            // is set to true only for HiSide.LEFT and to false for every other side.
            val semanticsFunction = remember(hi) {
                { semantics: SemanticsPropertyReceiver -> semantics.isLeftSide = hi.hiSide == HiSide.LEFT }
            }

            // The picture height is fixed at 178dp while its width wraps the content. isBinaural
            // is always false on this card.
            HiPicture(
                Modifier
                    .wrapContentWidth()
                    .height(sizes.productInfoImageSize)
                    .align(Alignment.TopEnd)
                    .semantics(
                        properties = semanticsFunction
                    ),
                pictureUrl = hiPictureInformation,
                hiSide = hi.hiSide,
                isBinaural = false
            )
        }
        Divider(
            modifier = Modifier.padding(
                horizontal = FenixSpaces.spacing16dp,
                vertical = FenixSpaces.spacing8dp
            )
        )
        // Receives the same modifier that was already applied to the Card above.
        ProductInformation(
            modifier = modifier,
            hi = hi,
            rogerLicenseInformation = rogerLicenseInformation,
            otaAppUpdateAvailability = otaAppUpdateAvailability
        )
    }
}

@Composable
private fun ProductInformation(
    modifier: Modifier,
    hi: Hi,
    rogerLicenseInformation: Int?,
    otaAppUpdateAvailability: Boolean?
) {
    Column(
        modifier
            .padding(horizontal = FenixSpaces.spacing16dp)
            .padding(bottom = FenixSpaces.spacing24dp)
            .fillMaxWidth(),
        Arrangement.Top,
        Alignment.Start
    ) {
        // stringResource always yields a string here, so the empty default is never shown on this
        // line.
        ProductInformationLine(
            stringResource(
                if (hi.hiSide == HiSide.LEFT) R.string.devices_left_label
                else R.string.devices_right_label
            ),
            String.empty(),
            R.string.productinformation_card_device_side
        )
        // A null serial number shows an empty value next to its label.
        ProductInformationLine(
            hi.serialNumber,
            String.empty(),
            R.string.productinformation_card_device_serialnumber
        )
        // A null firmware version shows "-".
        ProductInformationLine(
            hi.firmwareVersion, "-", R.string.productinformation_card_device_firmware_version
        )
        // The nullable flag maps to three texts: true means an update is available, false means
        // none is, and null means unknown. Because stringResource always returns text, the "-"
        // default is never reached on this line.
        ProductInformationLine(
            stringResource(
                when (otaAppUpdateAvailability) {
                    true -> R.string.productinformation_update_available
                    false -> R.string.productinformation_update_notavailable
                    null -> R.string.productinformation_update_unknown
                }
            ),
            "-",
            R.string.productinformation_card_device_firmware_status
        )
        // rogerLicenseInformation is treated as a string resource id. When it is null, the value
        // stays empty rather than showing a resolved string.
        ProductInformationLine(
            rogerLicenseInformation?.let { stringResource(it) },
            String.empty(),
            R.string.productinformation_card_device_rogerreceiver
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ProductInformationLine(text: String?, defaultText: String, prefixResId: Int) {
    // SpaceBetween puts the label at the start and the value at the end of the row. If the two
    // texts do not fit side by side, FlowRow moves the value onto the next line.
    FlowRow(
        Modifier
            .padding(top = FenixSpaces.spacing4dp)
            .fillMaxWidth(),
        Arrangement.SpaceBetween
    ) {
        Text(
            style = MaterialTheme.typography.body1,
            text = stringResource(prefixResId)
        )
        // End alignment keeps the value flush right even when it wraps over several lines.
        Text(
            style = MaterialTheme.typography.body1Medium,
            text = text ?: defaultText,
            textAlign = TextAlign.End
        )
    }
}
