package com.galvemex.nativemonitoring.services.configuration.autoon

import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import kotlinx.coroutines.flow.StateFlow

/** SideIndependentFeature to access auto on info object. */
interface AutoOnFeature : SideIndependentFeature {

  /**
   * StateFlow which provides the latest [AutoOnState].
   */
  val value: StateFlow<Result<AutoOnState>>

  /** This method is used to disable auto on for the device. */
  suspend fun disable(): Result<Unit>

  /** This method is used to enable auto on for the device. */
  suspend fun enable(): Result<Unit>
}
