package app.ixsaria.android.widget

import android.Manifest
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import app.ixsaria.android.compose.ui.home.toDisplayVolume
import app.ixsaria.android.services.HiControlService
import app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver
import app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.health.ShadowDBUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The two home-screen widgets with the stand-in pair paired, in the running app (its own JVM, surefire
 * execution `main-app`): the app's HiControlService draws the pair's battery, volume and program in
 * both, and the full widget's volume-up, mute, unmute and next-program buttons reach both hearing aids.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the widgets draw their texts into bitmaps
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class PairedWidgetsTest {

    @Test
    fun pairedWidgetsShowThePairAndTheirButtonsReachBothHearingAids() {
        val screen = MainAppScreen()
        var service: ServiceController<HiControlService>? = null
        try {
            val app = screen.app
            val shadowApp = shadowOf(app)
            // the install-time permission of the app's foreground service, and the user's Bluetooth grant
            shadowApp.grantPermissions(Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE, Manifest.permission.BLUETOOTH_CONNECT)
            val widgets = shadowOf(AppWidgetManager.getInstance(app))
            listOf(BasicRemoteControlReducedWidgetReceiver::class.java, BasicRemoteControlFullWidgetReceiver::class.java).forEachIndexed { index, receiver ->
                widgets.addInstalledProvider(AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) })
                widgets.bindAppWidgetId(index + 1, ComponentName(app, receiver))
                // Robolectric hands an explicit APPWIDGET_UPDATE to every receiver whose filter takes it, and the
                // first to start a widget's session draws it; a locale change reaches this receiver alone, which
                // updates its own widgets.
                app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED).setClass(app, receiver))
            }
            screen.pair()
            screen.restart() // the app's next start: its components run on the paired pair
            screen.navController.navigate(R.id.nav_graph_devices) // the devices tab, which connects the pair
            // the system runs each service start that the app (then the widget's buttons) asks for
            fun runStartedServices() {
                while (true) {
                    val intent = shadowApp.nextStartedService ?: return
                    service = (service?.withIntent(intent) ?: Robolectric.buildService(HiControlService::class.java, intent).create()).startCommand(0, 0)
                    // a service that stops itself is destroyed, and the next start creates it again
                    if (shadowOf(service!!.get()).isStoppedBySelf) service = service!!.destroy().let { null }
                }
            }
            fun texts(view: View?): List<String> = listOfNotNull(view?.contentDescription?.toString()) +
                (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList())
            fun shows(vararg wanted: String, ids: List<Int> = listOf(1, 2)) = ids.all { texts(widgets.getViewFor(it)).containsAll(wanted.toList()) }
            val (left, right) = screen.hearingAids
            // the left battery as the hearing aid has it, or a percent above while the phone's reading catches up with its drain
            fun battery() = left.store.value(DeviceObjectId.BATTERY_STATE_OF_CHARGE)[0].let { level -> listOf(level, level + 1).any { shows("Left hearing aid battery $it%") } }

            screen.loop("both widgets with the pair's battery, volume and program") {
                runStartedServices()
                battery() && shows("Volume ${0f.toDisplayVolume()}") && shows("Program Speech in, quiet", ids = listOf(2)) // the full widget's program
            }
            fun press(description: String) = widgets.getViewFor(2)!!.let { root ->
                fun find(view: View): View? = if (view.contentDescription == description) view
                    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
                // the button is the image's clickable box
                var button: View = find(root)!!
                while (!button.hasOnClickListeners()) button = button.parent as View
                button.performClick()
            }
            press("Volume up")
            screen.loop("both hearing aids at volume 1, both widgets redrawn") {
                runStartedServices()
                listOf(left, right).all { it.store.value(DeviceObjectId.VOLUME)[0] == 1.toByte() } && shows("Volume ${1f.toDisplayVolume()}")
            }
            press("Mute")
            // The widget offers to unmute at once; the next press is read against the app's own mute state, which
            // follows once the aids have answered the write.
            val remoteControl = GalvemexMobile.shared.let { it.getBasicRemoteControlService(it.getPairingService()!!.pairedDevices.value)!! }
            screen.loop("both hearing aids muted, the full widget offering to unmute") {
                runStartedServices()
                listOf(left, right).all { it.store.value(DeviceObjectId.MIC_ATTENUATION)[0] == 1.toByte() } && shows("Unmute", ids = listOf(2)) &&
                    remoteControl.mute.muteEnabled.value == SideRelatedPair(true, true)
            }
            press("Unmute")
            screen.loop("both hearing aids unmuted, the full widget offering to mute") {
                runStartedServices()
                listOf(left, right).all { it.store.value(DeviceObjectId.MIC_ATTENUATION)[0] == 0.toByte() } && shows("Mute", ids = listOf(2))
            }
            press("Next program")
            screen.loop("both hearing aids in the music program, the full widget redrawn") {
                runStartedServices()
                listOf(left, right).all { it.store.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0] == 1.toByte() } && shows("Program Music", ids = listOf(2))
            }
        } finally {
            service?.destroy()
            screen.close()
        }
    }
}
