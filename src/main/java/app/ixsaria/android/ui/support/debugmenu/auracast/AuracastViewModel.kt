/*
 * Keeps the camera-permission flag and the latest QR scan result as Compose state for a debug-menu
 * screen, and exposes the scanner's surface request for the camera preview. bindToCamera hands the
 * scanner helper a callback that parses each string it delivers with BroadcastUri.parse and stores
 * the result in qrCodeData. scanAgain resets that result to Empty.
 */
package app.ixsaria.android.ui.support.debugmenu.auracast

import android.content.Context
import androidx.camera.core.SurfaceRequest
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.ixsaria.android.ui.home.auracast.CameraQrScannerHelper
import kotlinx.coroutines.flow.StateFlow

class AuracastViewModel : ViewModel() {

    private val cameraQrScannerHelper = CameraQrScannerHelper()

    val surfaceRequest: StateFlow<SurfaceRequest?> = cameraQrScannerHelper.surfaceRequest

    var cameraPermissionGranted by mutableStateOf(false)
        private set

    var qrCodeData by mutableStateOf<BroadcastUri>(BroadcastUri.Empty)
        private set

    fun permissionGranted() {
        cameraPermissionGranted = true
    }

    fun permissionNotGranted() {
        cameraPermissionGranted = false
    }

    /**
     * Setting Empty lets the screen treat the scan as not yet done, as parse also returns Empty
     * for an empty string.
     */
    fun scanAgain() {
        qrCodeData = BroadcastUri.Empty
    }

    /**
     * Each scanned string overwrites qrCodeData, so only the most recent result is kept.
     */
    suspend fun bindToCamera(appContext: Context, lifecycleOwner: LifecycleOwner) {
        cameraQrScannerHelper.bindToCamera(appContext, lifecycleOwner) {
            qrCodeData = BroadcastUri.parse(it)
        }
    }

}
