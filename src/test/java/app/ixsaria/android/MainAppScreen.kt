package app.ixsaria.android

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.MessageQueue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.drawToBitmap
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import app.ixsaria.android.activities.MainActivity
import app.ixsaria.android.ui.Browser
import app.ixsaria.android.ui.idle
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.galvemex.standin.hearingaid.StandInProduct
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import standin.backend.BackendStandIn
import standin.backend.StandInSettings
import java.io.File

/**
 * The main app as its start runs it (classes with @LazyApplication, so that the platform's key store
 * is there before App.onCreate): the real App with its Hilt component, the stand-in hearing aids and
 * back end, then MainActivity, its main looper turned until the first screen settles.
 */
class MainAppScreen(product: StandInProduct = StandInProduct(), online: Boolean = true) {
    val app: Application
    /** The stand-in hearing aids in range, left first. */
    val hearingAids: List<StandInHearingAid>
    val backEnd: BackendStandIn
    var controller: ActivityController<MainActivity>
        private set
    private var networkUp = false
    private var toldNetworkCallbacks = emptySet<ConnectivityManager.NetworkCallback>()
    /**
     * The host's part: Android tells a newly registered network callback of the network that is up (Robolectric does
     * not); here as the main looper goes idle, once the phone is online.
     */
    private val tellNetworkCallbacks = MessageQueue.IdleHandler {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val registered = shadowOf(connectivity).networkCallbacks.toSet()
        if (networkUp) {
            (registered - toldNetworkCallbacks).forEach { it.onAvailable(connectivity.activeNetwork!!) }
            toldNetworkCallbacks = registered
        }
        true
    }

    init {
        ShadowChoreographer.setPaused(true) // frames come as idle() moves the clock (see idle)
        // the host's part of the start: Android names the app's process after its package (WorkManager
        // schedules only there), before App.onCreate
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback { app, stage ->
            if (stage == ApplicationStage.PRE_ON_CREATE) app.applicationInfo.processName = app.packageName
        }
        StandInAndroidKeyStore.install()
        // the phone trusts the back end's certificate before the app starts (its workers may make the SDK's
        // token client at once, and that client keeps the trust it was made with)
        BackendStandIn.trustForProcess()
        hearingAids = StandInRadio.install(product) // the first call for the application: App.onCreate runs here
        app = RuntimeEnvironment.getApplication()
        // the manifest's androidx.startup provider, which Robolectric does not install by itself
        Robolectric.setupContentProvider(InitializationProvider::class.java, "app.ixsaria.android.androidx-startup")
        Looper.getMainLooper().queue.addIdleHandler(tellNetworkCallbacks)
        if (online) goOnline()
        backEnd = StandInSettings.start(app)
        controller = try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
        } catch (e: Throwable) {
            backEnd.stop()
            throw e
        }
        settle()
    }

    /**
     * The phone's network comes up: the active network is validated, as WorkManager's network
     * constraint asks (Robolectric's is connected, not validated).
     */
    fun goOnline() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network, NetworkCapabilities.Builder(connectivity.getNetworkCapabilities(network)!!)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).build())
        networkUp = true
    }

    val activity: MainActivity get() = controller.get()

    val navController get() =
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

    val fragment get() =
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** The app's next start in this process: a new MainActivity, without the state of the one before. */
    fun restart() {
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
    }

    /**
     * Turns the main looper (its clock moved on with the time waited, so an endless animation on screen
     * cannot keep it turning) until the destination, its fragment and the splash screen hold for a second
     * (at most 30 s).
     */
    /** Signs in from the profile tab as [username] and shares usage and health data on the consent that follows. */
    fun signIn(username: String, password: String) {
        Browser.install(app)
        navController.navigate(R.id.nav_graph_profile)
        settle()
        click(app.getString(R.string.becomemember_alreadyhaveaccount_link))
        Browser.answer(app) { page -> Browser.signIn(page, "username" to username, "password" to password) }
        loop("the data-logging consent") { navController.currentDestination?.id == R.id.dataLoggingConsentAfterAuthFragment && fragment?.view != null }
        val consent = fragment!!.requireView()
        listOf(R.id.legalconsent_usagedata_sharing_section, R.id.legalconsent_healthdata_sharing_section).forEach { section ->
            consent.findViewById<View>(section).findViewById<View>(R.id.legalconsent_data_sharing_swt).performClick()
            idle()
        }
        consent.findViewById<View>(R.id.legalconsent_data_sharing_continue_btn).performClick()
        loop("back on the profile") { navController.currentDestination?.id != R.id.dataLoggingConsentAfterAuthFragment }
    }

    fun settle() {
        val deadline = System.currentTimeMillis() + 30_000
        var last: Any? = null
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < deadline) {
            idle()
            val now = listOf(navController.currentDestination?.id, fragment, activity.shouldKeepOnScreen())
            if (now != last) {
                last = now
                since = System.currentTimeMillis()
            } else if (now[1] != null && now[2] == false && System.currentTimeMillis() - since > 1_000) {
                return
            }
            Thread.sleep(10)
        }
    }

    /** The activity, the fragment shown, and each visible view's id and text (Compose content by its semantics). */
    fun describe(): String = buildString {
        appendLine("activity: ${activity.javaClass.name}")
        appendLine("fragment: ${fragment?.javaClass?.name} (destination ${navController.currentDestination?.let { name(it.id) }})")
        fun node(node: SemanticsNode, depth: Int) {
            val texts = listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
                node.config.getOrNull(SemanticsProperties.EditableText)?.text,
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "[$it]" },
                node.config.getOrNull(SemanticsProperties.TestTag)?.let { "#$it" })
            if (texts.isNotEmpty()) appendLine("  ".repeat(depth) + texts.joinToString(" "))
            node.children.forEach { node(it, depth + 1) }
        }
        fun view(view: View, depth: Int) {
            if (view.visibility != View.VISIBLE) return
            val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
            if (view.id != View.NO_ID || text.isNotEmpty()) appendLine("  ".repeat(depth) + "${view.javaClass.simpleName} ${name(view.id)}$text")
            if (view is ViewRootForTest) node(view.semanticsOwner.unmergedRootSemanticsNode, depth + 1)
            if (view is ViewGroup) for (i in 0 until view.childCount) view(view.getChildAt(i), depth + 1)
        }
        view(activity.window.decorView, 0)
    }

    /** Discovers and pairs the stand-in pair through the SDK session that the app's repositories observe. */
    fun pair() {
        val sdk = GalvemexMobile.shared
        val discovered = mutableMapOf<String, DiscoveredDevice>()
        val discovery = sdk.getDiscoveryService()!!
        discovery.start(event = { if (it is DiscoveryEvent.DeviceDiscovered) discovered[it.bluetoothAddress] = it.device })
        loop("both hearing aids discovered") { discovered.size == 2 }
        discovery.stop()
        var paired: AsyncResult<Unit, *>? = null
        sdk.getPairingService()!!.start(discovered.values.sortedBy { it.side.ordinal }, event = {}, result = { paired = it })
        loop("pairing done") { paired != null }
        check(paired == AsyncResult.Success<Unit, Any>(Unit)) { "pairing: $paired" }
        loop("both hearing aids paired") { sdk.getPairingService()!!.pairedDevices.value.size == 2 } // the result tells only the start
    }

    /**
     * Pairs the stand-in pair through the app's own pairing screens, from the home's "Pair hearing aids":
     * the type assessment (battery drawer: open it, close it), the discovery's pair button, the pairing
     * screen's Continue, the Bluetooth classic step skipped, the start requisite's questions, until the
     * home opens its low-volume warning.
     */
    fun pairThroughScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        navController.navigate(R.id.nav_graph_home)
        settle()
        fun shows(text: Int) = loop(app.getString(text)) { app.getString(text) in texts() }
        fun reaches(destination: Int) = loop(name(destination)) { navController.currentDestination?.id == destination }
        click(app.getString(R.string.pair_hearing_aids_start_button))
        click(app.getString(R.string.pairing_hi_instructions_type_battery))
        shows(R.string.pairing_hi_instructions_open_battery_drawer)
        click(app.getString(R.string.common_action_continue))
        shows(R.string.pairing_hi_instructions_close_battery_drawer)
        // the step slides in over the last one, whose Continue is gone once the slide ends
        loop("the last step gone") { app.getString(R.string.pairing_hi_instructions_open_battery_drawer) !in texts() }
        click(app.getString(R.string.common_action_continue))
        reaches(R.id.discoveryFragment)
        loop("both sides listed") { describe().let { screen -> hearingAids.all { it.name in screen } } }
        click(app.getString(R.string.pairing_hi_detected_group_pair_button))
        reaches(R.id.pairingHiFragment)
        shows(R.string.pairing_hi_paired_title)
        click(app.getString(R.string.common_action_continue))
        reaches(R.id.bluetoothClassicFlowFragment)
        click(app.getString(R.string.non_ctkd_primary_button))
        shows(R.string.non_ctkd_instructions_title)
        click(app.getString(R.string.common_action_skip))
        // the start requisite asks once what the paired pair needs: notifications, connection management, find my hearing aids
        reaches(R.id.startRequisiteFragment)
        shows(R.string.notification_permissions_title)
        click(app.getString(R.string.notification_permissions_secondary_button_title))
        shows(R.string.connectionmanagement_header)
        click(app.getString(R.string.connectionmanagement_button_primary))
        shows(R.string.pairing_locationprompt_title)
        click(app.getString(R.string.common_action_skip))
        // the home, with the pair's volume low, opens its low-volume warning over itself
        reaches(R.id.lowVolumeWarningFragment)
    }

    /** The back stack by its destinations' names, root first. */
    fun backStack(): List<String> = navController.currentBackStack.value.map { name(it.destination.id).removePrefix("@id/") }

    /** Turns the main looper until [done] (at most [seconds]). */
    fun loop(what: String, seconds: Int = 60, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for: $what\n${describe()}" }
            idle()
            Thread.sleep(20)
        }
    }

    /** Taps the enabled Compose element that shows [text] (its own or its merged children's) or has it as its tag, once it shows. */
    fun click(text: String) {
        var node: SemanticsNode? = null
        loop("\"$text\" to tap") {
            node = windows().flatMap { composeRoots(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull {
                (it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true || it.config.getOrNull(SemanticsProperties.TestTag) == text ||
                    it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true) &&
                    it.config.getOrNull(SemanticsActions.OnClick)?.action != null && it.config.getOrNull(SemanticsProperties.Disabled) == null &&
                    !(it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox && it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On) // a ticked box is not ticked twice
            }
            node != null
        }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [text] into the Compose text field that is labelled or tagged [field], once it shows. */
    fun type(field: String, text: String) {
        var node: SemanticsNode? = null
        loop("the field \"$field\"") {
            node = windows().flatMap { composeRoots(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull {
                (it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == field } == true || it.config.getOrNull(SemanticsProperties.TestTag) == field) &&
                    it.config.getOrNull(SemanticsActions.SetText) != null
            }
            node != null
        }
        node!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Texts that the Compose screens show. */
    fun texts(): List<String> = windows().flatMap { composeRoots(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The Compose elements of all windows shown. */
    fun nodes(): List<SemanticsNode> = windows().flatMap { composeRoots(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    /**
     * The frame a device draws: Robolectric draws none, and Compose measures and lays out a node that
     * asked for it (an Android view inside, such as a map, changing its layout) only as it draws.
     */
    fun frame() {
        windows().flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }
        idle()
    }

    /** The root views of all windows shown (the activity's, dialogs' and bottom sheets'). */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { type ->
        (type.getDeclaredField("mViews").apply { isAccessible = true }.get(type.getMethod("getInstance").invoke(null)) as List<View>).toList()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun writePng(file: File) {
        file.parentFile.mkdirs()
        file.outputStream().use { activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun close() {
        Looper.getMainLooper().queue.removeIdleHandler(tellNetworkCallbacks)
        controller.pause().stop().destroy()
        backEnd.stop()
    }

    private fun name(id: Int): String =
        if (id == View.NO_ID) "" else runCatching { "@id/" + app.resources.getResourceEntryName(id) }.getOrDefault("#$id")
}
