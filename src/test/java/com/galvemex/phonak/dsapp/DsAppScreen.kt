package com.galvemex.phonak.dsapp

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.drawToBitmap
import com.galvemex.phonak.dsapp.views.bluetooth.BluetoothActivity
import androidx.fragment.app.FragmentActivity
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.google.firebase.provider.FirebaseInitProvider
import com.galvemex.standin.hearingaid.StandInRadio
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.backend.BackendStandIn
import standin.backend.StandInSettings
import java.io.File

/**
 * The second app as its start runs it (classes with @LazyApplication, so that the stand-in radio is
 * there before App.onCreate): its App, which sets up the models and the navigator, the stand-in
 * hearing aids and back end, then NavigationActivity; each activity the app starts is created in
 * turn while the main looper turns, until the screen settles.
 */
class DsAppScreen(intent: Intent? = null) {
    /** The stand-in pair (left first); the first call for the application: App.onCreate runs here. */
    val hearingAids: List<StandInHearingAid> = StandInRadio.install()
    val app: Application
    val backEnd: BackendStandIn
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        app = RuntimeEnvironment.getApplication()
        // the manifest's Firebase init provider, which Robolectric does not install by itself
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "app.ixsaria.android.firebaseinitprovider")
        // the stand-in radio turns Bluetooth on after App.onCreate, and the platform tells it so
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        backEnd = StandInSettings.start(app)
        try {
            controllers += Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
            settle()
            // the Bluetooth screen that App opened while Bluetooth was off: its Next goes on
            if (activity is BluetoothActivity) {
                activity.findViewById<View>(R.id.button).performClick()
                settle()
            }
        } catch (e: Throwable) {
            close()
            throw e
        }
    }

    /** The activity showing: the last one started that is not finishing. */
    val activity: Activity get() = controllers.map { it.get() }.last { !it.isFinishing }

    inline fun <reified T : Activity> activity(): T = activity as T

    /** The fragments shown by the activity, with the fragments they hold. */
    val fragments get() = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.filter { it.isVisible }

    /** Starts the activity that [intent] names, as the app's navigator does, and lets the screen settle. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        controllers += Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        settle()
        return activity
    }

    /** The user leaves the activity showing and comes back to it: it pauses and resumes, and the screen settles. */
    fun leaveAndReturn() {
        controllers.last { !it.get().isFinishing }.pause().resume()
        settle()
    }

    /** The activity showing is rebuilt from its saved state, as on a rotation, and the screen settles. */
    fun recreate() {
        controllers.last { !it.get().isFinishing }.recreate()
        settle()
    }

    /** Turns the main looper, starting each activity the app starts, until nothing changes for a second (at most 30 s). */

    fun settle() {
        val deadline = System.currentTimeMillis() + 30_000
        var last: Any? = null
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(app).nextStartedActivity
            if (started != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(started.component!!.className) as Class<Activity>
                // a new task's first activity clears the task, as the platform does
                if (started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) controllers.forEach { it.get().finish() }
                controllers += Robolectric.buildActivity(type, started).setup()
            }
            val now = listOf(activity, fragments)
            if (started != null || now != last) {
                last = now
                since = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - since > 1_000) {
                return
            }
            Thread.sleep(10)
        }
    }

    /** The activity, the fragments shown, and each visible view's id and text. */
    fun describe(): String = buildString {
        appendLine("activity: ${activity.javaClass.name}")
        appendLine("fragments: ${fragments.joinToString { it.javaClass.name }}")
        fun view(view: View, depth: Int) {
            if (view.visibility != View.VISIBLE) return
            val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
            if (view.id != View.NO_ID || text.isNotEmpty()) appendLine("  ".repeat(depth) + "${view.javaClass.simpleName} ${name(view.id)}$text")
            if (view is ViewGroup) for (i in 0 until view.childCount) view(view.getChildAt(i), depth + 1)
        }
        view(activity.window.decorView, 0)
    }

    /** The texts of the visible views. */
    fun texts(): List<String> = mutableListOf<String>().also { texts ->
        fun view(view: View) {
            if (view.visibility != View.VISIBLE) return
            (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { texts += it.toString() }
            if (view is ViewGroup) for (i in 0 until view.childCount) view(view.getChildAt(i))
        }
        view(activity.window.decorView)
    }

    fun writePng(file: File) {
        file.parentFile.mkdirs()
        file.outputStream().use { activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun close() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        backEnd.stop()
    }

    private fun name(id: Int): String =
        if (id == View.NO_ID) "" else runCatching { "@id/" + app.resources.getResourceEntryName(id) }.getOrDefault("#$id")
}
