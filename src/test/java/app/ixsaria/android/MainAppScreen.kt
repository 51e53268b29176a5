package app.ixsaria.android

import android.app.Application
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.drawToBitmap
import androidx.navigation.fragment.NavHostFragment
import app.ixsaria.android.activities.MainActivity
import app.ixsaria.android.ui.idle
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.galvemex.standin.hearingaid.StandInProduct
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import standin.backend.BackendStandIn
import standin.backend.StandInSettings
import java.io.File

/**
 * The main app as its start runs it (classes with @LazyApplication, so that the platform's key store
 * is there before App.onCreate): the real App with its Hilt component, the stand-in hearing aids and
 * back end, then MainActivity, its main looper turned until the first screen settles.
 */
class MainAppScreen(product: StandInProduct = StandInProduct()) {
    val app: Application
    val backEnd: BackendStandIn
    /** The stand-in pair in range, left first. */
    val hearingAids: List<StandInHearingAid>
    var controller: ActivityController<MainActivity>
        private set

    init {
        StandInAndroidKeyStore.install()
        hearingAids = StandInRadio.install(product) // the first call for the application: App.onCreate runs here
        app = RuntimeEnvironment.getApplication()
        backEnd = StandInSettings.start(app)
        controller = try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
        } catch (e: Throwable) {
            backEnd.stop()
            throw e
        }
        settle()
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

    fun writePng(file: File) {
        file.parentFile.mkdirs()
        file.outputStream().use { activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun close() {
        controller.pause().stop().destroy()
        backEnd.stop()
    }

    private fun name(id: Int): String =
        if (id == View.NO_ID) "" else runCatching { "@id/" + app.resources.getResourceEntryName(id) }.getOrDefault("#$id")
}
