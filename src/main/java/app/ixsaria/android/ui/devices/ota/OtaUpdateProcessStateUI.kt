/*
 * Holds what the OTA progress screen displays: a string resource for the current step, optional
 * percentage text and the update status. createInitState and the preparing branch of toStateUI
 * both give the preparation text with no percentage.
 */
package app.ixsaria.android.ui.devices.ota

import androidx.annotation.StringRes
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus
import app.ixsaria.domain.models.ota.OtaFirmwareUpdateProcessState

data class OtaUpdateProcessStateUI(
  @StringRes val processDescription: Int,
  val updatePercentage: String?,
  val status: OtaAppUpdateStatus,
) {
  companion object {
    fun createInitState(): OtaUpdateProcessStateUI {
      return OtaUpdateProcessStateUI(
        processDescription = R.string.ota_running_update_progress_preparation,
        updatePercentage = null,
        status = OtaAppUpdateStatus.PREPARING
      )
    }
  }
}

/**
 * While preparing, the percentage is null. Otherwise updatePercentage gets a percent sign, so 42
 * becomes "42%". The domain status is passed through in both cases.
 */
fun OtaFirmwareUpdateProcessState.toStateUI(): OtaUpdateProcessStateUI {
  return if (isPreparing) OtaUpdateProcessStateUI(
    processDescription = R.string.ota_running_update_progress_preparation,
    updatePercentage = null,
    status = status
  ) else OtaUpdateProcessStateUI(
    processDescription = R.string.ota_running_update_progress_message,
    updatePercentage = "$updatePercentage%",
    status = status
  )
}
