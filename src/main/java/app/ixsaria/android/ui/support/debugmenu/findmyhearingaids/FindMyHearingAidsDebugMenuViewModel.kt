/*
 * Backs a debug screen for the hearing-aid finder: it exposes the mocking and whitelist flags as
 * flows, a location history list for the side chosen by a tab, and editable coordinate text for
 * each side. On creation it reads the current locations once to fill in the four coordinate
 * strings. When the user edits one of them, updateCoordinate builds a mocked location from both
 * strings of that side and forces it. Flag changes and mocked-location writes are launched in
 * viewModelScope on ioDispatcher.
 */
package app.ixsaria.android.ui.support.debugmenu.findmyhearingaids

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.extensions.toDecimalNotationString
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.debug.MockedDeviceLocation
import app.ixsaria.domain.models.deviceloaction.LocationInfo
import app.ixsaria.domain.usecases.debugmenu.findmyhearingaids.ChangeIsHiFinderWhitelistDeactivatedUseCase
import app.ixsaria.domain.usecases.debugmenu.findmyhearingaids.ChangeMockingStateOfHisLocationForDebugUseCase
import app.ixsaria.domain.usecases.debugmenu.findmyhearingaids.ForceMockedDeviceLocationForDebugUseCase
import app.ixsaria.domain.usecases.debugmenu.findmyhearingaids.IsHiFinderWhitelistDeactivatedUseCase
import app.ixsaria.domain.usecases.debugmenu.findmyhearingaids.IsMockingHisLocationForDebugEnabledUseCase
import app.ixsaria.domain.usecases.location.GetHisLocationUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import app.ixsaria.domain.usecases.support.debugmenu.GetAllHiLocationHistoryUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FindMyHearingAidsDebugMenuViewModel @Inject constructor(
    isMockingHisLocationForDebugEnabledUseCase: IsMockingHisLocationForDebugEnabledUseCase,
    isHiFinderWhitelistDeactivatedUseCase: IsHiFinderWhitelistDeactivatedUseCase,
    private val changeMockingStateOfHisLocationForDebugUseCase: ChangeMockingStateOfHisLocationForDebugUseCase,
    private val changeIsHiFinderWhitelistDeactivatedUseCase: ChangeIsHiFinderWhitelistDeactivatedUseCase,
    getHisLocationUseCase: GetHisLocationUseCase,
    getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    private val forceMockedDeviceLocationForDebugUseCase: ForceMockedDeviceLocationForDebugUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    getAllHiLocationHistoryUseCase: GetAllHiLocationHistoryUseCase,
) : ViewModel() {

    /**
     * Holds a HiSide ordinal and starts at the LEFT tab. Callers must pass a valid ordinal to
     * switchTo, because debugHiLocationItemsFlow indexes HiSide.entries with it and an
     * out-of-range value throws when the flow is collected.
     */
    val filterTabFlow = MutableStateFlow(HiSide.LEFT.ordinal)

    val isMockingHisLocationEnabledFlow = isMockingHisLocationForDebugEnabledUseCase()
    val isHiFinderWhitelistDeactivatedFlow = isHiFinderWhitelistDeactivatedUseCase()

    /**
     * flatMapLatest cancels the previous side's history subscription whenever the tab changes, so
     * only the selected side's entries reach the list.
     */
    val debugHiLocationItemsFlow = filterTabFlow.flatMapLatest { index ->
        getAllHiLocationHistoryUseCase(HiSide.entries[index])
    }.map { locations ->
        locations.map { it.toHiLocationInfo() }
    }

    /**
     * These start as null and stay null for a side with no known location. Only init and
     * updateCoordinate write them, and they keep the raw user text rather than a parsed number.
     */
    var leftHiLatitude: String? by mutableStateOf(null)
        private set
    var leftHiLongitude: String? by mutableStateOf(null)
        private set
    var rightHiLatitude: String? by mutableStateOf(null)
        private set
    var rightHiLongitude: String? by mutableStateOf(null)
        private set

    init {
        viewModelScope.launch(ioDispatcher) {
            // first() takes a single snapshot, so later location updates do not refresh these
            // fields.
            val hiLocations = getHisLocationUseCase().first()
            leftHiLatitude = hiLocations[HiSide.LEFT]?.latitude?.toDecimalNotationString()
            leftHiLongitude = hiLocations[HiSide.LEFT]?.longitude?.toDecimalNotationString()
            rightHiLatitude = hiLocations[HiSide.RIGHT]?.latitude?.toDecimalNotationString()
            rightHiLongitude = hiLocations[HiSide.RIGHT]?.longitude?.toDecimalNotationString()
        }
    }

    /**
     * Produces a map from each paired side to the mocking flag. Editing is enabled per side only
     * while mocking is on, and sides that are not paired are absent from the map.
     */
    val locationChangingEnabledFlow = getPairedHiGroupUseCase().combine(
        isMockingHisLocationForDebugEnabledUseCase()
    ) { group, isMockingLocationEnabled ->
        group.pairedHis.associate { it.hiSide to isMockingLocationEnabled }
    }

    fun switchTo(index: Int) {
        filterTabFlow.value = index
    }

    fun changeMockingStateOfHisLocation(shouldBeMocked: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            changeMockingStateOfHisLocationForDebugUseCase(shouldBeMocked)
        }
    }

    fun changeIsHiFinderWhitelistDeactivated(isDeactivated: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            changeIsHiFinderWhitelistDeactivatedUseCase(isDeactivated)
        }
    }

    /**
     * The raw text is stored first, and then both strings of that side are parsed, so the pushed
     * location always pairs the new value with the other coordinate's current text. For example,
     * with left latitude "47.5" and longitude null, the forced location is (LEFT, 47.5, 0.0).
     * mockedLocation is built before the launch, so the coroutine sends exactly these values.
     */
    fun updateCoordinate(side: HiSide, isLatitude: Boolean, coordinate: String) {
        val mockedLocation =
                when (side) {
                    HiSide.LEFT -> {
                        if (isLatitude) leftHiLatitude = coordinate else leftHiLongitude =
                            coordinate
                        MockedDeviceLocation(
                            side,
                            leftHiLatitude.toDoubleOrZero(),
                            leftHiLongitude.toDoubleOrZero()
                        )
                    }
                    HiSide.RIGHT -> {
                        if (isLatitude) rightHiLatitude = coordinate else rightHiLongitude =
                            coordinate
                        MockedDeviceLocation(
                            side,
                            rightHiLatitude.toDoubleOrZero(),
                            rightHiLongitude.toDoubleOrZero()
                        )
                    }
                }
        viewModelScope.launch(ioDispatcher) {
            forceMockedDeviceLocationForDebugUseCase(mockedLocation)
        }
    }

    /**
     * Both null and unparsable text, such as "abc", become 0.0 instead of failing.
     */
    private fun String?.toDoubleOrZero(): Double {
        return this?.toDoubleOrNull() ?: 0.0
    }

    private fun LocationInfo.toMockedDeviceLocation(hiSide: HiSide) =
        MockedDeviceLocation(hiSide, latitude, longitude)

    /**
     * Turns one history entry into display strings. The timestamp is read as epoch milliseconds,
     * and a new formatter is created for each entry using the default locale.
     */
    private fun LocationInfo.toHiLocationInfo(): HiLocationInfo {
        return HiLocationInfo(
            latitude = latitude.toDecimalNotationString(),
            longitude = longitude.toDecimalNotationString(),
            latLongDms = toLatLng().toDMS(),
            timestamp = SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).format(Date(timestamp))
        )
    }

    companion object {
        /**
         * Gives day and month without a year, followed by time down to milliseconds, with a colon
         * before the milliseconds.
         */
        private const val DATE_TIME_FORMAT = "dd-MM HH:mm:ss:SSS"
    }
}
