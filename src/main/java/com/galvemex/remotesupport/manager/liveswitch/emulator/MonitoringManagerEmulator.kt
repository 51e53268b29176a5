/*
 * Simulates a rendezvous-id read. One second after readRendezvousId is called, it collects the ids
 * that DeviceEmulator resolves for the stored left and right sides and passes that map to the
 * single registered listener.
 */
package com.galvemex.remotesupport.manager.liveswitch.emulator

import android.os.Handler
import com.galvemex.remotesupport.common.dto.RendezvousIdRead
import com.galvemex.remotesupport.manager.monitoring.MonitoringListener
import com.galvemex.remotesupport.manager.monitoring.MonitoringManager

class MonitoringManagerEmulator : MonitoringManager {
  private var monitoringListener: MonitoringListener? = null
  private val handler: Handler = DeviceEmulator.handler
  private val deviceEmulator = DeviceEmulator

  override fun addListener(monitoringListener: MonitoringListener?) {
    this.monitoringListener = monitoringListener
  }

  override fun readRendezvousId() {
    handler.postDelayed({
      // The LinkedHashMap keeps LEFT before RIGHT, and a side without an id is omitted, so the
      // listener can receive an empty map.
      val readRendezvousIdMap = LinkedHashMap<String, RendezvousIdRead>()
      deviceEmulator.getLeftRendezvousId()?.let {
        readRendezvousIdMap["LEFT"] = RendezvousIdRead(it, false)
      }
      deviceEmulator.getRightRendezvousId()?.let {
        readRendezvousIdMap["RIGHT"] = RendezvousIdRead(it, false)
      }
      monitoringListener?.readRendezvousIdCompleted(readRendezvousIdMap)
    }, 1000)
  }
}
