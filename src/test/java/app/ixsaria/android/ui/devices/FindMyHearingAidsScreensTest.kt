package app.ixsaria.android.ui.devices

import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import app.ixsaria.android.ui.view.map.OsmMapView
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.health.ShadowDBUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Find my hearing aids in the running app with the stand-in pair paired: switched on, it follows the
 * phone's place, its map pins both hearing aids there, and the side kept out of reach shows that
 * place with its address from the back end. App starts the SDK session, so this class runs in its
 * own JVM (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class FindMyHearingAidsScreensTest {
    @Test
    fun findMyHearingAidsShowsTheLastPlaceAndAddressOfTheSideOutOfReach() {
        val screen = MainAppScreen()
        try {
            screen.pair()
            screen.restart() // the app's next start: its components run on the paired pair
            screen.navController.navigate(R.id.nav_graph_devices)
            screen.settle()
            screen.navController.navigate(R.id.action_open_findMyHearingAidsFragment)
            screen.settle()
            screen.click("Find my hearing aids") // its switch
            // The phone's place, once the app follows it.
            val phone = shadowOf(screen.app.getSystemService(LocationManager::class.java))
            screen.loop("the app following the phone's place") { phone.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
            phone.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 47.3769
                longitude = 8.5417
                accuracy = 5f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            // Once laid out, the map shows both hearing aids at that place (one pin for both), the list both with the user.
            val pinOfBoth = { screen.activity.findViewById<OsmMapView>(R.id.map).overlays.filterIsInstance<Marker>().any { it.title == "MERGED" && it.position.latitude == 47.3769 } }
            screen.loop("both hearing aids on the map and with the user") { screen.frame(); pinOfBoth() && screen.texts().count { it.endsWith("With you") } == 2 }
            StandInRadio.keepOutOfReach(screen.hearingAids[1])
            screen.loop("the right hearing aid's last place and its address") { screen.frame(); screen.texts().any { it.endsWith("47.37690 N, 8.54170 E") } }
            assertTrue(pinOfBoth())
            StandInRadio.bringBack(screen.hearingAids[1])
        } finally {
            screen.close()
        }
    }
}
