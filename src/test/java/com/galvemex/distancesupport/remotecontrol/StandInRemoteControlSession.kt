package com.galvemex.distancesupport.remotecontrol

import android.content.Context
import com.galvemex.mobilesdk.SdkTestSession
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.galvemex.standin.hearingaid.StandInProduct
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore

/**
 * A stand-in pair (a brand on the remote-control core's path) paired and connected through the SDK,
 * and the remote control that the SDK initialized with it over the stand-in core. The second app's
 * own connection manager reaches the hearing aids through mobilecore's bridge, whose native library
 * is not here, so its screens are handed this remote control. Tests add ShadowStandInBluetoothDevice,
 * ShadowCppBootstrapper and ShadowRemoteControlFactory to their shadows.
 */
class StandInRemoteControlSession(context: Context) {
    val pair: List<StandInHearingAid> = StandInRadio.install(StandInProduct(mainBrand = 1)).also { StandInAndroidKeyStore.install() }
    private val session = SdkTestSession(context)
    private val sdk = session.sdk

    /** Discovers and pairs both hearing aids and starts the SDK's remote control on them. */
    fun connectedRemoteControl(): RemoteControl {
        val service = sdk.getBasicRemoteControlService(session.pairedDevices())!!
        service.start()
        waitFor("volume read from both sides") { service.vcVolume.value.value == SideRelatedPair(0.0, 0.0) }
        return service.javaClass.getDeclaredField("remoteControl").apply { isAccessible = true }.get(service) as RemoteControl
    }

    fun dispose() = session.dispose()

    /** Lets the main looper and the SDK's threads run until [done] or 60 s. */
    fun waitFor(what: String, done: () -> Boolean) = com.galvemex.mobilesdk.waitFor(what, done = done)
}
