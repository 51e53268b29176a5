/*
 * Adapts a native self-test feature to the public SelfTestInfoFeature, running all its work in its
 * own coroutine scope. On construction it starts mirroring the native state into an Observable
 * keyed by the given paired devices. read asks the native side by serial number and maps the
 * outcome into an AsyncResult of the public SelfTestInfo. dispose cancels the scope, which stops
 * the state collection and any reads still running.
 */
package com.galvemex.mobilesdk.services.monitoring.selftestinfo.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.monitoring.selftestinfo.SelfTestInfo
import com.galvemex.mobilesdk.services.monitoring.selftestinfo.SelfTestInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.SelfTestInfoFeature as InternalSelfTestInfoFeature

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Internal Implementation of [SelfTestInfoFeature].
 */
internal class SelfTestInfoFeatureImpl(
  private val selfTestInfoFeature: InternalSelfTestInfoFeature,
  private val pairedDevices: Set<PairedDevice>,
  dispatcher: CoroutineDispatcher,
  handler: Handler
) : SelfTestInfoFeature, CoroutineScope {

  /**
   * SupervisorJob keeps a failing read or collector from cancelling the other coroutines in this
   * scope.
   */
  override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

  /**
   * Seeded from the native state's current value so subscribers get a mapped state before the
   * collector's first emission.
   */
  override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
    selfTestInfoFeature.state.value.toPairedDeviceState(pairedDevices),
    handler
  )

  // region initialization

  init {
    observeState()
  }

  private fun observeState() {
    // Observe the state changes of the native s/w component and map them to PairedDeviceState.
    launch {
      // Keeps collecting until dispose cancels the scope, unless the native flow completes first.
      selfTestInfoFeature.state.collect {
        state.value = it.toPairedDeviceState(pairedDevices)
      }
    }
  }

  // endregion

  // region common.SelfTestInfoFeature

  override fun read(device: PairedDevice, result: (AsyncResult<SelfTestInfo, SMError>) -> Unit) {
    // The callback runs on the dispatcher rather than the caller's thread, and not at all once
    // dispose has cancelled the scope.
    launch {
      result(
        selfTestInfoFeature.read(device.serialNumber).toAsyncResult {
          it.toSelfTestInfo()
        }
      )
    }
  }

  // endregion

  // region internal API

  fun dispose() {
    PrivacyLoggerImpl.info(TAG, Public("Dispose SelfTestInfoFeatureImpl."))
    // Cancels the SupervisorJob and with it every child coroutine, so later read calls start no
    // work.
    cancel()
  }

  // endregion
}
