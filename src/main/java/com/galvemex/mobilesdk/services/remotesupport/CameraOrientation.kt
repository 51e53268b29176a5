package com.galvemex.mobilesdk.services.remotesupport

/**
 * Camera used for the remote support video.
 */
enum class CameraOrientation {
    FRONT,
    BACK
}
