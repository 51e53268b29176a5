/*
 * Draws a tappable row for one side (left or right) that shows an icon with a connection badge, a
 * side label with a location description, and a trailing arrow. A ConstraintLayout places the
 * three parts: the icon is centred on the text column, and the text fills the space between the
 * icon and the arrow. Both the click handler and the arrow depend on a non-null locationInfo, so a
 * row with no location does nothing when tapped and shows no arrow. The description text changes
 * with connection state and with how much location data exists.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addImageViewTestTag
import app.ixsaria.domain.models.deviceloaction.LocationInfo

@Composable fun HiLocationOverviewCard(
    isLeft: Boolean,
    isConnected: Boolean,
    locationInfo: LocationInfo?,
    onCardClick: () -> Unit,
) {
    ConstraintLayout(
        Modifier
            .padding(top = Dimens.contentSpacingMediumLarge, bottom = Dimens.contentSpacingMediumLarge)
            .fillMaxWidth()
            .clickable(enabled = locationInfo != null) { onCardClick() }
    ) {
        // HiDescription links to arrowRef before the arrow is constrained below; ConstraintLayout
        // resolves all references together, so the order of the calls does not matter.
        val (iconRef, textColumnRef, arrowRef) = createRefs()
        HiIconBox(
            Modifier.constrainAs(iconRef) {
                // The icon is centred on the text column rather than on the parent, so it stays
                // level with the label and description however many lines they wrap to.
                top.linkTo(textColumnRef.top)
                bottom.linkTo(textColumnRef.bottom)
                start.linkTo(parent.start)
            },
            isLeft = isLeft,
            isConnected = isConnected,
        )
        // HiDescription is an extension on ConstraintLayoutScope so it can call constrainAs with
        // the references passed in.
        HiDescription(textColumnRef, iconRef, arrowRef, isLeft, isConnected, locationInfo)
        Image(
            Icons.arrowSmall,
            contentDescription = null,
            modifier = Modifier.constrainAs(arrowRef) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // Gone removes the arrow from the layout, but the text column's end stays linked
                // to its start; goneMargin below handles that case.
                visibility = if (locationInfo == null) Visibility.Gone else Visibility.Visible
            }.addImageViewTestTag("arrow"),
        )
    }
}

@Composable private fun ConstraintLayoutScope.HiDescription(
    contentRef: ConstrainedLayoutReference,
    iconRef: ConstrainedLayoutReference,
    arrowRef: ConstrainedLayoutReference,
    isLeft: Boolean,
    isConnected: Boolean,
    info: LocationInfo?,
) {
    val contentSpacingMediumSmall = Dimens.contentSpacingMediumSmall
    Column(
        Modifier.constrainAs(contentRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(iconRef.end, margin = contentSpacingMediumSmall)
            // margin and goneMargin are equal, so the gap at the text's end is the same whether
            // the arrow is visible or gone.
            end.linkTo(
                anchor = arrowRef.start,
                margin = contentSpacingMediumSmall,
                goneMargin = contentSpacingMediumSmall,
            )
            // fillToConstraints makes the column exactly as wide as the space between the icon and
            // the arrow, so long addresses wrap instead of overflowing.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(sideString(isLeft), style = MaterialTheme.typography.h3)
        // Only a side that has no location info and is not connected gets the never-connected
        // message alone, with no timestamp prefix.
        val description: String = if (info == null && !isConnected) {
            stringResource(R.string.findmyhearingaids_location_for_never_connected_hi)
        } else {
            val prefix = timestampString(isConnected)
            // Fallback order when disconnected: the formatted address, then the coordinates in DMS
            // form, then the never-connected message. When connected, the with-user text is used
            // even if info exists.
            val location =
                if (isConnected) stringResource(R.string.findmyhearingaids_location_with_user)
                else info?.address?.formattedAddress ?: info?.toLatLng()?.toDMS()
                    ?: stringResource(R.string.findmyhearingaids_location_for_never_connected_hi)

            // An address stays on one line with the prefix; a disconnected side without an address
            // puts the location on a second line. For example, info with coordinates but no
            // address while disconnected gives "prefix\nDMS".
            when {
                info?.address != null -> "$prefix $location"
                !isConnected -> "$prefix\n$location"
                else -> "$prefix $location"
            }
        }
        Text(
            description,
            Modifier.padding(top = Dimens.contentSpacingSmallest),
            style = MaterialTheme.typography.body2.copy(
                color = LocalAppTheme.current.colors["onAnySurfaceGrey"]
            ),
        )
    }
}

@Composable fun sideString(isLeft: Boolean) = stringResource(
    if (isLeft) R.string.anydevice_leftside_description else R.string.anydevice_rightside_description
)

/**
 * Picks the prefix text by connection state; it is shown before the location.
 */
@Composable fun timestampString(isConnected: Boolean) = stringResource(
    if (isConnected) R.string.findmyhearingaids_location_for_connected_hi
    else R.string.findmyhearingaids_location_for_disconnected_hi
)

/**
 * Fixed dimensions for HiIconBox, grouped in one anonymous object.
 */
@Suppress("PrivatePropertyName", "VariableNaming") private val sizes = object {
    val iconHiSize = 48.dp
    val iconHiPadding = 6.dp
    val iconStatusSize = 16.dp
    val iconStatusPadding = 2.dp
}

@Composable private fun HiIconBox(
    modifier: Modifier = Modifier,
    isLeft: Boolean = false,
    isConnected: Boolean = false,
) {
    // The minimum width keeps the box at least one icon wide. Because the status badge is aligned
    // TopEnd, it overlaps the corner of the main icon.
    Box(
        modifier = modifier.defaultMinSize(minWidth = sizes.iconHiSize),
        contentAlignment = Alignment.TopStart, // Alignment for the overlapping icons
    ) {
        // Main hi icon in background
        Card(CardStyle.Legacy(), Modifier.align(Alignment.Center).clip(CircleShape)) {
            Image(
                painter = if (isLeft) Illustrations.hiFinderLeftHi else Illustrations.hiFinderRightHi,
                contentDescription = null,
                modifier = Modifier.padding(sizes.iconHiPadding).size(sizes.iconHiSize),
            )
        }

        // Nested status icon in corner
        Image(
            painter = if (isConnected) Icons.checkmarkFilled else Icons.disconnected,
            contentDescription = null,
            modifier = Modifier.padding(sizes.iconStatusPadding)
                .clip(CircleShape)
                .size(sizes.iconStatusSize).align(Alignment.TopEnd),
        )
    }
}
