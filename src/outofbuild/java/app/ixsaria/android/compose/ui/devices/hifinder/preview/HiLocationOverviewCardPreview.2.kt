/*
 * Renders HiLocationOverviewCard in six light and dark previews. Connected and disconnected
 * instruments (hiHasGatt true or false) are each shown with an address, without an address and
 * without a location, with the left and right sides alternating. Every preview wraps the card in
 * AppTheme with the SMOKED surface and passes Unit as the click event. Timestamps are taken from
 * the current clock at render time, so the last-located time stays relative. Address strings come
 * either from createAddressStrings with the composition's Context or from an empty list.
 */
package app.ixsaria.android.compose.ui.devices.hifinder.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewLightDark
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.hifinder.HiLocationHearingInstrumentType
import app.ixsaria.android.compose.ui.devices.hifinder.HiLocationOverviewCard
import app.ixsaria.android.compose.ui.devices.hifinder.createAddressStrings

@Composable
@PreviewLightDark
private fun LeftHiConnectedWithAddressPreview() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        // Read inside AppTheme so the address lambda below can build strings from the
        // composition's Context.
        val context = LocalContext.current
        // lastLocated is 75 minutes back: 75 * 1000 * 60 = 4,500,000 ms, an Int product widened
        // when subtracted from the Long clock, and locatedTimeIsToday is set true to match.
        HiLocationOverviewCard(
            clickEvent = Unit,
            hiHasGatt = true,
            hearingInstrumentSide = HiLocationHearingInstrumentType.Left,
            lastLocated = System.currentTimeMillis() - (75 * 1000 * 60),
            locatedTimeIsToday = true,
            hasLocation = true,
            activeStartAddresses = { it.createAddressStrings(context) }
        )
    }
}

@Composable
@PreviewLightDark
private fun RightHiConnectedWithoutAddressPreview() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        // 5 * 24 * 1000 * 60 * 60 = 432,000,000 ms, five days back and still under Int.MAX_VALUE,
        // so the Int product does not overflow; hence locatedTimeIsToday is false.
        HiLocationOverviewCard(
            clickEvent = Unit,
            hiHasGatt = true,
            hearingInstrumentSide = HiLocationHearingInstrumentType.Right,
            lastLocated = System.currentTimeMillis() - (5 * 24 * 1000 * 60 * 60),
            locatedTimeIsToday = false,
            hasLocation = true,
            activeStartAddresses = { emptyList() }
        )
    }
}

@Composable
@PreviewLightDark
private fun LeftHiConnectedWithoutLocationPreview() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        val context = LocalContext.current
        // hasLocation is false and lastLocated and locatedTimeIsToday are omitted, so the card's
        // own defaults for them apply.
        HiLocationOverviewCard(
            clickEvent = Unit,
            hiHasGatt = true,
            hearingInstrumentSide = HiLocationHearingInstrumentType.Left,
            hasLocation = false,
            activeStartAddresses = { it.createAddressStrings(context) }
        )
    }
}

/**
 * Same inputs as the left connected-with-address preview except hiHasGatt, isolating the
 * disconnected rendering.
 */
@Composable
@PreviewLightDark
private fun LeftHiDisconnectedWithAddressPreview() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        val context = LocalContext.current
        HiLocationOverviewCard(
            clickEvent = Unit,
            hiHasGatt = false,
            hearingInstrumentSide = HiLocationHearingInstrumentType.Left,
            lastLocated = System.currentTimeMillis() - (75 * 1000 * 60),
            locatedTimeIsToday = true,
            hasLocation = true,
            activeStartAddresses = { it.createAddressStrings(context) }
        )
    }
}

@Composable
@PreviewLightDark
private fun RightHiDisconnectedWithoutAddressPreview() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        // Mirrors the right connected preview with hiHasGatt false; the empty list shows the
        // no-address state.
        HiLocationOverviewCard(
            clickEvent = Unit,
            hiHasGatt = false,
            hearingInstrumentSide = HiLocationHearingInstrumentType.Right,
            lastLocated = System.currentTimeMillis() - (5 * 24 * 1000 * 60 * 60),
            locatedTimeIsToday = false,
            hasLocation = true,
            activeStartAddresses = { emptyList() }
        )
    }
}

@Composable
@PreviewLightDark
private fun RightHiDisconnectedWithoutLocationPreview() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        // Disconnected counterpart of the no-location case, again relying on the card's defaults
        // for the time fields.
        HiLocationOverviewCard(
            clickEvent = Unit,
            hiHasGatt = false,
            hearingInstrumentSide = HiLocationHearingInstrumentType.Right,
            hasLocation = false,
            activeStartAddresses = { emptyList() }
        )
    }
}
