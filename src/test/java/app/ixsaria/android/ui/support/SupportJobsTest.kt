/*
 * Tests the support section's view models wired with real use cases over two stores that the app's
 * preference repositories keep through DataStoreManager under the Robolectric application.
 * Repositories beyond those are either `fake` objects answered by member name or `nothingDone`
 * proxies. Much of the work finishes later on the main looper or in the stores, so `eventually`
 * and `await` poll their condition while idling the main looper, for at most 5 s. Most view models
 * get Dispatchers.Unconfined, so their coroutines start on the calling thread.
 */
package app.ixsaria.android.ui.support

import android.os.Looper
import app.ixsaria.android.ui.support.BaseSupportFragment.BottomSheetType
import app.ixsaria.android.ui.support.BaseSupportFragment.BrowserEvent
import app.ixsaria.android.ui.support.BaseSupportFragment.NavigationEvent
import app.ixsaria.android.ui.support.debugmenu.DebugMenuViewModel
import app.ixsaria.android.ui.support.debugmenu.payload.DisplayedPayloadCategory
import app.ixsaria.android.ui.support.debugmenu.payload.DisplayedPayloadFilter
import app.ixsaria.android.ui.support.latestupdate.LatestUpdateViewModel
import app.ixsaria.android.ui.support.licenses.LicensesViewModel
import app.ixsaria.android.ui.support.logfile.SendLogFilesReason
import app.ixsaria.android.ui.support.logfile.SupportSendLogFileScreenType
import app.ixsaria.android.ui.support.logfile.SupportSendLogFileViewModel
import app.ixsaria.android.ui.support.remote.home.RemoteSupportHomeViewModel
import app.ixsaria.domain.componentmanager.HiComponentManager
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.repositories.HiRemoteSupportConfigurationRepository
import app.ixsaria.domain.repositories.HiRendezvousRepository
import app.ixsaria.domain.usecases.componentManager.GetComponentStatesUseCase
import app.ixsaria.domain.usecases.configuration.GetRendezvousIdsUseCase
import app.ixsaria.domain.usecases.pairing.GetNewPairingFlagUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesUseCase
import app.ixsaria.domain.usecases.remoteSupportConfiguration.GetRendezvousIdsNotYetTransferredUseCase
import app.ixsaria.domain.usecases.remoteSupportConfiguration.GetRendezvousIdsValidityUseCase
import app.ixsaria.domain.usecases.remoteSupportConfiguration.GetStoredHiInformationUseCase
import app.ixsaria.domain.usecases.remoteSupportConfiguration.GetTransferredRendezvousIdsUseCase
import app.ixsaria.domain.usecases.remoteSupportConfiguration.IsStoredHiInformationChangedUseCase
import app.ixsaria.domain.usecases.remoteSupportConfiguration.SetStoredHiInformationUseCase
import app.ixsaria.domain.usecases.remoteSupportConfiguration.SetTransferredRendezvousIdsUseCase
import app.ixsaria.domain.usecases.remotesupport.GetWifiConnectionWarningDialogShouldShowAgainUseCase
import app.ixsaria.domain.usecases.remotesupport.SetWifiConnectionWarningDialogShouldShowAgainUseCase
import app.ixsaria.domain.usecases.remotesupport.TransferRendezvousIdUseCase
import app.ixsaria.ui.common.internetconnectivity.NetworkType
import kotlinx.coroutines.CoroutineScope
import app.ixsaria.android.utils.GoogleInAppReviewManager
import app.ixsaria.data.repositories.AppLatestUpdatesRepository
import app.ixsaria.data.repositories.local.AppRequiredContentVersionsRepository
import app.ixsaria.data.repositories.local.DataStoreManager
import app.ixsaria.data.repositories.local.DebugSharedPreferencesRepository
import app.ixsaria.data.repositories.local.SharedPreferencesRepository
import app.ixsaria.domain.fake
import app.ixsaria.domain.models.LogUploadReason
import app.ixsaria.domain.models.debug.DataLoggingFileContentContext
import app.ixsaria.domain.models.debug.DataLoggingFileInfo
import app.ixsaria.domain.repositories.AppLogRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.repositories.LogFileUploadRepository
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.usecases.logging.DeleteTemporaryLogFileUseCase
import app.ixsaria.domain.usecases.logging.SendLogFileUseCase
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase
import app.ixsaria.domain.usecases.support.debugmenu.IsLatestChinookWorkerUsedUseCase
import app.ixsaria.domain.usecases.support.debugmenu.IsPairingInfoVisibleUseCase
import app.ixsaria.domain.usecases.support.debugmenu.IsWhiteListDeactivatedUseCase
import app.ixsaria.domain.usecases.support.debugmenu.SetDebugMenuEnabledUseCase
import app.ixsaria.domain.usecases.support.debugmenu.SetPairingInfoVisibleUseCase
import app.ixsaria.domain.usecases.support.debugmenu.SetUseLatestChinookWorkerUseCase
import app.ixsaria.domain.usecases.support.debugmenu.SetWhiteListDeactivatedUseCase
import app.ixsaria.domain.usecases.support.latestupdate.ConfirmLatestUpdateChangesSeenUseCase
import app.ixsaria.domain.usecases.support.latestupdate.GetLatestUpdatesUseCase
import app.ixsaria.domain.usecases.support.latestupdate.HasLatestUpdateUnseenChangesUseCase
import app.ixsaria.domain.usecases.user.GetUserDetailsUseCase
import app.ixsaria.ui.common.ui.common.TextHolder
import com.google.android.play.core.review.ReviewManagerFactory
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.util.withContext
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The support section's jobs through their view models, use cases and the app's preference stores. */
@RunWith(RobolectricTestRunner::class)
class SupportJobsTest {

    /**
     * The Robolectric application, used as the context for the stores, the library list and the
     * string resources.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The app and debug stores have separate names, so the debug menu's switches and the app's
     * preferences are kept in different stores.
     */
    private val preferences = SharedPreferencesRepository(DataStoreManager(context, "support_test"))
    private val debugPreferences = DebugSharedPreferencesRepository(DataStoreManager(context, "support_debug_test"))
    /**
     * Reads and writes through `preferences`. The latest-update dot in SupportViewModel and
     * ConfirmLatestUpdateChangesSeenUseCase share it, so confirming the changes is what clears the
     * dot.
     */
    private val contentVersions = AppRequiredContentVersionsRepository(preferences)

    /**
     * A proxy that returns null for every call, Object's methods included. A call on a method with
     * a primitive return type would make the proxy throw, so it only fits dependencies whose calls
     * return objects or that the test never reaches.
     */
    private inline fun <reified T> nothingDone(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** Waits for the condition, running the main looper meanwhile. */
    private fun eventually(condition: () -> Boolean) {
        // 5 s deadline; check throws an IllegalStateException with "timed out" once it passes.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Idling runs queued main-looper work, such as LiveData posts and Main-dispatched
            // coroutines, before the next check.
            idle()
            Thread.sleep(10)
        }
    }

    /**
     * Each round takes the flow's first emission with runBlocking, which for a state flow is its
     * current value, and compares it with `value`.
     */
    private fun <T> Flow<T>.await(value: T) = eventually { runBlocking { first() } == value }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * HasPairedDevicesUseCase sees a null paired group. The sixth and seventh dependencies are
     * nothingDone proxies.
     */
    private fun supportViewModel() = SupportViewModel(
        GetUserDetailsUseCase(fake<UserRepository>("loadUser" to { _: Array<Any?> -> flowOf(null) })),
        HasPairedDevicesUseCase(fake<HiPairingRepository>("currentlyPairedHiGroupFlow" to MutableStateFlow(null))),
        HasLatestUpdateUnseenChangesUseCase(preferences, contentVersions),
        IsDebugMenuEnabledUseCase(preferences),
        SetDebugMenuEnabledUseCase(preferences),
        nothingDone(),
        nothingDone(),
        Dispatchers.Unconfined,
    )

    @Test
    fun supportItemsOpenTheirLinkPageOrSheet() {
        val viewModel = supportViewModel()
        var browser: BrowserEvent? = null
        var page: NavigationEvent? = null
        // Events are read right after the clicks without idling, so the test expects these events
        // to be set synchronously on the test thread.
        viewModel.openBrowserRequestLE.observeForever { browser = it }
        viewModel.navigateRequestLE.observeForever { page = it }

        // Each legal item leads to a different target: the user guide to the browser, licences to
        // a page, the FDA notice to a bottom sheet.
        viewModel.legalItemClicked(SupportItem.Type.USER_GUIDE)
        viewModel.legalItemClicked(SupportItem.Type.LICENSES)
        viewModel.legalItemClicked(SupportItem.Type.FDA_NOTICE)

        assertEquals(BrowserEvent.USER_GUIDE, browser)
        assertEquals(NavigationEvent.LICENSES, page)
        assertEquals(BottomSheetType.FDA_INFORMATION, viewModel.getBottomSheetState())
        // Dismissing the sheet is expected to clear its state back to null.
        viewModel.onBottomSheetDismissed()
        assertNull(viewModel.getBottomSheetState())
    }

    @Test
    fun theLatestUpdateDotShowsUntilTheLatestUpdatesAreOpened() {
        val support = supportViewModel()
        // A fresh store holds no confirmed content version, so the dot is expected to show.
        support.showLatestUpdateDotFlow.await(true)

        // Building the latest-update view model and reading its features is what the test relies
        // on to confirm the changes as seen through the shared contentVersions.
        val latest = LatestUpdateViewModel(
            ConfirmLatestUpdateChangesSeenUseCase(contentVersions),
            GetLatestUpdatesUseCase(AppLatestUpdatesRepository(context)),
        )
        // The first feature's title comes from the latestupdate_feature1_title string resource.
        assertEquals(
            context.getString(app.ixsaria.android.common.R.string.latestupdate_feature1_title),
            runBlocking { latest.latestFeaturesFlow.first() }.first().title,
        )
        // The confirmation is written to the store later, so the dot is awaited rather than read
        // at once.
        support.showLatestUpdateDotFlow.await(false)
    }

    @Test
    fun theDebugMenuOpensOnlyWithItsPasswordAndRestartsTheApp() {
        val viewModel = supportViewModel()
        var askedForPassword = false
        var restarted = false
        viewModel.askPasswordDialogLE.observeForever { askedForPassword = true }
        viewModel.triggerRestart.observeForever { restarted = true }

        // A long click on licences is expected to ask for the password. A wrong entry, where
        // "guess" does not match "secret", neither shows the menu nor restarts the app.
        viewModel.legalItemLongClicked(SupportItem.Type.LICENSES)
        viewModel.checkDebugMenuPwd("guess", "secret")
        idle()
        assertTrue(askedForPassword)
        assertFalse(restarted)
        assertFalse(runBlocking { viewModel.isDebugMenuVisibleFlow.first() })

        // A matching entry is expected to store the menu as enabled and restart the app. Both
        // happen later, so both are awaited.
        viewModel.checkDebugMenuPwd("secret", "secret")
        viewModel.isDebugMenuVisibleFlow.await(true)
        eventually { restarted }
    }

    @Test
    fun licencesListTheAppsLibrariesWithTheirLicences() {
        // Libs reads the library metadata bundled with the app through the context.
        val viewModel = LicensesViewModel(Libs.Builder().withContext(context).build())
        // The first card is skipped. Each remaining card maps its library name, taken from the
        // first bindable's value, to its licence, taken from the second.
        val cards = viewModel.licenseCardList.drop(1).associate { it.bindables[0].second to it.bindables[1].second }

        // the data binding ids of the card: 35 name, 37 licence
        assertEquals(35, viewModel.licenseCardList[1].bindables[0].first)
        // Kotlin Stdlib is expected to show the Apache 2 licence string resource.
        assertEquals(
            TextHolder.AndroidResource(app.ixsaria.android.common.R.string.tab_support_sections_legalsettings_license_apache2),
            cards["Kotlin Stdlib"],
        )
        assertTrue("javax.annotation" in cards)
        // Libraries whose name contains LicensesViewModel's key constant are expected to be left
        // out of the list.
        assertTrue(cards.keys.none { (it as String).contains(LicensesViewModel.GALVEMEX_LIBS_KEY) })
    }

    @Test
    fun thePayloadListShowsTheFilesOfTheDisplayedCategoriesOnly() {
        // A log file whose content context is null when no schema is given.
        fun file(schema: String?) = fake<DataLoggingFileInfo>(
            "contentContext" to schema?.let { fake<DataLoggingFileContentContext>("schema" to it) }
        )
        val health = file("mobilesdk/health/steps")
        // Three files: a health schema in lower case, a monitoring schema in mixed case, and a
        // file without a content context.
        val files = listOf(health, file("MobileSdk/Monitoring/wearing"), file(null))

        with(DisplayedPayloadFilter) {
            // HEALTH with INIT keeps only the health file. ALL keeps every file, even the one
            // without a context. An empty category list keeps none.
            assertEquals(listOf(health), files.filterByCategories(listOf(DisplayedPayloadCategory.HEALTH, DisplayedPayloadCategory.INIT)))
            assertEquals(files, files.filterByCategories(listOf(DisplayedPayloadCategory.ALL, DisplayedPayloadCategory.HEALTH)))
            assertTrue(files.filterByCategories(emptyList()).isEmpty())
        }
    }

    @Test
    fun aLogFileIsSentWithItsReasonAndAFailedSendCanBeTriedAgain() {
        val sent = mutableListOf<Pair<LogUploadReason, String>>()
        // Captured by `uploads`. It starts as a failure and is switched to success before the
        // retry, so the same repository first fails and then succeeds.
        var answer = Result.failure<Unit>(IllegalStateException("offline"))
        var deleted = 0
        val uploads = object : LogFileUploadRepository {
            override suspend fun uploadLogFile(reason: LogUploadReason, comment: String): Result<Unit> {
                sent += reason to comment
                return answer
            }
        }
        // Counts how often the temporary files are deleted, which the test expects only after a
        // successful send.
        val deleteTemporary = DeleteTemporaryLogFileUseCase(fake<AppLogRepository>("deleteUnifiedFiles" to { _: Array<Any?> -> deleted++; Unit }))
        val viewModel = SupportSendLogFileViewModel(Dispatchers.Unconfined, SendLogFileUseCase(uploads, deleteTemporary), deleteTemporary)

        // Before the introduction screen is left and a reason is chosen, sending is expected to
        // upload nothing.
        viewModel.sendLogFile()
        assertTrue(sent.isEmpty())

        viewModel.continueFromIntroductionScreen()
        viewModel.onReasonSelected(SendLogFilesReason.entries.first())
        viewModel.onCommentEdited("volume drops")
        viewModel.sendLogFile()
        // A failed upload is expected to show the failure screen and keep the temporary files (0
        // deletions).
        viewModel.supportSendLogFileScreenTypeFlow.await(SupportSendLogFileScreenType.RESULT_FAILURE)
        assertEquals(0, deleted)

        // tryAgain is expected to allow a second send with the same reason and comment. The
        // comment goes out in both attempts, and only the successful one deletes the files.
        viewModel.tryAgain()
        answer = Result.success(Unit)
        viewModel.sendLogFile()
        viewModel.supportSendLogFileScreenTypeFlow.await(SupportSendLogFileScreenType.RESULT_SUCCESS)
        assertEquals(listOf("volume drops", "volume drops"), sent.map { it.second })
        assertEquals(1, deleted)
    }

    @Test
    fun remoteSupportChecksTheInternetTheNetworkAndTheHearingAidsBeforeASession() {
        // A rendezvous repository given no members by name.
        val rendezvous = fake<HiRendezvousRepository>()
        val viewModel = RemoteSupportHomeViewModel(
            GetRendezvousIdsValidityUseCase(
                fake<HiRemoteSupportConfigurationRepository>("devicesStatesFlow" to MutableStateFlow(emptyMap<HiSide, Any>())),
                TransferRendezvousIdUseCase(rendezvous, SetTransferredRendezvousIdsUseCase(preferences)),
                IsStoredHiInformationChangedUseCase(
                    GetPairedDevicesUseCase(fake()),
                    GetRendezvousIdsUseCase(fake()),
                    GetStoredHiInformationUseCase(preferences),
                    GetNewPairingFlagUseCase(preferences),
                    SetStoredHiInformationUseCase(preferences),
                ),
                GetRendezvousIdsNotYetTransferredUseCase(
                    GetTransferredRendezvousIdsUseCase(preferences),
                    GetStoredHiInformationUseCase(preferences),
                ),
                GetComponentStatesUseCase(fake<HiComponentManager>("componentStatesFlow" to flowOf(emptyMap<Any, Any>()))),
            ),
            GetWifiConnectionWarningDialogShouldShowAgainUseCase(preferences),
            SetWifiConnectionWarningDialogShouldShowAgainUseCase(preferences),
            CoroutineScope(Dispatchers.Unconfined),
            Dispatchers.Unconfined,
        )
        // Records the order of the warnings, so the final assertion checks the order in which the
        // connection checks report.
        val shown = mutableListOf<String>()
        viewModel.internetConnectionOffLE.observeForever { shown += "internet off" }
        viewModel.showWifiConnectionWarningDialogLE.observeForever { shown += "not on Wi-Fi" }
        viewModel.showHiDisconnectedLE.observeForever { shown += "hearing aids disconnected" }

        // First attempt: no internet has been reported yet, so "internet off" is expected.
        viewModel.tryStartSessionWithConnectionCheck()
        // With internet on but a network type of OTHER, the second attempt is expected to warn
        // about not being on Wi-Fi.
        viewModel.updateInternetConnectivity(true)
        viewModel.networkType = NetworkType.OTHER
        idle()
        viewModel.tryStartSessionWithConnectionCheck()
        eventually { shown.size == 2 }
        // Disabling the warning is stored asynchronously, so the test waits until the store reads
        // false before the third attempt.
        viewModel.setWifiConnectionWarningDialogDisabled()
        GetWifiConnectionWarningDialogShouldShowAgainUseCase(preferences).let { showAgain ->
            eventually { !runBlocking { showAgain() } }
        }
        // With the warning off, the remaining check is the hearing aids. devicesStatesFlow is
        // empty, so they are expected to count as disconnected.
        viewModel.tryStartSessionWithConnectionCheck()
        eventually { shown.size == 3 }

        assertEquals(listOf("internet off", "not on Wi-Fi", "hearing aids disconnected"), shown)
    }

    @Test
    fun aReviewRequestCompletesWhenNoReviewFlowIsAvailable() {
        // A real activity, because the review manager is built from one and shows its flow on top
        // of it.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The last three dependencies are nothingDone proxies.
        val review = GoogleInAppReviewManager(activity, ReviewManagerFactory.create(activity), nothingDone(), nothingDone(), nothingDone())
        var completed = false

        // The test expects the completion callback to run even though no review flow is available
        // in this environment.
        review.showRating { completed = true }

        eventually { completed }
    }

    @Test
    fun debugMenuSwitchesAreStoredInTheDebugPreferences() {
        // All six use cases work over the debug store, so each switch can be read back through its
        // flow.
        val viewModel = DebugMenuViewModel(
            IsPairingInfoVisibleUseCase(debugPreferences),
            IsWhiteListDeactivatedUseCase(debugPreferences),
            IsLatestChinookWorkerUsedUseCase(debugPreferences),
            SetPairingInfoVisibleUseCase(debugPreferences),
            SetWhiteListDeactivatedUseCase(debugPreferences),
            SetUseLatestChinookWorkerUseCase(debugPreferences),
        )
        var restarted = false
        viewModel.triggerRestart.observeForever { restarted = true }

        // Each switch is written to the debug store. The test expects the restart to be triggered
        // as well.
        viewModel.togglePairingInfoVisibleFlow(true)
        viewModel.checkWhiteListDeactivated(true)
        viewModel.checkUseChinookLatest(true)
        // Runs the main-looper work the switches queued before the flows are read back.
        idle()

        viewModel.isPairingInfoVisibleFlow.await(true)
        viewModel.isWhiteListDeactivatedFlow.await(true)
        viewModel.isLatestChinookWorkerUsedFlow.await(true)
        // The restart event comes on its own schedule, so it is awaited after the stored values.
        eventually { restarted }
    }
}
