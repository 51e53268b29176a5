/*
 * Previews the location overview card across six mixes of its inputs. The left and right range
 * flags are each true or false. The location either has an address, has none, or is null. Where a
 * location is given, it is built with the same fixed coordinates and seenAt value, so only the
 * range flags and the address differ. Every preview passes a no-op onMoveToLocation callback, so
 * tapping does nothing.
 */
package app.ixsaria.android.compose.ui.devices.hifinder.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import app.ixsaria.android.compose.ui.devices.hifinder.HiLocationOverviewCard
import app.ixsaria.domain.models.deviceloaction.Address
import app.ixsaria.domain.models.deviceloaction.LocationInfo

@Preview
@Composable
fun HiLocationOverviewCardPreview1() {
    // Both sides are in range and the location includes an address.
    val exampleLocation = LocationInfo(
        latitude = 1.0,
        longitude = 2.0,
        seenAt = 3L,
        address = Address("some street name")
    )
    HiLocationOverviewCard(
        deviceInLeftRange = true,
        deviceInRightRange = true,
        locationInfo = exampleLocation,
        onMoveToLocation = {}
    )
}

@Preview
@Composable
fun HiLocationOverviewCardPreview2() {
    // The address argument is left out, so this LocationInfo uses the constructor's default for
    // it.
    val exampleLocation = LocationInfo(
        latitude = 1.0,
        longitude = 2.0,
        seenAt = 3L
    )
    HiLocationOverviewCard(
        deviceInLeftRange = false,
        deviceInRightRange = true,
        locationInfo = exampleLocation,
        onMoveToLocation = {}
    )
}

@Preview
@Composable
fun HiLocationOverviewCardPreview3() {
    // A null locationInfo with both sides in range shows how the card renders without any
    // location.
    HiLocationOverviewCard(
        deviceInLeftRange = true,
        deviceInRightRange = true,
        locationInfo = null,
        onMoveToLocation = {}
    )
}

@Preview
@Composable
fun HiLocationOverviewCardPreview4() {
    // Same location as the first preview, but only the left side is in range.
    val exampleLocation = LocationInfo(
        latitude = 1.0,
        longitude = 2.0,
        seenAt = 3L,
        address = Address("some street name")
    )
    HiLocationOverviewCard(
        deviceInLeftRange = true,
        deviceInRightRange = false,
        locationInfo = exampleLocation,
        onMoveToLocation = {}
    )
}

@Preview
@Composable
fun HiLocationOverviewCardPreview5() {
    // Neither side is in range, and the location has no address.
    val exampleLocation = LocationInfo(
        latitude = 1.0,
        longitude = 2.0,
        seenAt = 3L
    )
    HiLocationOverviewCard(
        deviceInLeftRange = false,
        deviceInRightRange = false,
        locationInfo = exampleLocation,
        onMoveToLocation = {}
    )
}

@Preview
@Composable
fun HiLocationOverviewCardPreview6() {
    // No side is in range and there is no location, which is the emptiest input the card gets
    // here.
    HiLocationOverviewCard(
        deviceInLeftRange = false,
        deviceInRightRange = false,
        locationInfo = null,
        onMoveToLocation = {}
    )
}
