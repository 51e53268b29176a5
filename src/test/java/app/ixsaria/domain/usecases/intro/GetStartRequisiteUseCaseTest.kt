/*
 * Checks which start step GetStartRequisiteUseCase returns, building it anew for every call from
 * fakes. Each preference flag is a FakePreference, pairing holds one hearing aid or none, and
 * finder support answers true only for finderType. The helper's defaults describe a paired user
 * with nothing pending, so each test flips only the flags its case needs. The tests show that
 * missing pairing overrides every other step, and that connection management comes before the
 * finder.
 */
package app.ixsaria.domain.usecases.intro

import app.ixsaria.domain.FakePreference
import app.ixsaria.domain.fake
import app.ixsaria.domain.models.CrosType
import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiDistributor
import app.ixsaria.domain.models.HiMainBrand
import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiType
import app.ixsaria.domain.models.PairedHiGroup
import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.repositories.HiInfoDataRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsEnabledUseCase
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsSupportedUseCase
import app.ixsaria.domain.usecases.intro.GetStartRequisiteUseCase.StartRequisite
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric keeps the coroutine library's Android probe inside its sandbox, away from later tests.
@RunWith(RobolectricTestRunner::class)
class GetStartRequisiteUseCaseTest {

    /**
     * The fake isHiFinderSupported answers true for this type only, so the paired aid counts as
     * supporting the finder.
     */
    private val finderType = HiType._067_1241
    private val hi = Hi(
        "SN1", null, HiSide.LEFT, null, finderType, HiPrivateLabel.NO, null, "1.0",
        HiDistributor.PHONAK, HiMainBrand.PHONAK, CrosType.NO_CROS,
    )

    /**
     * Each flag feeds one preference or the pairing. grantNotifications is what the lambda handed
     * to the use case returns.
     */
    private suspend fun requisite(
        paired: Boolean = true,
        askNotifications: Boolean = false,
        connectionManagementDone: Boolean = true,
        displayFinder: Boolean = false,
        finderEnabled: Boolean = false,
        locationAllowed: Boolean = false,
        grantNotifications: Boolean = true,
    ): StartRequisite {
        // The what's-new flag is fixed to true, so that screen never decides the outcome.
        val preferences = fake<PreferencesRepository>(
            "needsToRequestNotificationPermission" to FakePreference(askNotifications),
            "isConnectionManagementChosen" to FakePreference(connectionManagementDone),
            "wasConnectionManagementWhatsNewDisplayed" to FakePreference(true),
            "shouldDisplayFindMyHearingAids" to FakePreference(displayFinder),
            "isFindMyHearingAidsEnabled" to FakePreference(finderEnabled),
            "isLocationPermissionAllowed" to FakePreference(locationAllowed),
        )
        val pairing = fake<HiPairingRepository>(
            "currentlyPairedHiGroupFlow" to MutableStateFlow(PairedHiGroup(if (paired) listOf(hi) else emptyList())),
        )
        // args[0] is the type passed to isHiFinderSupported.
        val hiInfo = fake<HiInfoDataRepository>("isHiFinderSupported" to { args: Array<Any?> -> args[0] == finderType })
        // The whitelist stays active, so support rests only on the type check above.
        val debug = fake<DebugPreferencesRepository>("isHiFinderWhitelistDeactivated" to FakePreference(false))
        val useCase = GetStartRequisiteUseCase(
            preferences,
            HasPairedDevicesUseCase(pairing),
            IsFindMyHearingAidsSupportedUseCase(hiInfo, GetPairedHiGroupUseCase(pairing), debug),
            IsFindMyHearingAidsEnabledUseCase(preferences),
            IsFindMyHearingAidsAndGlobalLocationEnabledUseCase(preferences),
        )
        // The lambda tells the use case whether the caller can ask for notification permission.
        return useCase { grantNotifications }
    }

    @Test
    fun withoutPairedDevicesEveryOtherRequisiteIsSkipped() = runBlocking {
        // Even with a notification request and connection management pending, an empty
        // PairedHiGroup leads straight to HOME.
        assertEquals(StartRequisite.HOME, requisite(paired = false, askNotifications = true, connectionManagementDone = false))
    }

    @Test
    fun notificationPermissionIsAskedOnlyWhenTheCallerCanAsk() = runBlocking {
        assertEquals(StartRequisite.NOTIFICATION_PERMISSIONS, requisite(askNotifications = true))
        // The request is wanted but the caller cannot ask, so the step is skipped. With nothing
        // else pending by default, the result is HOME.
        assertEquals(StartRequisite.HOME, requisite(askNotifications = true, grantNotifications = false))
    }

    @Test
    fun connectionManagementComesBeforeTheFinder() = runBlocking {
        // Both steps are pending, and connection management wins.
        assertEquals(
            StartRequisite.CONNECTION_MANAGEMENT,
            requisite(connectionManagementDone = false, displayFinder = true),
        )
    }

    @Test
    fun supportedFinderNotYetEnabledIsOfferedAndAnEnabledOneChecksPermissions() = runBlocking {
        // The finder is supported, offered and not enabled, so it is offered. Once enabled with
        // location allowed, the permissions are checked instead. When it is not offered, the
        // result is HOME.
        assertEquals(StartRequisite.HI_FINDER, requisite(displayFinder = true))
        assertEquals(
            StartRequisite.HI_FINDER_CHECK_PERMISSIONS,
            requisite(displayFinder = true, finderEnabled = true, locationAllowed = true),
        )
        assertEquals(StartRequisite.HOME, requisite(displayFinder = false))
    }
}
