/*
 * Builds sample data for HiLocationBottomSheetContent and renders it inside AppTheme with the
 * DEFAULT surface type. The first composable shows one sheet with a left and a right
 * MapHiInformation and no side selected. The second stacks seven sheets in a Column with the right
 * side selected and leftHiInformation null, varying only the right device's data and the
 * RssiValue. Each function keeps its own selected-side MutableState and one half-expanded sheet
 * state, and passes both to every sheet it renders.
 */
package app.ixsaria.android.compose.ui.devices.hifinder.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.hifinder.BottomSheetState
import app.ixsaria.android.compose.ui.devices.hifinder.HiLocationBottomSheetContent
import app.ixsaria.android.compose.ui.devices.hifinder.rememberHalfExpandableBottomSheetState
import app.ixsaria.android.ui.devices.hifinder.map.models.MapHiInformation
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.RssiValue
import app.ixsaria.domain.models.deviceloaction.Address
import app.ixsaria.domain.models.deviceloaction.LocationInfo

/**
 * Shows both sides at once: the left entry has no location and the tracking flag set to false, and
 * the right entry has coordinates and the flag set to true.
 */
@Composable
fun HiLocationBottomSheetContentOverviewPreview() {
    // The state starts as null, so no side is selected. It is created outside AppTheme, so the
    // same MutableState object goes to the content on every recomposition.
    val selectedSide = remember { mutableStateOf<HiSide?>(null) }
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        // The sheet state starts as BottomSheetState.HalfExpanded. It is remembered, so
        // recompositions reuse the same state object and do not start over from this value.
        val state = rememberHalfExpandableBottomSheetState(BottomSheetState.HalfExpanded)
        // The left entry pairs a null locationInfo with the tracking flag set to false.
        val hiLocationWithoutConnectionInfo = MapHiInformation(
            locationInfo = null,
            leftHiLocationTrackingService = false
        )
        // The fixed values 1.0, 2.0 and timestamp 3 make the output the same on every render.
        val hiLocationWithGlassInfo = MapHiInformation(
            locationInfo = LocationInfo(
                latitude = 1.0,
                longitude = 2.0,
                timestamp = 3
            ),
            leftHiLocationTrackingService = true
        )
        // The trailing lambda is empty, so any callback from the content does nothing here.
        HiLocationBottomSheetContent(
            sheetState = state,
            leftHiInformation = hiLocationWithoutConnectionInfo,
            rightHiInformation = hiLocationWithGlassInfo,
            selectedSide = selectedSide,
            rssiValueOfSelectedHi = null,
        ) { }
    }
}

/**
 * Seven sheets: five differ only in RssiValue from POOR to EXCELLENT, with the same fixed
 * location. Then come NO_SIGNAL with a null location, and a null RssiValue with an address.
 */
@Composable
fun HiLocationBottomSheetContentDetailsDarkPreview() {
    // mutableStateOf(HiSide.RIGHT) gives a MutableState of HiSide, not HiSide?. It is shared by
    // all seven sheets, so if the content writes to it, every sheet sees the new value.
    val selectedSide = remember { mutableStateOf(HiSide.RIGHT) }
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        val state = rememberHalfExpandableBottomSheetState(BottomSheetState.HalfExpanded)
        // Places the sheets top to bottom, aligned to the start edge, so they can be compared side
        // by side in one render.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // In this and the next four calls, only rssiValueOfSelectedHi changes, so any
            // difference in output comes from the signal value alone.
            HiLocationBottomSheetContent(
                sheetState = state,
                leftHiInformation = null,
                rightHiInformation = MapHiInformation(
                    locationInfo = LocationInfo(
                        latitude = 1.0,
                        longitude = 2.0,
                        timestamp = 3
                    ),
                    leftHiLocationTrackingService = true
                ),
                selectedSide = selectedSide,
                rssiValueOfSelectedHi = RssiValue.POOR
            ) { }
            HiLocationBottomSheetContent(
                sheetState = state,
                leftHiInformation = null,
                rightHiInformation = MapHiInformation(
                    locationInfo = LocationInfo(
                        latitude = 1.0,
                        longitude = 2.0,
                        timestamp = 3
                    ),
                    leftHiLocationTrackingService = true
                ),
                selectedSide = selectedSide,
                rssiValueOfSelectedHi = RssiValue.FAIR
            ) { }
            HiLocationBottomSheetContent(
                sheetState = state,
                leftHiInformation = null,
                rightHiInformation = MapHiInformation(
                    locationInfo = LocationInfo(
                        latitude = 1.0,
                        longitude = 2.0,
                        timestamp = 3
                    ),
                    leftHiLocationTrackingService = true
                ),
                selectedSide = selectedSide,
                rssiValueOfSelectedHi = RssiValue.GOOD
            ) { }
            HiLocationBottomSheetContent(
                sheetState = state,
                leftHiInformation = null,
                rightHiInformation = MapHiInformation(
                    locationInfo = LocationInfo(
                        latitude = 1.0,
                        longitude = 2.0,
                        timestamp = 3
                    ),
                    leftHiLocationTrackingService = true
                ),
                selectedSide = selectedSide,
                rssiValueOfSelectedHi = RssiValue.VERY_GOOD
            ) { }
            HiLocationBottomSheetContent(
                sheetState = state,
                leftHiInformation = null,
                rightHiInformation = MapHiInformation(
                    locationInfo = LocationInfo(
                        latitude = 1.0,
                        longitude = 2.0,
                        timestamp = 3
                    ),
                    leftHiLocationTrackingService = true
                ),
                selectedSide = selectedSide,
                rssiValueOfSelectedHi = RssiValue.EXCELLENT
            ) { }
            // Pairs NO_SIGNAL with a null locationInfo and the tracking flag set to false.
            HiLocationBottomSheetContent(
                sheetState = state,
                leftHiInformation = null,
                rightHiInformation = MapHiInformation(
                    locationInfo = null,
                    leftHiLocationTrackingService = false
                ),
                selectedSide = selectedSide,
                rssiValueOfSelectedHi = RssiValue.NO_SIGNAL
            ) { }
            // The timestamp comes from System.currentTimeMillis(), so this sheet's output can
            // differ from render to render. The location is passed as the result of withAddress
            // with an Address, and rssiValueOfSelectedHi is null.
            HiLocationBottomSheetContent(
                sheetState = state,
                leftHiInformation = null,
                rightHiInformation = MapHiInformation(
                    locationInfo = LocationInfo(
                        latitude = 1.0,
                        longitude = 2.0,
                        timestamp = System.currentTimeMillis()
                    ).withAddress(Address(name = "some street name")),
                    leftHiLocationTrackingService = false
                ),
                selectedSide = selectedSide,
                rssiValueOfSelectedHi = null
            ) { }
        }
    }
}
