/*
 * Backs a product information screen that shows paired devices, Roger license labels, firmware
 * update state and device pictures, and lets the user remove the paired devices. Most values are
 * flows built once at construction from injected use cases. The Roger license flow combines three
 * sources and maps each paired device side to a string resource. The firmware check reads a
 * connectivity flag set through updateInternetConnectivity and shows loading only when the check
 * is slow. Removal is skipped while another removal is running, and the outcome is reported
 * through two live events.
 */
package app.ixsaria.android.ui.devices.productinformation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.R
import app.ixsaria.android.extensions.allPairedDevicesConnected
import app.ixsaria.data.extensions.sendOtaFirmwareUpdateAvailableBackFromProductInfoScreen
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.CrosType
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.monitoring.RogerLicenseInformation
import app.ixsaria.domain.models.monitoring.RogerLicenseState
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.location.RemoveStoredHisLocationUseCase
import app.ixsaria.domain.usecases.monitoring.GetRogerLicenseInformationUseCase
import app.ixsaria.domain.usecases.ota.GetFirmwareUpdateInformationUseCase
import app.ixsaria.domain.usecases.ota.GetIsNewOtaFirmwareAvailableUseCase
import app.ixsaria.domain.usecases.ota.GetOtaUpdateInterruptionType
import app.ixsaria.domain.usecases.ota.availabilitycheck.IsFirmwareUpdateAvailableUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesPictureInformationUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent
import app.ixsaria.ui.common.utils.LiveEvent
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext

/**
 * Constructor parameters without val are used only while the property initializers build their
 * flows.
 */
class ProductInformationViewModel @Inject constructor(
  getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
  getPairedDevicesPictureInformationUseCase: GetPairedDevicesPictureInformationUseCase,
  getRogerLicenseInformationUseCase: GetRogerLicenseInformationUseCase,
  getIsNewOtaFirmwareAvailableUseCase: GetIsNewOtaFirmwareAvailableUseCase,
  getOtaUpdateInterruptionType: GetOtaUpdateInterruptionType,
  getFirmwareUpdateInformationUseCase: GetFirmwareUpdateInformationUseCase,
  getAdvancedHiStateUseCase: GetAdvancedHiStateUseCase,
  private val removeDeviceUseCase: RemoveDeviceUseCase,
  private val removeStoredHisLocationUseCase: RemoveStoredHisLocationUseCase,
  private val isFirmwareUpdateAvailableUseCase: IsFirmwareUpdateAvailableUseCase,
  private val ioDispatcher: CoroutineDispatcher,
  private val eventLogger: EventLogger,
  private val appLogger: AppLogger,
) : ViewModel() {
  val pairedHiGroupFlow = getPairedHiGroupUseCase()
  val removeDevicesSuccessLE = LiveEvent<Boolean>()
  val showSnackBarLE = LiveEvent<Boolean>()
  /**
   * Read once with first() in removeDevices so that a new removal is not started while one is
   * running.
   */
  val removeInProgressFlow = removeDeviceUseCase.listenToDeviceRemoval()
  val showNoInternetDialog = ClickLiveEvent()

  val rogerLicenseInformationFlow = combine(
    getPairedHiGroupUseCase(),
    getAdvancedHiStateUseCase(),
    getRogerLicenseInformationUseCase()
  ) { pairedHis, states, rogerLicenses ->
    pairedHis.pairedHis.associateBy({ it.hiSide }) { hi ->
      val rogerLicense = rogerLicenses?.get(hi.hiSide)
      // A license label is shown only when the license exists, all paired devices are connected
      // and the device is not CROS_TX. If any device is disconnected, every side shows unknown,
      // CROS_TX included. When connected with a null license map, a CROS_TX side gets notinstalled
      // and any other side gets unknown.
      when {
        rogerLicense != null && states.allPairedDevicesConnected && hi.crosType != CrosType.CROS_TX -> {
          toStringRes(rogerLicense)
        }
        !states.allPairedDevicesConnected -> R.string.productinformation_rogerlicense_unknown
        hi.crosType == CrosType.CROS_TX -> R.string.productinformation_rogerlicense_notinstalled
        else -> R.string.productinformation_rogerlicense_unknown
      }
    }
  }.flowOn(ioDispatcher)

  val isFwdUpdateAvailableFlow =
    getIsNewOtaFirmwareAvailableUseCase()
  /**
   * A null interruption stage counts as not interrupted.
   */
  val isFwUpdateInterruptedFlow = getOtaUpdateInterruptionType().map { interruptionStage ->
    interruptionStage?.isInterrupted == true
  }

  val firmwareUpdateInformationFlow = getFirmwareUpdateInformationUseCase()
  val hiPictureInformationFlow = getPairedDevicesPictureInformationUseCase()
  val shouldShowLoading = mutableStateOf(false)
  /**
   * Starts as true, so the check runs until the screen reports that it is offline.
   */
  private var isInternetOn: Boolean = true

  /**
   * Returns null after firing the dialog event when offline; otherwise returns the use case
   * result.
   */
  suspend fun isFirmwareUpdateAvailable(): Boolean? = coroutineScope {
    if (!isInternetOn) {
      showNoInternetDialog.fireEvent()
      return@coroutineScope null
    }
    val returnValueDeferred = async { isFirmwareUpdateAvailableUseCase() }
    // The loading screen is only shown when the check takes longer than the timeout
    val firstThreadCompletedFirst = select {
      returnValueDeferred.onAwait { true }
      // With the 800 ms timeout, a check that finishes in 300 ms never shows loading. One that
      // takes 1200 ms turns loading on at 800 ms and off once it completes.
      onTimeout(loadingScreenDisplayingTimeout) { false }
    }
    if (!firstThreadCompletedFirst) shouldShowLoading.value = true
    // When the select already saw completion, this await returns at once.
    val result = returnValueDeferred.await()
    shouldShowLoading.value = false
    appLogger.v(
      FunctionalArea.PRODUCT_INFORMATION,
      "Check firmware update available - $result"
    )
    return@coroutineScope result
  }

  fun removeDevices() {
    // Clears any earlier failure snackbar before a new attempt.
    showSnackBarLE.postValue(false)
    viewModelScope.launch {
      if (!removeInProgressFlow.first()) {
        // The outer coroutine only reads the in-progress flag. The removal itself runs in its own
        // viewModelScope coroutine.
        viewModelScope.launch {
          val result = removeDeviceUseCase(Unit)
          // Exactly one of the two events is true, so the screen either closes on success or shows
          // the snackbar.
          removeDevicesSuccessLE.postValue(result is HiActionResponse.Success)
          showSnackBarLE.postValue(result !is HiActionResponse.Success)
          if (result is HiActionResponse.Success) {
            // Stored locations are cleared only after a successful removal.
            removeStoredHisLocationUseCase()
          }
          appLogger.v(
            FunctionalArea.PRODUCT_INFORMATION,
            "Removing devices. Successful - ${result is HiActionResponse.Success}"
          )
        }
      }
    }
  }

  fun onBackClicked(isUpdateAvailable: Boolean) {
    if (isUpdateAvailable) {
      viewModelScope.launch {
        // NonCancellable lets the event send finish once started, even if viewModelScope is
        // cancelled as the screen closes.
        withContext(NonCancellable) {
          eventLogger.sendOtaFirmwareUpdateAvailableBackFromProductInfoScreen()
        }
      }
    }
  }

  /**
   * Checks run in order, so full installation wins over single licenses. For example, adult
   * INSTALLED with school BOOKED gives the adult label. An empty licenses list passes the all
   * check and yields adultandschool.
   */
  private fun toStringRes(rogerLicenseInformation: RogerLicenseInformation): Int {
    return if (rogerLicenseInformation.licenses.all { it == RogerLicenseState.INSTALLED }) {
      R.string.productinformation_rogerlicense_adultandschool
    } else if (rogerLicenseInformation.adultStatus == RogerLicenseState.INSTALLED) {
      R.string.productinformation_rogerlicense_adult
    } else if (rogerLicenseInformation.schoolStatus == RogerLicenseState.INSTALLED) {
      R.string.productinformation_rogerlicense_school
    } else if (rogerLicenseInformation.licenses.any { it == RogerLicenseState.NOT_INSTALLED || it == RogerLicenseState.BOOKED }) {
      R.string.productinformation_rogerlicense_notinstalled
    } else {
      R.string.productinformation_rogerlicense_unknown
    }
  }

  /**
   * Sets the flag that isFirmwareUpdateAvailable checks before starting a check.
   */
  fun updateInternetConnectivity(isInternetOn: Boolean) {
    this.isInternetOn = isInternetOn
  }

  companion object {
    /**
     * Delay before the loading indicator appears during the firmware check.
     */
    private val loadingScreenDisplayingTimeout = 800.milliseconds
  }
}
