package app.ixsaria.android

import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.health.ShadowDBUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * The main app's start (README): `mvn -B -o test-compile surefire:test -Dtest=MainAppStart`. It prints the
 * first screen and writes it to target/main-app.png. The test run leaves it out (surefire's excludes).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class MainAppStart {
    @Test
    fun start() {
        val screen = MainAppScreen()
        try {
            println(screen.describe())
            screen.writePng(File("target/main-app.png"))
            println("screen: target/main-app.png")
        } finally {
            screen.close()
        }
    }
}
