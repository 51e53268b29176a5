/*
 * Builds objects from an UpdateConfiguration: an analytics phone context and a FirmwareProvider
 * chosen by repository type. The context mixes phone facts from a PhoneInfoProvider with battery
 * level and network type read from the configuration. Both provider kinds are wired to the same
 * PrivacyLogger.
 */
package com.galvemex.firmwareupdate.extensions

import com.galvemex.firmwareupdate.datalogging.PhoneInfoProvider
import com.galvemex.firmwareupdate.datalogging.models.AnalyticsPhoneContext
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareProvider
import com.galvemex.firmwareupdate.firmwareproviders.local.EmbeddedImageContentProvider
import com.galvemex.firmwareupdate.firmwareproviders.local.LocalFirmwareImageProvider
import com.galvemex.firmwareupdate.firmwareproviders.remote.RemoteFirmwareProvider
import com.galvemex.firmwareupdate.firmwareproviders.remote.RemoteFirmwareProviderLogger
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.model.UpdateConfiguration
import com.galvemex.firmwareupdate.network.FirmwareUpdateApi

/**
 * OS name, model and version come from the provider; battery percentage comes from the
 * configuration and is converted with toFloat().
 */
fun UpdateConfiguration.toAnalyticsPhoneContext(phoneInfoProvider: PhoneInfoProvider) =
    AnalyticsPhoneContext(
        phoneOperatingSystem = phoneInfoProvider.osName,
        phoneModel = phoneInfoProvider.phoneModel,
        phoneOperatingSystemVersion = phoneInfoProvider.osVersion,
        phoneBatteryLevel = this.currentMobileBatteryPercentage().toFloat(),
        phoneNetworkType = this.networkType(),
    )

/**
 * The when expression has no else branch, so a new RepositoryType subtype needs its own branch
 * here. Local reads embedded images through the asset manager, while Remote builds an API client
 * from the repository configuration.
 */
internal fun UpdateConfiguration.getFirmwareProvider(logService: PrivacyLogger): FirmwareProvider =
    when (val repoType = repoType) {
        is UpdateConfiguration.RepositoryType.Local ->
            LocalFirmwareImageProvider(EmbeddedImageContentProvider(repoType.assetManager), logService)

        is UpdateConfiguration.RepositoryType.Remote ->
            RemoteFirmwareProvider(
                FirmwareUpdateApi.create(repoType.configuration, logService),
                RemoteFirmwareProviderLogger(logService)
            )
    }
