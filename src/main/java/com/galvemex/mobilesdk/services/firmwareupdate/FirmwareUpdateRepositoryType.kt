package com.galvemex.mobilesdk.services.firmwareupdate

import android.content.res.AssetManager

/**
 * Where firmware is taken from: the app's assets, or the backend named in the network config.
 */
sealed class FirmwareUpdateRepositoryType {
    class Local(val assetManager: AssetManager) : FirmwareUpdateRepositoryType()

    object Remote : FirmwareUpdateRepositoryType()
}
