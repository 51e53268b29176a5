/*
 * Stands in for a ConnectionManager by posting scripted status changes and data to one listener on
 * the main-looper Handler that it shares with DeviceEmulator, using fixed delays and no real I/O.
 * connect reports CONNECTING and then CONNECTED one second later. send hands the same bytes back
 * as received data. rebootHd reports DISCONNECTED after 2.5 s. disconnect reports DISCONNECTING
 * after one second and DISCONNECTED one second after that.
 */
package com.galvemex.remotesupport.manager.liveswitch.emulator

import android.os.Handler
import com.galvemex.remotesupport.common.dto.ConnectionStatus
import com.galvemex.remotesupport.common.logging.Manager
import com.galvemex.remotesupport.common.utils.toPublic
import com.galvemex.remotesupport.manager.connection.ConnectionManager
import com.galvemex.remotesupport.manager.connection.ConnectionManagerListener

class ConnectionManagerEmulator : ConnectionManager {
  companion object {
    private const val TAG = "ConnectionManagerEmulator"
  }

  private val handler: Handler = DeviceEmulator.handler
  /**
   * This is a single slot, so addListener replaces the previous listener and passing null clears
   * it; events posted while it is null are dropped.
   */
  private var listener: ConnectionManagerListener? = null

  override fun addListener(listener: ConnectionManagerListener?) {
    this.listener = listener
  }

  override fun connect(deviceHandle: Int, serializedPairedDeviceHandle: String?) {
    Manager.Log.d(TAG, toPublic("connect() deviceHandle: $deviceHandle"))
    // CONNECTING runs as the next queued main-thread task, and the nested postDelayed schedules
    // CONNECTED for 1000 ms after CONNECTING fires, not after connect returns.
    handler.post {
      Manager.Log.i(
        TAG,
        toPublic("didChangeConnectionStatus() deviceHandle: $deviceHandle, state: CONNECTING"),
      )
      listener?.didChangeConnectionStatus(
        ConnectionStatus(deviceHandle, ConnectionStatus.State.CONNECTING, null),
      )
      handler.postDelayed(
        {
          Manager.Log.i(
            TAG,
            toPublic("didChangeConnectionStatus() deviceHandle: $deviceHandle, state: CONNECTED"),
          )
          listener?.didChangeConnectionStatus(
            ConnectionStatus(
              deviceHandle,
              ConnectionStatus.State.CONNECTED,
              null,
            ),
          )
        },
        1000,
      )
    }
  }

  override fun send(deviceHandle: Int, data: ByteArray?) {
    // A null data array throws here at the !! before anything is posted, so no callback fires.
    Manager.Log.d(TAG, toPublic("send() deviceHandle: $deviceHandle, size: ${data!!.size}"))
    // After the !! check, data is smart-cast to non-null inside the lambda, so data.size needs no
    // further assertion.
    handler.post {
      Manager.Log.i(
        TAG,
        toPublic("didReceiveConnectionData() deviceHandle: $deviceHandle, size: ${data.size}"),
      )
      // The listener is read when the task runs, so a listener set after send still receives the
      // data.
      listener?.didReceiveConnectionData(deviceHandle, data)
    }
  }

  override fun rebootHd(deviceHandle: Int) {
    Manager.Log.i(TAG, toPublic("rebootHd() deviceHandle: $deviceHandle"))
    // Unlike disconnect, this path has no DISCONNECTING step and emits only DISCONNECTED, 2500 ms
    // after the call.
    handler.postDelayed(
      {
        Manager.Log.i(
          TAG,
          toPublic("didChangeConnectionStatus() deviceHandle: $deviceHandle, state: DISCONNECTED"),
        )
        listener?.didChangeConnectionStatus(
          ConnectionStatus(deviceHandle, ConnectionStatus.State.DISCONNECTED, null),
        )
      },
      2500,
    )
  }

  override fun disconnect(deviceHandle: Int) {
    // The two 1000 ms delays are chained, so DISCONNECTED arrives about 2000 ms after the call,
    // with DISCONNECTING at the midpoint.
    handler.postDelayed(
      {
        listener?.didChangeConnectionStatus(
          ConnectionStatus(deviceHandle, ConnectionStatus.State.DISCONNECTING, null),
        )
        handler.postDelayed(
          {
            listener?.didChangeConnectionStatus(
              ConnectionStatus(deviceHandle, ConnectionStatus.State.DISCONNECTED, null),
            )
          },
          1000,
        )
      },
      1000,
    )
  }
}
