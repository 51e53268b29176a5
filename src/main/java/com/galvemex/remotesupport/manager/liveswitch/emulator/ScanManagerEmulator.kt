/*
 * Emulates a scan. startScan reports STARTED at once and schedules one didAddDevice per emulated
 * device on the shared handler. stopScan cancels every scheduled report that has not run yet and
 * then posts STOPPED. pendingPosts keeps the scheduled runnables so they can be removed.
 */
package com.galvemex.remotesupport.manager.liveswitch.emulator

import com.galvemex.remotesupport.common.dto.GeneralStatus
import com.galvemex.remotesupport.manager.scan.ScanManager
import com.galvemex.remotesupport.manager.scan.ScanManagerListener

class ScanManagerEmulator : ScanManager {

    private var listener: ScanManagerListener? = null
    private val handler = DeviceEmulator.handler
    private val pendingPosts = mutableListOf<Runnable>()

    override fun setScanListener(listener: ScanManagerListener?) {
        this.listener = listener
    }

    override fun startScan(parameters: Map<String, Any>?) {
        val devices = ScannedDevicesEmulator.scannedDevices
        // STARTED is reported synchronously once for the scan.
        listener?.didChangeState(GeneralStatus.GeneralState.STARTED, null)
        devices.forEachIndexed { index, device ->
            // Devices are reported one per second
            val post = Runnable {
                // listener is read when the runnable runs, so a listener set after startScan still
                // receives the remaining devices.
                listener?.didAddDevice(
                    device.serialNumber,
                    device.binauralGroupId.toLong(),
                    device.bluetoothName,
                    device.type,
                    device.version,
                    device.position,
                    device.fittingType,
                    device.mainBrand,
                    device.privateLabel,
                    device.distributor,
                    device.hearingSystemType,
                )

            }
            pendingPosts.add(post)
            // Delays grow with the index: with the eight emulated devices, the first arrives after
            // 1000 ms and the last after 8000 ms.
            handler.postDelayed(post, 1000 * (index + 1).toLong())
        }
    }

    override fun stopScan() {
        // Pending device posts are cancelled, so didAddDevice does not arrive after STOPPED.
        pendingPosts.forEach { handler.removeCallbacks(it) }
        pendingPosts.clear()
        // STOPPED is posted rather than sent directly, so it is delivered on the handler's thread
        // like the device callbacks.
        handler.post {
            listener?.didChangeState(GeneralStatus.GeneralState.STOPPED, null)
        }
    }

}
