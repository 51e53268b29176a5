/*
 * Feeds the app's messaging service three messages: one of another type, one with no data, and one
 * of the remote-support type. Afterwards exactly one notification may be posted. The test reads
 * that notification's title and text and unwraps its content pending intent. The intent must
 * target MainActivity and carry a navigation deep link whose destination ids include the remote
 * support home screen. The main looper is idled until a notification appears, because posting may
 * not finish inside the call.
 */
package app.ixsaria.android.notifications

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.navigation.NavController
import app.ixsaria.android.App
import app.ixsaria.android.R
import app.ixsaria.android.activities.MainActivity
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.health.ShadowDBUtils
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A received remote-support message shows the app's notification, which opens the remote support screen; other messages show nothing. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class RemoteNotificationServiceTest {

    @Test
    fun remoteSupportMessageShowsTheNotificationThatOpensRemoteSupport() {
        StandInAndroidKeyStore.install()
        StandInRadio.install()
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Only `create()` is run, so the service is live but has no start command; messages are
        // delivered by calling `onMessageReceived` directly.
        val service = Robolectric.buildService(RemoteNotificationService::class.java).create().get()

        // Two messages that must show nothing: one with an unknown `notificationType`, one with no
        // data at all.
        service.onMessageReceived(RemoteMessage(mapOf("notificationType" to "OtherType"), RemoteMessage.Notification("Other", "Not shown")))
        service.onMessageReceived(RemoteMessage(emptyMap(), RemoteMessage.Notification("No data", "Not shown")))
        service.onMessageReceived(RemoteMessage(mapOf("notificationType" to "RemoteSupportSessionStarted"),
            RemoteMessage.Notification("Remote support", "Your hearing care professional is waiting")))
        // Idles the main looper every 10 ms, up to 500 times, until something is posted.
        repeat(500) { if (notifications.allNotifications.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

        // `single()` throws if the first two messages posted anything too.
        val shown = notifications.allNotifications.single()
        assertEquals("Remote support", shadowOf(shown).contentTitle)
        assertEquals("Your hearing care professional is waiting", shadowOf(shown).contentText)
        // The shadow of the content pending intent keeps the intent it wraps, so the target can be
        // checked without sending it.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        // A navigation deep link stores its destination ids in this extra; the remote support
        // screen must be among them.
        assertTrue(opens.getIntArrayExtra(NavController.KEY_DEEP_LINK_IDS)!!.contains(R.id.remoteSupportHomeFragment))
    }
}
