package com.galvemex.mobilesdk.services.monitoring.selftestinfo

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Provides access to the self test values.
 */
interface SelfTestInfoFeature : MonitoringSideDependentFeature {

  /**
   * Reads the self test info.
   *
   * @param device The side to read the info for.
   * @param result Callback that fires when the self test info was read successfully or when an error occurred.
   */
  fun read(device: PairedDevice, result: (AsyncResult<SelfTestInfo, SMError>) -> Unit)
}
