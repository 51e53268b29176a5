/*
 * Hosts the app's navigation graph and a Compose bottom bar that switches between its top-level
 * sections. On create it keeps the splash screen up while the view model asks for it, pads the
 * root for system bars, and applies either a remote-support deep link or a stored start screen. A
 * destination listener keeps the selected tab in step with navigation and logs labelled screens.
 * View-model LiveData forces jumps to logout, interrupted-update and finder screens, and each jump
 * is skipped when that screen is already on the back stack.
 */
package app.ixsaria.android.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.ixsaria.android.NavGraphDirections
import app.ixsaria.android.R
import app.ixsaria.android.compose.common.layouts.NonScaledLayout
import app.ixsaria.android.compose.common.views.BottomNavigation
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.notifications.RemoteNotificationType
import app.ixsaria.android.utils.AccessibilityInformationProvider
import app.ixsaria.data.extensions.sendAccessibilityDataEvent
import app.ixsaria.data.extensions.sendWidgetOpenAppEvent
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.logger.ScreenLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Main screen which is used as a container for all other UI screens.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), SplashScreen.KeepOnScreenCondition {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var screenLogger: ScreenLogger

    @Inject
    lateinit var appLogger: AppLogger

    @Inject
    lateinit var accessibilityInformationProvider: AccessibilityInformationProvider

    internal val viewModel: MainViewModel by viewModels()

    /**
     * Looked up on every access rather than cached, so it only works after setContentView has
     * created the fragment container; a missing or differently typed fragment throws.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Registers this activity as the condition, so the splash screen stays visible for as long
        // as shouldKeepOnScreen, and thus the view model, returns true.
        installSplashScreen().setKeepOnScreenCondition(this)
        enableEdgeToEdge()
        setContentView(R.layout.main_activity)
        // With edge-to-edge drawing on, the root takes the system-bar insets as padding so content
        // is not drawn under the status or navigation bar; the insets are returned unconsumed so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setupNavigation(navController)
        setupBottomNavigation(navController)
        setupObservers()
        setupRemoteControlNotification()
        trackAccessibilityData()
    }

    private fun setupNavigation(navController: NavController) {
        // When the intent already carries the Navigation library's own deep-link extra, the
        // NavHostFragment handles that link itself, so neither the remote-support link nor the
        // stored start screen is applied.
        if (!intent.hasExtra("android-support-nav:controller:deepLinkIntent")) {
            getRemoteSupportStartedDeepLinkIntent()?.let { deepLinkIntent ->
                this.navController.handleDeepLink(deepLinkIntent)
            } ?: run {
                // The start screen comes from a suspend call, so it is applied later in a
                // lifecycle coroutine; DEFAULT changes nothing and leaves the graph's own start in
                // place.
                lifecycleScope.launch {
                    viewModel.getInitialScreen()
                        .takeIf { it != MainViewModel.InitialScreen.DEFAULT }
                        ?.let {
                            // The DEFAULT graph is popped inclusively before navigating, so Back
                            // from the chosen start screen does not return to the default one.
                            navController.popBackStack(MainViewModel.InitialScreen.DEFAULT.graphId, true)
                            navController.navigate(it.graphId)
                        }
                }
            }
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // bottom navigation setup
            val bottomNavigationItem = getAsMainNavigationItem(destination.id)
            if (bottomNavigationItem != null) {
                viewModel.manageLiveHeartRateObserving(destination.id)
            }
            if (destination !is DialogFragmentNavigator.Destination) { // dialogs keep the current bottom tab selection
                // Plain fragments that are no tab's start pass a null item on to the view model.
                viewModel.selectBottomNavigationItem(bottomNavigationItem)
            }

            // screen logging setup
            val screenState = getScreenName(destination)
            // Only destinations whose label is a plain String are logged; other CharSequence
            // labels give null and are skipped.
            if (screenState != null) {
                screenLogger.logScreen(screenName = screenState, className = getClassName(destination))
            }
        }
    }

    /**
     * A link is built only when the notificationType extra marks a remote-support start; the first
     * intent of the built task stack is used, or null if there is none.
     */
    private fun getRemoteSupportStartedDeepLinkIntent() =
        if (intent.hasExtra("notificationType") && RemoteNotificationType.isRemoteSupportStarted(intent.getStringExtra("notificationType"))) {
            appLogger.v(FunctionalArea.REMOTE_NOTIFICATION, "Creating remote support deep link intent")
            NavDeepLinkBuilder(this)
                .setGraph(R.navigation.nav_graph_global)
                .setDestination(R.id.remoteSupportHomeFragment)
                .createTaskStackBuilder()
                .intents
                .firstOrNull()
        } else {
            appLogger.v(FunctionalArea.REMOTE_NOTIFICATION, "No remote support deep link intent found")
            null
        }

    private fun setupBottomNavigation(navController: NavController) {
        findViewById<ComposeView>(R.id.bottom_navigation)!!.setContent {
            val badges = initBadgeObservers()
            val selectedNavigationItem = viewModel.selectedNavigationItemFlow.collectAsState(null).value
            AppTheme(AppThemeSurfaceType.DEFAULT) {
                // Nothing is drawn while the collected selection is null, which is also its
                // initial value before the flow emits.
                selectedNavigationItem?.let {
                    NonScaledLayout {
                        // The click handler is rebuilt whenever the selection or controller
                        // changes; tapping the current tab does nothing, and navigation happens
                        // only when needsToNavigateTo reports that popping did not already reveal
                        // the tab.
                        val items : (MainNavigationItem) -> Unit = remember(selectedNavigationItem, this@MainActivity, navController) {
                            { mainNavigationItem : MainNavigationItem ->
                                if (selectedNavigationItem != mainNavigationItem && needsToNavigateTo(navController, mainNavigationItem)) {
                                    viewModel.selectBottomNavigationItem(mainNavigationItem)
                                    navController.navigate(mainNavigationItem.navGraphId)
                                }
                            }
                        }
                        BottomNavigation(
                            selectedItem = it,
                            hasBadges = badges,
                            navigate = items
                        )
                    }
                }
            }
        }
    }

    /**
     * Polled by the splash screen API; returning false lets the splash screen dismiss.
     */
    override fun shouldKeepOnScreen(): Boolean =
        viewModel.shouldKeepOnSplashScreen()

    /**
     * Each section's LiveData is observed as Compose state, and sections whose LiveData holds no
     * value yet are left out; for example, with only home true and devices false set, the map
     * holds just those two entries.
     */
    @Composable
    private fun initBadgeObservers(): Map<MainNavigationItem, Boolean> =
        mapOf(
            viewModel.homeHasUnseenChangeLD to MainNavigationItem.HOME,
            viewModel.healthHasUnseenChangeLD to MainNavigationItem.HEALTH,
            viewModel.devicesHasUnseenChangeLD to MainNavigationItem.DEVICES,
            viewModel.supportHasUnseenChangeLD to MainNavigationItem.SUPPORT,
            viewModel.profileHasUnseenChangeLD to MainNavigationItem.PROFILE
        ).mapNotNull { (liveData, item) ->
            liveData.observeAsState().value?.let { item to it }
        }.toMap()

    private fun getScreenName(destination: NavDestination): String? {
        return when (val label = destination.label) {
            is String -> label
            else -> null
        }
    }

    private fun setupObservers() {
        viewModel.forceLogoutLD.observe(this) {
            navigateIfNotAlreadyThere(
                NavGraphDirections.actionGlobalLogoutRequestFragment(true),
                R.id.logoutRequestFragment
            )
        }
        // Only interrupted types navigate, and the type itself is passed to the destination.
        viewModel.otaUpdateInterruptionTypeLD.observe(this) {
            if (it.isInterrupted) {
                navigateIfNotAlreadyThere(
                    NavGraphDirections.actionUpdateInterrupted(it),
                    R.id.otaUpdateInterruptedFragment
                )
            }
        }
        viewModel.forceLocationTrackingIsNotAvailableAnymoreLD.observe(this) {
            if (it) {
                navigateIfNotAlreadyThere(
                    NavGraphDirections.actionHdFinderIsNotAvailableAnymore(),
                    R.id.startRequisiteFragment
                )
            }
        }
    }

    /**
     * getBackStackEntry throws when the id is not on the back stack, and that failure is the cue
     * to navigate, so repeated LiveData emissions do not stack duplicate screens.
     */
    private fun navigateIfNotAlreadyThere(navDirections: NavDirections, destinationInGraph: Int) {
        if (runCatching { navController.getBackStackEntry(destinationInGraph) }.isFailure) {
            navController.navigate(navDirections)
        }
    }

    /**
     * For a tab with one start destination, a non-inclusive pop to it returns true when it is
     * already on the back stack, so that pop has already shown the tab and false is returned. For
     * tabs with several starts, the tab graph is popped inclusively if present and true is always
     * returned, so the caller navigates to it fresh. Either way the back stack may already have
     * changed before the caller acts.
     */
    internal fun needsToNavigateTo(
        controller: NavController,
        bottomNavDestination: MainNavigationItem
    ): Boolean {
        return if (bottomNavDestination.startDestinations.count() == 1) {
            !controller.popBackStack(
                bottomNavDestination.startDestinations.first(),
                false
            )
        } else {
            controller.popBackStack(
                bottomNavDestination.navGraphId,
                true
            )
            true
        }
    }

    /**
     * The fragment class is tried before the dialog class; "app.x.HomeFragment" yields
     * "HomeFragment", and other navigator types yield null.
     */
    private fun getClassName(destination: NavDestination): String? =
        getFragmentNavigatorDestinationClassName(destination)
            ?: getDialogFragmentNavigatorDestinationClassName(destination)


    private fun getFragmentNavigatorDestinationClassName(destination: NavDestination): String? =
        (destination as? FragmentNavigator.Destination)?.className?.split(".")?.lastOrNull()


    private fun getDialogFragmentNavigatorDestinationClassName(destination: NavDestination): String? =
        (destination as? DialogFragmentNavigator.Destination)?.className?.split(".")?.lastOrNull()

    /**
     * If an id is a start destination of several items, the first entry in declaration order wins.
     */
    private fun getAsMainNavigationItem(id: Int): MainNavigationItem? {
        return MainNavigationItem.entries.firstOrNull { it.startDestinations.contains(id) }
    }

    /**
     * The action is cleared after the check, so resuming again with the same intent does not send
     * a second widget event.
     */
    private fun sendOpenAppEvent() {
        if (intent.action == ACTION_FROM_WIDGET) {
            eventLogger.sendWidgetOpenAppEvent()
        }
        intent.action = null
    }

    /**
     * Sent once per onCreate, so it is sent again each time the activity is recreated.
     */
    private fun trackAccessibilityData() {
        eventLogger.sendAccessibilityDataEvent(accessibilityInformationProvider.getAccessibilityInformation())
    }

    override fun onResume() {
        super.onResume()
        sendOpenAppEvent()
    }

    /**
     * The start and stop pair is logged as the app entering and leaving the foreground, though it
     * tracks only this activity's visibility.
     */
    override fun onStart() {
        super.onStart()
        appLogger.v(FunctionalArea.APP_LIFECYCLE, "App in foreground")
    }

    override fun onStop() {
        super.onStop()
        appLogger.v(FunctionalArea.APP_LIFECYCLE, "App going to background")
    }

    companion object {
        /**
         * Compared with the launching intent's action in sendOpenAppEvent, so widget launch
         * intents must carry exactly this value to be counted.
         */
        const val ACTION_FROM_WIDGET = "ACTION_FROM_WIDGET"
    }

}
