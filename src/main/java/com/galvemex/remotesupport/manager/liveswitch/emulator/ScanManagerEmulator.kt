package com.galvemex.remotesupport.manager.liveswitch.emulator

import com.galvemex.remotesupport.common.dto.GeneralStatus
import com.galvemex.remotesupport.manager.scan.ScanManager
import com.galvemex.remotesupport.manager.scan.ScanManagerListener

class ScanManagerEmulator : ScanManager {

    private var listener: ScanManagerListener? = null
    private val handler = DeviceEmulator.handler

    override fun setScanListener(listener: ScanManagerListener?) {
        this.listener = listener
    }

    override fun startScan(parameters: Map<String, Any>?) {
        val devices = ScannedDevicesEmulator.scannedDevices
        // STARTED is reported synchronously once per device, so eight devices give eight STARTED
        // calls. An empty list reports nothing.
        devices.forEachIndexed { index, device ->
            listener?.didChangeState(GeneralStatus.GeneralState.STARTED, null)
            // Devices are reported one per second
            handler.postDelayed({
                // The listener is read when the post runs, so a listener replaced during the scan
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

            }, 1000 * (index + 1).toLong())
        }
    }

    override fun stopScan() {
        // Pending device posts are not cancelled, so didAddDevice can still arrive after STOPPED.
        handler.post {
            listener?.didChangeState(GeneralStatus.GeneralState.STOPPED, null)
        }
    }

}
