package app.ixsaria.android.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.ixsaria.android.App
import app.ixsaria.android.common.R
import app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver
import app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver
import app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlWidgetReceiver
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.health.ShadowDBUtils
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The two home-screen widgets: their receivers take the app's state (no hearing aids paired yet) and an update's extras, and draw them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the widgets draw their texts into bitmaps
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class WidgetReceiversTest {

    @Test
    fun widgetsShowTheAppsStateAfterAnUpdate() {
        StandInAndroidKeyStore.install()
        StandInRadio.install()
        val app: Application = RuntimeEnvironment.getApplication()
        // the app's process, where WorkManager runs the widgets' sessions (a device names it after the package)
        app.applicationInfo.processName = app.packageName
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // the main looper's clock goes on with the time waited (the widgets' sessions wait for their frames there)
        fun turn(until: () -> Boolean) = repeat(1000) { if (!until()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) } }
        val receivers = listOf(BasicRemoteControlReducedWidgetReceiver::class.java, BasicRemoteControlFullWidgetReceiver::class.java)
        receivers.forEachIndexed { index, receiver ->
            widgets.addInstalledProvider(AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) })
            widgets.bindAppWidgetId(index + 1, ComponentName(app, receiver))
            // the system's first update of a widget that is placed
            app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, receiver)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(index + 1)))
        }
        turn { widgets.getViewFor(1) != null && widgets.getViewFor(2) != null }

        // the service's update: a firmware update runs
        val before = BasicRemoteControlWidgetReceiver.widgetInfoProviderFlow.value
        BasicRemoteControlWidgetReceiver.notifyWidget(app) {
            action = BasicRemoteControlWidgetReceiver.ACTION_UPDATE
            putExtra(BasicRemoteControlWidgetReceiver.EXTRA_OTA_UPDATE_STARTED, true)
        }
        turn { BasicRemoteControlWidgetReceiver.widgetInfoProviderFlow.value.let { it != before && it.isFirmwareUpdating } }
        val info = BasicRemoteControlWidgetReceiver.widgetInfoProviderFlow.value
        assertTrue(info.isFirmwareUpdating)
        assertFalse(info.areHisPaired)

        val notPaired = app.getString(R.string.basicremotecontrol_widget_his_are_not_paired_android)
        // the widget draws its texts as images described by them
        fun texts(view: View): List<String> = listOfNotNull(view.contentDescription?.toString()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList())
        turn { listOf(1, 2).all { widgets.getViewFor(it)?.let(::texts)?.contains(notPaired) == true } }
        listOf(1, 2).forEach { assertTrue(texts(widgets.getViewFor(it)).contains(notPaired)) }
    }
}
