/*
 * Reads a country code string from one monitoring device, chosen by serial number. The read call
 * passes the serial number to a validator built on the same state flow the side-dependent feature
 * exposes, and the validator yields a device. The device's shared client data is then read and
 * handed to the container, which extracts the code. Any failure along the way is logged and
 * returned unchanged as a failed Result.
 */
package com.galvemex.nativemonitoring.services.configuration.countrycode.internal

import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.countrycode.CountryCodeFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The defaults wire the validator to the state of the default side-dependent feature, so
 * validation and the published state agree; replacing only one of these two defaults breaks that
 * link.
 */
internal class CountryCodeFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sharedClientDataContainer: SharedClientDataContainer,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        featureRequirements = CountryCodeRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger = logger,
        state = sideDependentFeature.state
    )
) : CountryCodeFeature {

    /**
     * This is delegated rather than rebuilt, so per-device feature states come straight from the
     * side-dependent feature.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun read(serialNumber: String): Result<String> {
        logger.info(TAG, "read country code".toPublic(), serialNumber.toSerialNumber())

        // Validation runs first because readSharedClientData needs a resolved device, so a
        // rejected serial number short-circuits to a logged failure.
        return sideDependentFeatureValidator
            .validate(serialNumber)
            .fold(
                onSuccess = { device -> readSharedClientData(device) },
                onFailure = { exception ->
                    logger.error(
                        TAG,
                        "read country code".toPublic(),
                        serialNumber.toSerialNumber(),
                        exception.toLogError().toPublic()
                    )
                    Result.failure(exception)
                }
            )
    }

    private suspend fun readSharedClientData(device: MonitoringDevice): Result<String> {
        // The read has two steps: raw shared client data comes from the device, then the container
        // pulls out the country code for that device. A device read error skips the container
        // entirely.
        return device.readSharedClientData().fold(
            onSuccess = { sharedClientData ->
                sharedClientDataContainer.readCountryCode(sharedClientData, device)
            },
            onFailure = { exception ->
                logger.error(
                    TAG,
                    "readSharedClientData".toPublic(),
                    device.toSerialNumber(),
                    exception.toLogError().toPublic()
                )
                Result.failure(exception)
            }
        )
    }
}
