/*
 * Maps update statuses to string resource ids for an error display: a title, a first message and a
 * second message. All three getters handle the same four error statuses and return null for every
 * other status.
 */
package app.ixsaria.android.ui.devices.ota

import androidx.annotation.StringRes
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus

/**
 * The annotation on the getter lets lint check that callers use the returned value as a string
 * resource id.
 */
@get:StringRes
val OtaAppUpdateStatus.errorTitle: Int? get() = when (this) {
    // Installation and download errors share one title and differ only in their messages.
    OtaAppUpdateStatus.INSTALLATION_ERROR -> R.string.ota_running_update_error_title
    OtaAppUpdateStatus.DOWNLOAD_ERROR -> R.string.ota_running_update_error_title
    OtaAppUpdateStatus.INTERNET_CONNECTION_ERROR -> R.string.ota_running_update_error_nointernet_title
    OtaAppUpdateStatus.HI_CONNECTION_ERROR -> R.string.ota_running_update_error_connectionlost_title
    else -> null
}

@get:StringRes
val OtaAppUpdateStatus.errorMessage: Int? get() = when (this) {
    OtaAppUpdateStatus.INSTALLATION_ERROR -> R.string.ota_running_update_error_installation_error1
    OtaAppUpdateStatus.DOWNLOAD_ERROR -> R.string.ota_running_update_error_download_error1
    OtaAppUpdateStatus.INTERNET_CONNECTION_ERROR -> R.string.ota_running_update_error_nointernet_error1
    OtaAppUpdateStatus.HI_CONNECTION_ERROR -> R.string.ota_running_update_error_connectionlost_error1
    else -> null
}

@get:StringRes
val OtaAppUpdateStatus.actionMessage: Int? get() = when (this) {
    // Pairs with errorMessage: the same status picks the error2 string here and the error1 string
    // there, e.g. DOWNLOAD_ERROR gives download_error1 and download_error2.
    OtaAppUpdateStatus.INSTALLATION_ERROR -> R.string.ota_running_update_error_installation_error2
    OtaAppUpdateStatus.DOWNLOAD_ERROR -> R.string.ota_running_update_error_download_error2
    OtaAppUpdateStatus.INTERNET_CONNECTION_ERROR -> R.string.ota_running_update_error_nointernet_error2
    OtaAppUpdateStatus.HI_CONNECTION_ERROR -> R.string.ota_running_update_error_connectionlost_error2
    else -> null
}
