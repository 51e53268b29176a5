/*
 * Shows the health dashboard: a grid of fitness cards bound to HealthViewModel, navigation to
 * detail screens, a support link, a connection snackbar and an incompatible-device message.
 * onViewCreated binds the view model, works out whether the font scale allows two columns, sets up
 * the card list and then registers every observer against the view lifecycle. onStart and onStop
 * begin and end live value observation, so values only stream while the screen is visible. The
 * font-scale flag is shared with the card observer. The snackbar manager is shared by the
 * connection observers and the incompatible-device setup.
 */
package app.ixsaria.health

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ixsaria.android.ui.StaticSupportLinkContext
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.models.StaticSupportLinkType
import app.ixsaria.health.common.connection.SnackbarConnectionViewModel
import app.ixsaria.health.databinding.HealthFragmentBinding
import app.ixsaria.health.delegates.snackbarManagerContainer
import app.ixsaria.health.extensions.setupIncompatibleHiObservers
import app.ixsaria.health.snackbar.SnackbarManagerContainer
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.assistedViewModel
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.openUrlInExternalBrowser
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.connection.DevicesConnectionStatus
import app.ixsaria.ui.common.ui.common.connection.HiConnectingToggleable
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel
import app.ixsaria.ui.common.ui.common.connection.shouldShowSnackbar
import app.ixsaria.ui.common.ui.common.connection.sendDisconnectedEventIfNeeded
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogHandler
import app.ixsaria.ui.common.ui.common.hierrorhandling.HiConnectionErrorEventViewModel
import app.ixsaria.ui.common.ui.common.hierrorhandling.IncompatibleHiContext
import app.ixsaria.ui.common.ui.common.ota.setupOtaUpdateAvailabilityCheckContext
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem
import app.ixsaria.ui.common.utils.FontScaleProvider
import app.ixsaria.ui.common.utils.MarginItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HealthFragment :
    Hilt_HealthFragment(R.layout.health_fragment),
    IncompatibleHiContext,
    HiConnectingToggleable,
    StaticSupportLinkContext {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var exceptionLogger: ExceptionLogger

    private val binding: HealthFragmentBinding by rootBinding()
    private val healthViewModel: HealthViewModel by viewModels()
    private val snackbarConnectionViewModel: SnackbarConnectionViewModel by viewModels()
    override val connectionErrorEventViewModel: HiConnectionErrorEventViewModel by viewModels()

    @Inject
    lateinit var hiManagerModeViewModelFactory: HiManagerModeViewModel.Factory

    /**
     * The lambda runs only when the view model is first read, which happens in startHiConnecting
     * or stopHiConnecting. By then Hilt has injected the factory.
     */
    private val hiManagerModeViewModel: HiManagerModeViewModel by assistedViewModel {
        hiManagerModeViewModelFactory.create()
    }

    override val screenTheme: Int get() = app.ixsaria.android.ui.R.style.App_Health

    override fun backgroundColorAttribute(): Int = com.google.android.material.R.attr.colorSurface

    /**
     * Written in onViewCreated before any observer is registered, so the card observer always
     * reads the value for the current view.
     */
    private var isFontScaleSuitable: Boolean = true
    private val snackbarManager: SnackbarManagerContainer by snackbarManagerContainer()

    @Inject
    override lateinit var onBackPressedManager: OnBackPressedManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the view exists, so the update check is attached once per
        // fragment instance and not once per view.
        setupOtaUpdateAvailabilityCheckContext(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = healthViewModel
        // The comparison is strict. A scale of 1.3 gives true, while 1.7 or 2.0 gives false, which
        // later forces a single card column.
        isFontScaleSuitable = FontScaleProvider.getFontScale(resources) < FONT_SCALE_THRESHOLD
        // Sets the adapter and spacing before observers are registered, so the first card list
        // finds them in place.
        binding.healthDashboardActivitycardsRcv.configure()
        observeViewModels()
    }

    override fun onStart() {
        super.onStart()
        // This is paired with stopObservingLiveValue in onStop, so live values are only watched
        // while the fragment is started.
        healthViewModel.initObservingLiveValues()
        healthViewModel.refreshIfNeeded()
    }

    override fun onStop() {
        super.onStop()
        healthViewModel.stopObservingLiveValue()
    }

    /**
     * The order matters: navigation observers first, then the learn-more visibility, connection
     * snackbar, dialogs and incompatible-device handling. All are tied to viewLifecycleOwner, so
     * they are dropped when the view is destroyed.
     */
    private fun observeViewModels() =
        with(healthViewModel) {
            setupObservers(this, viewLifecycleOwner)

            // The learn-more text shows only for DISCONNECTED; every other status hides it.
            snackbarConnectionViewModel.hiConnectionStatusLD
                .observe(viewLifecycleOwner) { connectionStatus ->
                    binding.healthDashboardLearnmoreTv
                        .isVisible = connectionStatus == DevicesConnectionStatus.DISCONNECTED
                }

            setupConnectionContext()

            // Reads the dialogHandler getter, so this call builds a fresh HealthDialogHandler.
            dialogHandler.observeIfDialogNeedsToBeShown()

            // markAsIncompatibleSetup is passed as the callback the shared extension invokes with
            // a message resource.
            setupIncompatibleHiObservers(this@HealthFragment, snackbarManager, ::markAsIncompatibleSetup)
        }

    /**
     * Disables the view model from outside and shows the given message in place of normal
     * dashboard use.
     */
    private fun markAsIncompatibleSetup(@StringRes stringResId: Int) {
        healthViewModel.setDisabledExternally()
        binding.healthDashboardIncompatibleTv.run {
            isVisible = true
            setText(stringResId)
        }
    }

    /**
     * This is a getter, so each read builds a new handler bound to this fragment and its
     * connection error view model.
     */
    private val dialogHandler: DialogHandler
        get() = HealthDialogHandler(
            fragment = this,
            connectionProblemViewModel = connectionErrorEventViewModel
        )

    override fun startHiConnecting() = hiManagerModeViewModel.setCommonMode()

    override fun stopHiConnecting() = hiManagerModeViewModel.setAllDisabledMode()

    /**
     * The decoration is always built for two columns, even if the card observer later drops the
     * grid to one.
     */
    private fun RecyclerView.configure() {
        adapter = FitnessCardAdapter()
        addItemDecoration(
            MarginItemDecoration(
                spaceSize = resources
                    .getDimensionPixelSize(app.ixsaria.android.ui.R.dimen.content_spacing_medium_small),
                spanCount = TWO_COLUMNS_COUNT
            )
        )
    }

    private fun setupConnectionContext() {
        // A local variable captured by the lambda, so it resets to true each time the view is
        // recreated. shouldShowSnackbar can then tell the first status delivered from later
        // changes.
        var isFirstEvent = true
        snackbarConnectionViewModel.hiConnectionStatusLD
            .observe(viewLifecycleOwner) {
                if (shouldShowSnackbar(
                        snackbarConnectionViewModel.connectionSnackbarDisabledLD.value,
                        isFirstEvent,
                        it
                    )
                ) {
                    // The disconnect event is logged only when the snackbar is actually shown.
                    sendDisconnectedEventIfNeeded(it, eventLogger, exceptionLogger)
                    snackbarManager.showSnackbarForConnectionStatus(it)
                }
                // Cleared after every status, whether or not a snackbar was shown.
                isFirstEvent = false
            }

        // When the flag turns true, any visible snackbar is hidden. When it turns false, nothing
        // is re-shown until the next status change.
        snackbarConnectionViewModel.connectionSnackbarDisabledLD
            .observe(viewLifecycleOwner) { isTreatmentPausedOrRemoved ->
                if (isTreatmentPausedOrRemoved) snackbarManager.hideSnackbar()
            }
    }

    /**
     * Each event LiveData maps to one navigation action or to opening the support link. All are
     * observed with the given owner, so no navigation fires after the view is gone.
     */
    private fun setupObservers(
        viewModel: HealthViewModel,
        owner: LifecycleOwner
    ) {
        with(viewModel) {
            showCaloriesDetailsLD.observe(
                owner
            ) { navigate(HealthFragmentDirections.actionHealthFragmentToCaloriesDetailsFragment()) }

            navigateToIntroLE.observe(
                owner
            ) { navigate(HealthFragmentDirections.actionHealthFragmentToHealthIntroFragment()) }

            showStepsDetailsLD.observe(
                owner
            ) { navigate(HealthFragmentDirections.actionHealthFragmentToNavGraphStepDetails()) }

            showWearingTimeDetailsLD.observe(
                owner
            ) { navigate(HealthFragmentDirections.actionHealthFragmentToWearingTimeDetailsFragment()) }

            showHearRateDetailsLD.observe(
                owner
            ) { navigate(HealthFragmentDirections.actionHealthFragmentToHeartRateDetailsFragment()) }

            learnMore.observe(
                owner
            ) {
                openUrlInExternalBrowser(
                    this@HealthFragment.getStaticSupportLink(
                        StaticSupportLinkType.HEALTHDASHBOARD_LEARNMORE_LINK
                    )
                )
            }

            healthProfileLE.observe(
                owner
            ) { navigate(HealthFragmentDirections.actionHealthFragmentToNavGraphHealthProfileTour()) }

            // Uses the shared observer field rather than a lambda, so the observer can remove
            // itself.
            fitnessCardListLD.observe(owner, dashboardsCardsObserver)
        }
    }

    // Sets the grid span count once, from the first non-empty card list, then stops observing.
    private val dashboardsCardsObserver =
        object : Observer<List<GenericRecyclerItem>> {
            // An empty list returns early and keeps the observer attached. With 3 cards and a
            // suitable scale the span becomes 2. With 1 card, or 3 cards at scale 2.0, it becomes
            // 1.
            override fun onChanged(cards: List<GenericRecyclerItem>) {
                if (cards.isEmpty()) return
                binding.isFitnessMetricsReceived = true
                val newSpanCount =
                    if (cards.size > SINGLE_COLUMN_COUNT && isFontScaleSuitable) TWO_COLUMNS_COUNT else SINGLE_COLUMN_COUNT
                val layoutManager =
                    binding.healthDashboardActivitycardsRcv.layoutManager as? GridLayoutManager
                // The span count is written only if the RecyclerView's layout manager is a
                // GridLayoutManager and its span actually differs.
                layoutManager?.takeIf { it.spanCount != newSpanCount }
                    ?.spanCount = newSpanCount
                // Detaches after the first non-empty list, so later list changes never change the
                // column count for this view.
                healthViewModel.fitnessCardListLD.removeObserver(this)
            }
        }

    companion object {
        /**
         * Font scales at or above this value force a single card column.
         */
        private const val FONT_SCALE_THRESHOLD = 1.7f
        private const val SINGLE_COLUMN_COUNT = 1
        private const val TWO_COLUMNS_COUNT = 2
    }
}
