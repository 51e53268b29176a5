package com.galvemex.phonak.dsapp

import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * The second app's start (README): `mvn -B -o test-compile surefire:test -Dtest=DsAppStart`. It prints the
 * first screen and writes it to target/dsapp.png. The test run leaves it out (surefire's excludes).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class DsAppStart {
    @Test
    fun start() {
        val screen = DsAppScreen()
        try {
            println(screen.describe())
            screen.writePng(File("target/dsapp.png"))
            println("screen: target/dsapp.png")
        } finally {
            screen.close()
        }
    }
}
