/*
 * Renders the discovery screen inside the default app theme in four Compose previews, each handing
 * it a different list of discovered groups. The discoveredHiGroup function builds each group by
 * creating an empty DiscoveredHiGroup and feeding it devices through tryAddDevice. The leftHi and
 * rightHi functions supply left and right devices that share groupedId 1 when binaural. Every
 * preview passes a null admin and no-op callbacks, so nothing on screen can trigger app logic.
 */
package app.ixsaria.android.compose.ui.pairing.discovery.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.pairing.discovery.DiscoverScreen
import app.ixsaria.android.ui.pairing.discovery.DiscoveredGroup
import app.ixsaria.data.utils.DiscoveredDeviceCompatibilityRules
import app.ixsaria.domain.models.CrosType
import app.ixsaria.domain.models.DiscoveredHi
import app.ixsaria.domain.models.DiscoveredHiGroup
import app.ixsaria.domain.models.HiDistributor
import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiType

/**
 * Shows three groups: the left device alone, the left and right pair, and the pair again with the
 * current time as the last button press and the left device not streaming. Only the first group
 * passes true as the second DiscoveredGroup argument.
 */
@MultiplePreview
@Composable
private fun DetectedMultipleGroupPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        DiscoverScreen(
            onSkipClick = {},
            discoveredGroup = listOf(
                DiscoveredGroup(discoveredHiGroup(true, 0, leftHi(), null), true),
                DiscoveredGroup(discoveredHiGroup(true, 0, leftHi(), rightHi()), false),
                DiscoveredGroup(
                    discoveredHiGroup(
                        isBinaural = true,
                        lastHiButtonPressed = System.currentTimeMillis(),
                        leftHi().copy(isStreaming = false),
                        rightHi()
                    ), false
                )
            ),
            admin = null,
            onEnablePairingMode = {},
        )
    }
}

@MultiplePreview
@Composable
private fun DetectedSinglePreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        DiscoverScreen(
            onSkipClick = {},
            discoveredGroup = listOf(
                DiscoveredGroup(discoveredHiGroup(true, 0, leftHi(), null), false)
            ),
            admin = null,
            onEnablePairingMode = {},
        )
    }
}


/**
 * Both groups are non-binaural, so the group and its device get a null groupedId. The second group
 * differs only in its left device not streaming.
 */
@MultiplePreview
@Composable
private fun DetectedMonauralPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        DiscoverScreen(
            onSkipClick = {},
            discoveredGroup = listOf(
                DiscoveredGroup(discoveredHiGroup(false, 0, leftHi(false), null), false),
                DiscoveredGroup(
                    discoveredHiGroup(
                        isBinaural = false,
                        lastHiButtonPressed = 0,
                        leftHi(false).copy(isStreaming = false),
                        null
                    ), false
                )
            ),
            admin = null,
            onEnablePairingMode = {},
        )
    }
}

@MultiplePreview
@Composable
private fun SearchingPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        // An empty discoveredGroup list shows the screen with no groups at all.
        DiscoverScreen(
            onSkipClick = {},
            discoveredGroup = listOf(),
            admin = null,
            onEnablePairingMode = {},
        )
    }
}

/**
 * The group's groupedId is 1 when isBinaural is true and null otherwise, matching the groupedId
 * that leftHi and rightHi give for the same flag.
 */
fun discoveredHiGroup(
    isBinaural: Boolean,
    lastHiButtonPressed: Long?,
    hi1: DiscoveredHi?,
    hi2: DiscoveredHi?
): DiscoveredHiGroup {
    return DiscoveredHiGroup(
        groupedId = if (isBinaural) 1 else null,
        pairing = false,
        compatibilityRules = DiscoveredDeviceCompatibilityRules()
    ).apply {
        // Devices are offered in order, hi1 then hi2, and a null argument is skipped, so passing
        // only one device builds a one-sided group.
        hi1?.also { tryAddDevice(it) }
        hi2?.also { tryAddDevice(it) }
        // A null timestamp is stored as 0. The previews pass either 0 or
        // System.currentTimeMillis().
        this.lastHiButtonPressed = lastHiButtonPressed ?: 0
    }

}

/**
 * With isBinaural false, groupedId is null, matching a non-binaural group from
 * discoveredHiGroup(false, ...). The hiId and serialNumber fields hold the same value.
 */
private fun leftHi(isBinaural: Boolean = true): DiscoveredHi {
    return DiscoveredHi(
        hiId = "fakeHiId1",
        serialNumber = "fakeHiId1",
        groupedId = if (isBinaural) 1 else null,
        hiName = "Left Hi Name",
        side = HiSide.LEFT,
        pairingStatus = false,
        isStreaming = true,
        firmwareVersion = "1.0.0",
        hiType = HiType._067_1240,
        handle = HiPrivateLabel.COSTCO,
        distributor = HiDistributor.COSTCO,
        supportsAirStreaming = true,
        crosType = CrosType.NO_CROS
    )
}

/**
 * Mirrors leftHi with side RIGHT and its own id, so a left and right pair has distinct device ids
 * but the same groupedId.
 */
private fun rightHi(isBinaural: Boolean = true): DiscoveredHi {
    return DiscoveredHi(
        hiId = "fakeHiId2",
        serialNumber = "fakeHiId2",
        groupedId = if (isBinaural) 1 else null,
        hiName = "Right Hi Name",
        side = HiSide.RIGHT,
        pairingStatus = false,
        isStreaming = true,
        firmwareVersion = "1.0.0",
        hiType = HiType._067_1240,
        handle = HiPrivateLabel.COSTCO,
        distributor = HiDistributor.COSTCO,
        supportsAirStreaming = true,
        crosType = CrosType.NO_CROS
    )
}
