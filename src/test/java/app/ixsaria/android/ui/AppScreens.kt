package app.ixsaria.android.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.ixsaria.android.HiltEmptyActivity
import app.ixsaria.android.R
import app.ixsaria.appauth.internal.AppAuthActivity
import app.ixsaria.appauth.internal.MfaConfigurationActivity
import com.galvemex.mobilesdk.GalvemexMobile
import net.openid.appauth.AuthorizationManagementActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * The app's screens as MainActivity holds them: a NavHostFragment over nav_graph_global in a Hilt
 * activity, started at [start] (inside [nested] when given: the graph id and its start).
 */
class AppScreens(start: Int, args: Bundle? = null, nested: Pair<Int, Int>? = null) {
    init {
        ShadowChoreographer.setPaused(true) // frames come as idle() moves the clock (see idle)
        rescheduleComposeDispatcher()
    }
    val activity: HiltEmptyActivity = Robolectric.buildActivity(HiltEmptyActivity::class.java).setup().get()
    private val host = NavHostFragment()
    val nav get() = host.navController

    init {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = nav.navInflater.inflate(R.navigation.nav_graph_global)
        graph.setStartDestination(start)
        nested?.let { (id, nestedStart) -> (graph.findNode(id) as androidx.navigation.NavGraph).setStartDestination(nestedStart) }
        nav.setGraph(graph, args)
        idle()
    }

    /** The fragment or dialog on top of the navigation host. */
    fun shown(): androidx.fragment.app.Fragment = host.childFragmentManager.fragments.last()

    fun waitFor(destination: Int) = loopUntil { nav.currentDestination?.id?.takeIf { it == destination } }

    val root: View get() = activity.window.decorView

    /** Texts that the Compose screens show. */
    fun texts(): List<String> = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the Compose element that shows [text]. */
    fun click(text: String) {
        val node = loopUntil {
            nodes().firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                    node.config.getOrNull(SemanticsActions.OnClick)?.action != null &&
                    node.config.getOrNull(SemanticsProperties.Disabled) == null
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun nodes(): List<SemanticsNode> = composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/**
 * Runs the main looper with its clock moved on as far as the wall clock went since the last call.
 * Robolectric's choreographer, unless paused (AppScreens pauses it), moves the clock to each frame
 * it schedules: an endless animation on screen (a lottie spinner) kept shadowOf(mainLooper).idle()
 * running frames without end, and the app's timeouts on the main thread ran out in a moment.
 */
fun idle() {
    val now = System.nanoTime()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - lastIdle))
    lastIdle = now
}

private var lastIdle = System.nanoTime()

/**
 * Compose runs the main thread's effects and frames through one dispatcher per process
 * (AndroidUiDispatcher.Main), which posts itself to the main looper only while it has nothing posted.
 * Robolectric drops the main looper's messages and frame callbacks between tests: work that reached
 * it as an earlier test of this JVM ended (a background thread's late result) kept it waiting for a
 * post that was gone, and no effect of a later screen ran. Its post is made again.
 */
fun rescheduleComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val post = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
    Handler(Looper.getMainLooper()).post(post as Runnable)
    dispatcher.choreographer.postFrameCallback(post as Choreographer.FrameCallback)
}

/** Ends the SDK session that the test's App started, so that the next test's App can start its own in this JVM. */
fun disposeSdk() = runCatching { GalvemexMobile.shared }.getOrNull()?.dispose()

fun <T> loopUntil(value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 60_000
    while (System.currentTimeMillis() < deadline) {
        idle()
        value()?.let { return it }
        Thread.sleep(5)
    }
    throw AssertionError("timed out")
}

/** The browser that AppAuth opens, played by the test against the back-end stand-in. */
object Browser {
    /** AppAuth looks for a full browser (http and https) before it builds its intent. */
    fun install(context: Context) {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val packageManager = shadowOf(context.packageManager)
        packageManager.installPackage(PackageInfo().also {
            it.packageName = browser.packageName
            it.versionName = "1"
            it.signatures = arrayOf(Signature("0123"))
            it.applicationInfo = ApplicationInfo().also { info -> info.packageName = browser.packageName }
        })
        packageManager.addActivityIfNotPresent(browser)
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /**
     * Waits for the app's AppAuth step, opens its page and returns to the app with the address
     * that [page] answers (null: the user closes the browser). Multi-factor set-up ([mfa]) runs
     * through the app's own MfaConfigurationActivity in place of AppAuth's.
     */
    fun answer(context: Context, mfa: Boolean = false, page: (Uri) -> String?) {
        val appAuth = Robolectric.buildActivity(AppAuthActivity::class.java, next(context) { it.component?.className == AppAuthActivity::class.java.name }).setup()
        val managementIntent = loopUntil { shadowOf(appAuth.get()).nextStartedActivityForResult }.intent
        val management = Robolectric.buildActivity(if (mfa) MfaConfigurationActivity::class.java else AuthorizationManagementActivity::class.java, managementIntent).setup()
        val redirect = page(next(context) { it.action == Intent.ACTION_VIEW }.data!!)?.let { Uri.parse(it) }
        management.pause()
        if (redirect != null) management.newIntent(if (mfa) Intent(context, MfaConfigurationActivity::class.java).setData(redirect)
            else AuthorizationManagementActivity.createResponseHandlingIntent(context, redirect))
        management.resume()
        shadowOf(appAuth.get()).receiveResult(managementIntent, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
        idle()
    }

    /** The next activity that the app starts and [match] takes (the ones before it are passed over). */
    private fun next(context: Context, match: (Intent) -> Boolean): Intent =
        loopUntil { generateSequence { shadowOf(context as android.app.Application).nextStartedActivity }.firstOrNull(match) }

    /** Posts a form to the page's own address and returns where it redirects. */
    fun post(uri: Uri, vararg fields: Pair<String, String>): String {
        val post = URL(uri.toString()).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.write(fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        return post.getHeaderField("Location")
    }

    /** The sign-in (or, with prompt=create, registration) page: posts the fields with the page's own hidden one. */
    fun signIn(uri: Uri, vararg fields: Pair<String, String>): String {
        val page = (URL(uri.toString()).openConnection() as HttpURLConnection).inputStream.readBytes().decodeToString()
        val login = Regex("name=\"login\" value=\"([^\"]+)\"").find(page)!!.groupValues[1]
        return post(uri.buildUpon().clearQuery().build(), "login" to login, *fields)
    }

    /** The end-of-session page: it answers with the redirect back to the app. */
    fun endSession(uri: Uri): String {
        val get = URL(uri.toString()).openConnection() as HttpURLConnection
        get.instanceFollowRedirects = false
        return get.getHeaderField("Location")
    }
}
