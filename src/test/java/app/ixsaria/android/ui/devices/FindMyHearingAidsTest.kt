/*
 * Builds FindMyHearingAidsViewModel from real use cases over fakes. In the fakes, both sides have
 * stored places, the left side is connected and the right is disconnected, find my hearing aids is
 * enabled, the app is in the foreground, and address lookups return one fixed address. The first
 * test waits for each side's map information after the map is marked ready. The second turns the
 * feature off and checks the stored preference and the stored places. The tests share no state
 * because JUnit creates a new instance for each test method.
 */
package app.ixsaria.android.ui.devices

import app.ixsaria.android.ui.devices.hifinder.FindMyHearingAidsViewModel
import app.ixsaria.android.ui.devices.hifinder.map.models.MapHiInformation
import app.ixsaria.domain.FakePreference
import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.componentmanager.HiComponentManager
import app.ixsaria.domain.fake
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.CrosType
import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiDistributor
import app.ixsaria.domain.models.HiMainBrand
import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.HiType
import app.ixsaria.domain.models.PairedHiGroup
import app.ixsaria.domain.models.RssiValue
import app.ixsaria.domain.models.deviceloaction.Address
import app.ixsaria.domain.models.deviceloaction.LocationInfo
import app.ixsaria.domain.repositories.AddressRepository
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.repositories.HiLocationInfoRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.repositories.LocationTrackingRepository
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.RssiRepository
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundFlowUseCase
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetRemoteControlDeviceStatesUseCase
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.componentManager.GetComponentSupposedToRunUseCase
import app.ixsaria.domain.usecases.hifinder.ChangeFindMyHearingAidsStateUseCase
import app.ixsaria.domain.usecases.hifinder.GetLatLngToAddressMapForDisconnectedHisUseCase
import app.ixsaria.domain.usecases.hifinder.GetSideToAddressMapForDisconnectedHiUseCase
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
import app.ixsaria.domain.usecases.location.GetDeviceCurrentLocationUseCase
import app.ixsaria.domain.usecases.location.GetHisLocationUseCase
import app.ixsaria.domain.usecases.location.RemoveStoredHisLocationUseCase
import app.ixsaria.domain.usecases.location.SaveLocationForConnectedHisUseCase
import app.ixsaria.domain.usecases.location.SubscribeToLocationUpdatesUseCase
import app.ixsaria.domain.usecases.location.TrackLocationStateUseCase
import app.ixsaria.domain.usecases.location.UnsubscribeFromLocationUpdatesUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import app.ixsaria.domain.usecases.rssi.GetRssiValueUseCase
import app.ixsaria.domain.usecases.rssi.StartObservingRssiForSelectedHiUseCase
import app.ixsaria.domain.usecases.rssi.StopObservingActiveRssiUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Find my hearing aids: the last known places on the map, an address for the disconnected one, and turning it off. */
@RunWith(RobolectricTestRunner::class)
class FindMyHearingAidsTest {

    /**
     * Uses the side's name for both string fields and the first constant of each enum type, so the
     * two hearing aids differ only in side.
     */
    private fun hi(side: HiSide) = Hi(
        side.name, side.name, side, null, HiType.values().first(), HiPrivateLabel.values().first(), 1, "1.0",
        HiDistributor.values().first(), HiMainBrand.values().first(), CrosType.NO_CROS,
    )

    /**
     * The left hearing aid's stored place, expected unchanged in its map information.
     */
    private val leftPlace = LocationInfo(47.37, 8.54, 1L)
    /**
     * The right hearing aid's stored place, expected with the looked-up address added.
     */
    private val rightPlace = LocationInfo(46.95, 7.44, 2L)
    /**
     * Read through hisLocationMapFlow and emptied by the removeHisLocation lambda, so the second
     * test can check removal here.
     */
    private val stored = MutableStateFlow(mapOf(HiSide.LEFT to leftPlace, HiSide.RIGHT to rightPlace))
    /**
     * Only the removeHisLocation lambda changes the stored places; saveHiLocation is given null.
     */
    private val locations = fake<HiLocationInfoRepository>(
        "hisLocationMapFlow" to stored,
        "saveHiLocation" to null,
        "removeHisLocation" to { _: Array<Any?> -> stored.value = emptyMap(); Unit },
    )
    /**
     * Kept as a field so the second test can read the written value back.
     */
    private val enabled = FakePreference(true)
    private val preferences = fake<PreferencesRepository>(
        "isFindMyHearingAidsEnabled" to enabled,
        "isLocationPermissionAllowed" to FakePreference(true),
    )
    /**
     * The phone's current place stays null throughout, so neither test gets a phone location.
     */
    private val tracking = fake<LocationTrackingRepository>(
        "currentLocationFlow" to MutableStateFlow<LocationInfo?>(null),
        "requestDeviceLocationUpdates" to null,
        "removeDeviceLocationUpdates" to null,
    )
    /**
     * No RSSI values for either side; starting and stopping observation are given null.
     */
    private val rssi = fake<RssiRepository>(
        "rssiValueFlow" to MutableStateFlow(emptyMap<HiSide, RssiValue>()),
        "startObservingRssiForSelectedHi" to null,
        "stopObservingActiveRssi" to null,
    )
    // Answers through the suspending callback, with the call's own continuation.
    private val addresses = fake<AddressRepository>(
        "getAddressForCoordinates" to { args: Array<Any?> ->
            @Suppress("UNCHECKED_CAST")
            (args[1] as (Any?, Any?) -> Any?)(Address("Bundesplatz 3, Bern"), args[2])
        },
    )
    /**
     * Keeps the app in the foreground for every use case that reads this fake.
     */
    private val background = fake<BackgroundManager>(
        "isAppInForeground" to true,
        "getIsAppInForegroundFlow" to MutableStateFlow(true),
    )
    /**
     * One instance is shared by the view model, the hearing aid state use case and the address use
     * case, so all of them see the same pair.
     */
    private val pairedGroup = GetPairedHiGroupUseCase(
        fake<HiPairingRepository>(
            "currentlyPairedHiGroupFlow" to MutableStateFlow(PairedHiGroup(listOf(hi(HiSide.LEFT), hi(HiSide.RIGHT)))),
        ),
    )
    /**
     * The left side is CONNECTED and the right is DISCONNECTED, with basic remote control among
     * the components set to run. This state decides that the right side is the one given an
     * address.
     */
    private val hiState = GetAdvancedHiStateUseCase(
        GetRemoteControlDeviceStatesUseCase(
            fake<HiBasicRemoteControlRepository>(
                "deviceStatesFlow" to MutableStateFlow(mapOf(HiSide.LEFT to HiState.CONNECTED, HiSide.RIGHT to HiState.DISCONNECTED)),
                "activeProgramFlow" to MutableStateFlow<HiProgram?>(null),
            ),
        ),
        pairedGroup,
        GetComponentSupposedToRunUseCase(
            fake<HiComponentManager>("componentsSupposedToRunFlow" to MutableStateFlow(setOf(HiComponent.BASIC_REMOTE_CONTROL))),
        ),
        GetIsAppInForegroundUseCase(background),
        HiComponent.BASIC_REMOTE_CONTROL,
        CoroutineScope(Dispatchers.Unconfined),
        Dispatchers.Unconfined,
    )
    /**
     * Shared by location tracking and by saving locations for connected hearing aids.
     */
    private val isEnabled = IsFindMyHearingAidsAndGlobalLocationEnabledUseCase(preferences)
    /**
     * Shared by the view model and the address map use case.
     */
    private val hisLocation = GetHisLocationUseCase(locations)
    /**
     * Shared by the view model and the save use case.
     */
    private val currentLocation = GetDeviceCurrentLocationUseCase(tracking)
    /**
     * Passed both to tracking and to the view model itself.
     */
    private val unsubscribe = UnsubscribeFromLocationUpdatesUseCase(tracking)

    /**
     * The Unconfined dispatcher starts the view model's coroutines on the calling thread, inside
     * runBlocking.
     */
    private val viewModel = FindMyHearingAidsViewModel(
        ChangeFindMyHearingAidsStateUseCase(preferences),
        TrackLocationStateUseCase(isEnabled, SubscribeToLocationUpdatesUseCase(tracking), unsubscribe, GetIsAppInForegroundFlowUseCase(background)),
        RemoveStoredHisLocationUseCase(locations),
        unsubscribe,
        StartObservingRssiForSelectedHiUseCase(rssi),
        StopObservingActiveRssiUseCase(rssi),
        fake<EventLogger>("logEvent" to null),
        hisLocation,
        GetLatLngToAddressMapForDisconnectedHisUseCase(
            hisLocation,
            GetSideToAddressMapForDisconnectedHiUseCase(pairedGroup, hiState, addresses),
        ),
        pairedGroup,
        currentLocation,
        SaveLocationForConnectedHisUseCase(locations, currentLocation, hiState, isEnabled),
        GetRssiValueUseCase(rssi),
        hiState,
        Dispatchers.Unconfined,
        fake<AppLogger>("d" to null, "pii" to null),
    )

    @Test
    fun mapShowsBothPlacesWithTheAddressOfTheDisconnectedHearingAid() = runBlocking {
        // Marks the map as ready before the map information flows are read.
        viewModel.setMapReadyToUse()

        // filterNotNull skips the null values until the left side's information arrives, waiting
        // at most five seconds.
        val left = withTimeout(5_000) { viewModel.leftMapHiInformationFlow.filterNotNull().first() }
        val right = withTimeout(5_000) { viewModel.rightMapHiInformationFlow.filterNotNull().first() }

        // The connected left side gets its stored place without an address.
        assertEquals(MapHiInformation(leftPlace, isConnected = true), left)
        // The disconnected right side gets its stored place plus the address returned by the fake
        // lookup.
        assertEquals(MapHiInformation(rightPlace.withAddress(Address("Bundesplatz 3, Bern")), isConnected = false), right)
    }

    @Test
    fun turningItOffForgetsTheStoredPlaces() = runBlocking {
        // Turns the feature off through the change use case, which writes to the enabled
        // preference.
        viewModel.enableFindMyHearingAids(false)
        // Waits until the enabled flow emits false.
        withTimeout(5_000) { viewModel.isFindMyHearingAidsEnabledFlow.first { !it } }

        // The preference fake now holds false.
        assertEquals(false, enabled.valueFlow.first())
        // Empty only if the view model called removeHisLocation.
        assertTrue(stored.value.isEmpty())
    }
}
