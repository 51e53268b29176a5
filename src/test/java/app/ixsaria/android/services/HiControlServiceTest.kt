/*
 * Checks the gate, start and stop of the app's hearing-aid foreground service. The start helper
 * must start nothing until both the connected-device foreground permission and Bluetooth connect
 * are granted. The recorded start intent is then replayed into a service controller, which must go
 * to the foreground with notification 5 and the connection title. A stop intent then makes the
 * service stop itself. After it is destroyed and the looper is idled, notification 5 is gone and
 * exactly two disconnect broadcasts reach the widgets.
 */
package app.ixsaria.android.services

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import app.ixsaria.android.App
import app.ixsaria.android.common.R
import app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlWidgetReceiver
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.health.ShadowDBUtils
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The foreground service the app starts for the hearing aids: it starts with its notification, and stops, telling the widgets. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class HiControlServiceTest {

    @Test
    fun startsInTheForegroundWithItsNotificationAndStops() {
        StandInAndroidKeyStore.install()
        StandInRadio.install()
        val app: Application = RuntimeEnvironment.getApplication()
        val shadowApp = shadowOf(app)

        // without the foreground type's permissions the app does not start it
        HiControlService.startServiceIfHasNecessaryPermissions(app, HiControlService.createIntent(app))
        // Without the permissions the helper records no start request at all.
        assertNull(shadowApp.nextStartedService)

        shadowApp.grantPermissions(Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE, Manifest.permission.BLUETOOTH_CONNECT)
        HiControlService.startServiceIfHasNecessaryPermissions(app, HiControlService.createIntent(app))
        // Takes the intent the helper passed to the start call, so the controller runs the service
        // with the same intent.
        val intent = shadowApp.nextStartedService
        // The controller runs onCreate and then onStartCommand with no flags and start id 1, as
        // the system would after that start request.
        val controller = Robolectric.buildService(HiControlService::class.java, intent).create().startCommand(0, 1)
        val service = shadowOf(controller.get())
        // The id of the foreground notification, checked again after the stop.
        assertEquals(5, service.lastForegroundNotificationId)
        assertEquals(app.getString(R.string.connection_managment_notification_title),
            shadowOf(service.lastForegroundNotification).contentTitle)

        // The stop arrives as a second start command, id 2, on the same running instance.
        controller.withIntent(HiControlService.createIntent(app, HiControlService.Action.STOP_SERVICE)).startCommand(0, 2)
        // Stopping means the service called `stopSelf` itself, not that the test stopped it.
        assertTrue(service.isStoppedBySelf)
        controller.destroy()
        // Idling lets work posted during the stop and destroy run before the notification and
        // broadcast checks.
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertNull(notifications.getNotification(5))
        // both widgets are told that the hearing aids are disconnected
        assertEquals(listOf(BasicRemoteControlWidgetReceiver.ACTION_DISCONNECT, BasicRemoteControlWidgetReceiver.ACTION_DISCONNECT),
            shadowApp.broadcastIntents.map { it.action }.filter { it == BasicRemoteControlWidgetReceiver.ACTION_DISCONNECT })
    }
}
