/*
 * Reports whether the device currently on the phone ear side is paired over Bluetooth Classic. It
 * reads that device's remote device id and its Bluetooth Classic paired-device info table, then
 * looks for the id among the table entries. Each call of read goes through three steps in order:
 * check the feature state with the validator, take the current phone-ear-side device, then read
 * and match. A failure at any step is logged and returned, and later steps do not run. The
 * validator and the public state both rest on the same sideIndependentFeature state.
 */
package com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.BtClassicPairedDeviceInfo
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideObserver
import com.galvemex.nativemonitoring.common.internal.extensions.toBtClassicPairedDeviceInfo
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.readRemoteDeviceId
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingAvailabilityFeature
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The default validator is built from the state of the sideIndependentFeature argument, so passing
 * a different feature also changes what the default validator checks.
 */
internal class BluetoothClassicPairingAvailabilityFeatureImpl(
  private val devices: Set<MonitoringDevice>,
  private val logger: PrivacyLogger,
  private val scope: CoroutineScope,
  private val phoneEarSideObserver: PhoneEarSideObserver,
  private val sideIndependentFeature: SideIndependentFeature =
    PhoneEarSideIndependentFeatureImpl(
      devices,
      scope,
      logger,
      BluetoothClassicPairingAvailabilityRequirements,
      phoneEarSideObserver,
    ),
  private val featureValidator: PhoneEarSideIndependentFeatureValidator =
    PhoneEarSideIndependentFeatureValidator(
      logger,
      sideIndependentFeature.state,
      phoneEarSideObserver,
    ),
) : BluetoothClassicPairingAvailabilityFeature {

  override val state: StateFlow<FeatureState> = sideIndependentFeature.state

  override suspend fun read(): Result<BluetoothClassicPairingState> {
    val function = "read".toPublic()

    // Validation runs before any device access, so an unusable feature state never causes a device
    // read.
    featureValidator.validate().onFailure {
      logger.error(TAG, function, it.toLogError().toPublic())
      return Result.failure(it)
    }

    // This takes the flow's current value without waiting; if that value holds a failure, it is
    // returned unchanged.
    val deviceResult = phoneEarSideObserver.phoneEarSideDeviceFlow.value
    val device =
      deviceResult.getOrElse {
        logger.error(TAG, function, it.toLogError().toPublic())
        return Result.failure(it)
      }

    // Both outcomes are logged under TAG, and the result is returned unchanged.
    return readBluetoothClassicPairingState(device).onSuccess { configuration ->
      logger.info(TAG, function, "state: $configuration".toLogSuccess().toPublic())
    }.onFailure { logger.error(TAG, function, it.toLogError().toPublic()) }
  }

  /**
   * The remote id is read first and the table second; a failure in either returns at once, so the
   * table is never read without an id.
   */
  private suspend fun readBluetoothClassicPairingState(device: MonitoringDevice): Result<BluetoothClassicPairingState> {
    val remoteId =
      device.readRemoteDeviceId().getOrElse {
        return Result.failure(it)
      }
    val pairingState =
      readBluetoothClassicPairedDeviceInfoTableForDevice(device).getOrElse {
        return Result.failure(it)
      }
    // Paired when the remote device id appears in the paired device info table
    val isPaired =
      pairingState.any {
        // contentEquals compares the ids by content, not by reference; an empty table gives false,
        // meaning not paired.
        it.remoteDeviceId.contentEquals(remoteId)
      }
    return Result.success(
      BluetoothClassicPairingState(
        isPairedWithBluetoothClassic = isPaired,
      ),
    )
  }

  private suspend fun readBluetoothClassicPairedDeviceInfoTableForDevice(device: MonitoringDevice): Result<List<BtClassicPairedDeviceInfo>> {
    val objectId = DeviceObjectId.BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE
    // A device that does not list this object among its supported objects yields NotSupported
    // before any count or read.
    val objectInfo =
      device.supportedDeviceObjects.value[objectId]
        ?: return Result.failure(MonitoringError.NotSupported())
    val samObjectCount =
      objectInfo.getCount().getOrElse {
        return Result.failure(it)
      }

    // The request is built with start 0U and the count just read, so a count of 3 asks for three
    // entries in one call.
    val readRequest =
      ArraySamReadRequest(
        objectId,
        0U,
        samObjectCount.toUShort(),
      )
    // map converts only a successful read; a read failure passes through as is.
    return device.read(readRequest, ObjectAccessPriority.HIGH_PRIORITY).map { deviceObject ->
      deviceObject.toBtClassicPairedDeviceInfo()
    }
  }

  companion object {
    private const val TAG = "BluetoothClassicPairingAvailabilityFeatureImpl"
  }
}
